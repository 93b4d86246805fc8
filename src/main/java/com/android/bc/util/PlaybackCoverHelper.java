/*
 * Queues remote playback files whose cover preview images must be fetched, and starts fetches from
 * the head of a sorted queue. addCommand inserts a file by compareTo and, when nothing is loading,
 * starts the head. The head stays in the list while its fetch runs.
 * finishCommandAndStartNextCommand must be called when that fetch ends, to remove it and then
 * start the next head or clear the loading flag. A shared pool of four threads is offered for
 * cover work through runOnCoverThread.
 */
package com.android.bc.util;

import android.util.Log;

import com.android.bc.devicemanager.RemoteFileInfo;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlaybackCoverHelper {

    private static final String TAG = "PlaybackCoverHelper";

    /**
     * The holder class creates the single instance lazily on the first getInstance call, relying
     * on JVM class initialisation.
     */
    private static final class PlaybackCoverHelperHolder {
        private static final PlaybackCoverHelper mHelper = new PlaybackCoverHelper();
    }

    public static PlaybackCoverHelper getInstance() {
        return PlaybackCoverHelperHolder.mHelper;
    }

    private static final int CORE_POOL_SIZE = 4;
    private final ExecutorService mThreadExecutor = Executors.newFixedThreadPool(CORE_POOL_SIZE);
    /**
     * Sorted queue whose first element is the file being loaded while isLoading is true.
     */
    private final List<RemoteFileInfo> mRemoteFileInfoLinkedList = Collections.synchronizedList(new LinkedList<>());
    private boolean isLoading = false;

    /**
     * 添加一个需要执行的任务
     */
    public void addCommand(RemoteFileInfo remoteFileInfo) {
        // Duplicates are dropped both by equals and by a matching cache file name, so the same
        // cached cover is never queued twice.
        if (mRemoteFileInfoLinkedList.contains(remoteFileInfo)) {
            Log.d(TAG, "addCommand: contained in mRemoteFileInfoLinkedList = "
                    + remoteFileInfo.getFileName());
            return;
        }
        for (int i = 0; i < mRemoteFileInfoLinkedList.size(); i++) {
            if (mRemoteFileInfoLinkedList.get(i).getCacheFileName().equals(remoteFileInfo.getCacheFileName())) {
                return;
            }
        }
        Log.d(TAG, "addCommand: filename = " + remoteFileInfo.getFileName());
        addCommandAccordingToTime(remoteFileInfo);
        // Work starts only when idle; otherwise the new entry waits until
        // finishCommandAndStartNextCommand reaches it. The head started here may be an
        // earlier-sorted file rather than the one just added.
        if (!getIsLoading()) {
            setIsLoading(true);
            RemoteFileInfo cover = mRemoteFileInfoLinkedList.get(0);
            if (cover == null) {
                return;
            }
            cover.getPlaybackPreviewImages();
            Log.d(TAG,"addCommand getPlaybackPreviewImages: filename = " +remoteFileInfo.getFileName());
        }
    }

    private void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        Log.d(TAG, "setIsLoading: " + isLoading);
    }

    /**
     * Inserts before the first element that compares greater, so equal elements keep arrival
     * order. For example, queue [a, c] plus b sorting between them becomes [a, b, c], and an item
     * greater than all of them is appended.
     */
    private void addCommandAccordingToTime(RemoteFileInfo remoteFileInfo) {
        for (int i = 0; i < mRemoteFileInfoLinkedList.size(); i++) {
            if (remoteFileInfo.compareTo(mRemoteFileInfoLinkedList.get(i)) < 0) {
                mRemoteFileInfoLinkedList.add(i, remoteFileInfo);
                return;
            }
        }
        mRemoteFileInfoLinkedList.add(remoteFileInfo);
    }

    public void finishCommandAndStartNextCommand(RemoteFileInfo remoteFileInfo) {
        if (mRemoteFileInfoLinkedList.contains(remoteFileInfo)) {
            boolean ret=mRemoteFileInfoLinkedList.remove(remoteFileInfo);
            Log.d(TAG, "finishCommandAndStartNextCommand: ret = " + ret);
        }
        if (mRemoteFileInfoLinkedList.size() > 0) {
            RemoteFileInfo cover = mRemoteFileInfoLinkedList.get(0);
            cover.getPlaybackPreviewImages();
        } else {
            setIsLoading(false);
        }
    }

    public void removeCommandWhichNotHappened(RemoteFileInfo remoteFileInfo) {
        if (mRemoteFileInfoLinkedList.isEmpty()) {
            return;
        }
        boolean ret=false;
        // The head is left in place because its fetch is already running;
        // finishCommandAndStartNextCommand removes it instead.
        if (!mRemoteFileInfoLinkedList.get(0).equals(remoteFileInfo) && mRemoteFileInfoLinkedList.contains(remoteFileInfo)) {
            ret=mRemoteFileInfoLinkedList.remove(remoteFileInfo);
            Log.d(TAG, "removeCommandWhichNotHappened: mRemoteFileInfoLinkedList ret = " + ret);
        }
    }

    public void clearTheQueue() {
        // Callbacks are detached before clearing, while the entries are still reachable.
        removeAllCallback();

        if (mRemoteFileInfoLinkedList.size() > 0) {
            mRemoteFileInfoLinkedList.clear();
        }
        setIsLoading(false);
    }

    public void removeAllCallback() {
        for (RemoteFileInfo remoteFileInfo : mRemoteFileInfoLinkedList) {
            remoteFileInfo.removeCoverCallback();
        }
    }

    public void runOnCoverThread(Runnable runnable) {
        mThreadExecutor.execute(runnable);
    }

    private boolean getIsLoading() {
        return isLoading;
    }
}
