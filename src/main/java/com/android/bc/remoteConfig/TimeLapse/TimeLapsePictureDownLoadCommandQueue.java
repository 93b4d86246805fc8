/*
 * Runs time-lapse picture download commands one at a time, in the order they are added.
 * addCommandToTheQueue skips commands whose cached picture already holds data, appends the rest to
 * a synchronized list, and starts a command at once when it is the only entry. Each command's
 * callback then calls doNext, which drops the finished head and starts the new head. The head of
 * the list is the command in progress, so removeCommand and clearTheQueue leave it in place.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.global.LocalFilesManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TimeLapsePictureDownLoadCommandQueue {

    private static final String TAG = TimeLapsePictureDownLoadCommandQueue.class.getSimpleName();

    private final List<TimeLapsePictureDownLoadCommand> mCommandQueue = Collections.synchronizedList(new LinkedList<>());

    /**
     * Returns a new queue on each call, so a caller that needs one shared queue must keep the
     * returned instance.
     */
    public static TimeLapsePictureDownLoadCommandQueue getInstance() {
        return new TimeLapsePictureDownLoadCommandQueue();
    }

    public void addCommandToTheQueue(TimeLapsePictureDownLoadCommand command) {
        if (null == command) {
            return;
        }

        BC_TIMELAPSE_FILE_INFO_BEAN fileInfo = command.getFileInfo();

        if (null == fileInfo) {
            return;
        }

        String lapseFilePath = LocalFilesManager.getTimeLapsePictureCachePath(fileInfo);
        if (TextUtils.isEmpty(lapseFilePath)) {
            return;
        }

        // Only pictures that are missing or empty locally are downloaded; a command for a cached
        // file with data is dropped and its callback is never called.
        if (!isFileEmpty(lapseFilePath)) {
            return;
        }

        Log.d(TAG, "addCommandToTheQueue: " + fileInfo.cIdentity()  + " queue size = " + mCommandQueue.size());
        mCommandQueue.add(command);

        // A size of 1 means nothing was running before this add, so the command starts now.
        // Example: adding to a queue of 2 makes 3, and the new command only waits for doNext.
        if (1 == mCommandQueue.size()) {
            runTheCommand(command);
        }
    }

    /**
     * Returns true when the file does not exist, when available() on a new stream reports 0 bytes,
     * or when opening or reading throws, since size stays false in each of those cases.
     */
    private static boolean isFileEmpty(String filePath) {
        boolean size = false;

        try {
            File file = new File(filePath);
            if(file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    size = 0 < fis.available();
                }
                Log.d(TAG, "isFileEmpty: size = " + file);
            } else {
                Log.d(TAG, "isFileEmpty: ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return !size;
    }

    public void removeCommand(BC_TIMELAPSE_FILE_INFO_BEAN fileInfo) {
        // The first command is the one currently running, so it is skipped
        Iterator<TimeLapsePictureDownLoadCommand> it = mCommandQueue.iterator();
        if (it.hasNext()) {
            it.next();
        }

        while (it.hasNext()) {
            TimeLapsePictureDownLoadCommand command = it.next();
            // Only the first matching pending command is removed, and matching uses the file
            // info's equals.
            if (command.getFileInfo().equals(fileInfo)) {
                it.remove();
                Log.d(TAG, "removeCommand: ");
                break;
            }
        }
    }

    /**
     * Drops every pending command but keeps the head, which is still running and will call doNext
     * when it ends.
     */
    public void clearTheQueue(){
        Iterator<TimeLapsePictureDownLoadCommand> it = mCommandQueue.iterator();
        if (it.hasNext()) {
            it.next();
        }

        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    private void runTheCommand(TimeLapsePictureDownLoadCommand command) {
        command.downLoadImageAndShow(new M2PCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                Log.d(TAG, "onSuccess: do next");
                doNext();
            }

            @Override
            public void onFailed(int code) {
                Log.d(TAG, "onFailed: do next");
                doNext();
            }

            @Override
            public void onTimeout(int code) {
                Log.d(TAG, "onTimeout: do next");
                doNext();
            }
        });
    }

    /**
     * Called from a command's callback. If the head is not finished, nothing happens; otherwise
     * the head is removed and the next entry, if any, is started. Commands set isFinish before
     * calling back, so the reporting head passes this check.
     */
    private void doNext(){
        if (mCommandQueue.size() > 0) {
            if (!mCommandQueue.get(0).isFinish()) {
                return;
            }

            mCommandQueue.remove(0);
        }

        if (mCommandQueue.size() > 0) {
            Log.d(TAG, "doNext: ");
            runTheCommand(mCommandQueue.get(0));
        }
    }

    public int getQueueSize() {
        return mCommandQueue.size();
    }
}
