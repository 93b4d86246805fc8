/*
 * Runs time-lapse JPEG file-info searches on a channel one at a time, each keyed by a file index
 * of the current task and date. addCommand queues an index only if its entry still has no identity
 * and no queued command has the same index, and starts it at once when the queue was empty. The
 * head command stays in the list while it runs; its result callback calls doNext, which removes it
 * and starts the next index still lacking info.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;

public class TimeLapsePhotoSearchQueue {
    private static final String TAG = TimeLapsePhotoSearchQueue.class.getSimpleName();

    private TimelapseTask mCurrentTask;
    private Calendar mCurrentCalendar;
    private Channel mChannel;

    /**
     * Pending searches in order; the first element is the running search and stays here until its
     * result arrives.
     */
    private LinkedList<TimeLapsePhotoSearchQueueCommand> getFileInfoCommandList = new LinkedList<>();

    public TimeLapsePhotoSearchQueue(TimelapseTask currentTask, Calendar currentCalendar, Channel channel) {
        this.mCurrentTask = currentTask;
        this.mCurrentCalendar = currentCalendar;
        this.mChannel = channel;
    }

    /**
     * Negative, already-known and already-queued indexes are ignored. The new command starts here
     * only when it is the sole element; with [4 running], adding 5 gives size 2 and 5 waits for
     * doNext.
     */
    public void addCommand(int fromIndex, M2PCallback<Object> callback) {
        Log.d(TAG, "addCommand: index = "+ fromIndex);
        if (fromIndex < 0) {
            return;
        }

        if (!checkIsNeverSearch(fromIndex)) {
            return;
        }

        for (TimeLapsePhotoSearchQueueCommand command: getFileInfoCommandList) {
            if (command.mFromIndex == fromIndex) {
                return;
            }
        }

        synchronized (this) {
            getFileInfoCommandList.add(new TimeLapsePhotoSearchQueueCommand(fromIndex, mChannel, callback));
            if (1 == getFileInfoCommandList.size()) {
                Log.d(TAG, "addCommand: not file and search index = " + fromIndex);
                getFileInfoCommandList.getFirst().runCommand();
            }
        }

    }

    /**
     * Drops the finished head, then runs the new head if its entry still lacks an identity, or
     * recurses to skip it. Example: [2 done, 3 known, 4] removes 2, skips 3 and runs 4.
     */
    private void doNext() {
        if (getFileInfoCommandList.size() > 0) {
            synchronized (this) {
                getFileInfoCommandList.removeFirst();
            }
        }

        if (getFileInfoCommandList.size() > 0) {
            if (checkIsNeverSearch(getFileInfoCommandList.getFirst().mFromIndex)) {
                getFileInfoCommandList.getFirst().runCommand();
                Log.d(TAG, "doNext: getFileInfoCommandList.size = " + getFileInfoCommandList.size() + " fromIndex = " + getFileInfoCommandList.getFirst().mFromIndex);
            } else {
                Log.d(TAG, "doNext: do next");
                // 根据index可以获取到 文件信息，就递归调用，获取下一个
                doNext();
            }
        }
    }

    /**
     * Returns false only when task, date and list exist, the index is in range and that entry has
     * a non-empty identity. A null task, date, list or entry, or an out-of-range index, all count
     * as not searched.
     */
    private boolean checkIsNeverSearch(int fromIndex) {
        boolean isNeverSearch = true;
        if (mCurrentTask != null && mCurrentCalendar != null) {
            BC_TIMELAPSE_FILE_PAIR_BEAN[] fileInfoList = mCurrentTask.getJPEGFileInfoList(mCurrentCalendar);
            if (fileInfoList != null && fromIndex >= 0 && fromIndex < fileInfoList.length) {
                BC_TIMELAPSE_FILE_PAIR_BEAN fileInfo = fileInfoList[fromIndex];
                if (fileInfo == null || TextUtils.isEmpty(fileInfo.original.cIdentity())) {
                    isNeverSearch = true;
                } else {
                    isNeverSearch = false;
                }
            }
        }
        return isNeverSearch;
    }

    /**
     * Keeps the running head so its callback's removeFirst still removes it, and drops every other
     * pending command. Each index from startIndex to endIndex inclusive then goes through
     * addCommand's filters: [1 running, 2, 7] with range 3..5 becomes [1, 3, 4, 5].
     */
    public void updateVisibleIndex(int startIndex, int endIndex,  M2PCallback<Object> callback) {
        Iterator<TimeLapsePhotoSearchQueueCommand> iterator = getFileInfoCommandList.iterator();

        if (iterator.hasNext()) {
            iterator.next();//排除第一个
        }

        synchronized (this) {
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }

        for (int i = startIndex; i <= endIndex; i++) {
            addCommand(i, callback);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public LinkedList<TimeLapsePhotoSearchQueueCommand> getCommandList() {
        return getFileInfoCommandList;
    }

    public class TimeLapsePhotoSearchQueueCommand {
        private final String TAG = TimeLapsePhotoSearchQueueCommand.class.getSimpleName();

        private int mFromIndex;
        private Channel mChannel;
        private M2PCallback<Object> mCallback;
        public TimeLapsePhotoSearchQueueCommand(int index, Channel channel, M2PCallback<Object> callback) {
            mFromIndex = index;
            this.mChannel = channel;
            this.mCallback = callback;
        }

        /**
         * Posts a one-shot search for mFromIndex with request code 2268. The callback calls doNext
         * before telling the caller, so the queue advances even with a null callback. Code 5 goes
         * to onTimeout, other non-zero codes go to onFailed, and 0 goes to onSuccess with the
         * result.
         */
        public void runCommand() {
            mChannel.postAsync(() -> {
                return mChannel.remoteTimeLapseJPEGFileSearchOnce(mCurrentTask, mFromIndex);
            }, 2268, (result, resultCode, bundle) -> {
                doNext();
                if (5 == resultCode) {
                    if (mCallback != null) {
                        mCallback.onTimeout(resultCode);
                    }
                } else if (resultCode != 0) {//判断是否成功
                    if (mCallback != null) {
                        mCallback.onFailed(resultCode);
                    }
                } else {
                    Log.d(TAG, "getPhotoFileInfo successCallback: hzq mFromIndex = "+mFromIndex);
                    if (mCallback != null) {
                        mCallback.onSuccess(result);
                    }
                }
            });
        }
    }
}
