/*
 * Talks to the channel being edited to fetch a time-lapse task's dates and, per day, its JPEG file
 * info. Per-day lookups sit in a synchronized list that acts as a FIFO queue, and only its head is
 * in flight at a time. A lookup opens a search for the day, runs one search pass, closes the
 * search, then removes itself and starts the next head. Each step is posted with postAsync under a
 * command number. removeAllCallback unsubscribes the same numbers, and a result code of 5 is
 * reported as a timeout.
 */
package com.android.bc.remoteConfig.TimeLapse.photo;

import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TimeLapsePhotoAlbumModel implements TimeLapsePhotoAlbumContract.Model {
    /**
     * Kept as a field so removeAllCallback can unsubscribe this exact delegate later.
     */
    private ICallbackDelegate mGetTimeLapseDateSearchCallback;
    private static final String TAG = TimeLapsePhotoAlbumModel.class.getSimpleName();
    private TimelapseTask mTimeLapseTask;
    private Device mDevice = GlobalAppManager.getInstance().getEditDevice();
    private Channel mChannel = GlobalAppManager.getInstance().getEditChannel();
    /**
     * The head is the command currently running on the device. Entries after it are waiting, and
     * each is removed only when its own run ends.
     */
    private List<TimeLapseFileCommand> mRemoteFileInfoCommandLinkedList;

    public TimeLapsePhotoAlbumModel() {
        // Takes the task once, at construction. Every later request uses this same instance.
        mTimeLapseTask = mChannel.getTimelapse().getEditTimeLapseTask();
        mRemoteFileInfoCommandLinkedList = Collections.synchronizedList(new LinkedList<>());
    }

    @Override
    public void getTimeLapseDateInfo(M2PCallback<TimelapseTask> callback) {
        mGetTimeLapseDateSearchCallback = (result, code, bundle) -> {
            // 5 is the timeout code
            if (5 == code) {
                Log.d(TAG, "timeoutCallback: getTimeLapseDateInfo");
                if (callback != null) {
                    callback.onTimeout(code);
                }
                return;
            }
            // Any code other than 0 or 5 counts as a failure.
            if (code != 0) {
                Log.d(TAG, "failCallback: getTimeLapseDateInfo");
                if (callback != null) {
                    callback.onFailed(code);
                }
                return;
            }
            Log.d(TAG, "successCallback: getTimeLapseDateInfo");
            if (callback != null) {
                // Hands back the model's own task rather than the callback's result, so the view
                // gets the task object that the channel call was given.
                callback.onSuccess(mTimeLapseTask);
            }
        };
        // Posts the date search under command number 2265, with the delegate stored above.
        mChannel.postAsync(() ->
                        mChannel.timeLapseDateSearch(mTimeLapseTask.getTaskBean()),
                2265,
                mGetTimeLapseDateSearchCallback);

    }

    /**
     * Appends the command, and starts it only if the list now holds just this one. Otherwise a run
     * is already in flight, and that run will start the next head when it ends. For example,
     * queuing days A, B and C runs A at once, while B waits for A's result.
     */
    @Override
    public synchronized void addCommandToTheQueue(Calendar calendar, int seq, M2PCallback<Integer> callback) {
        TimeLapseFileCommand fileInfoCommand = new TimeLapseFileCommand(mTimeLapseTask, calendar, seq, callback);
        mRemoteFileInfoCommandLinkedList.add(fileInfoCommand);
        if (1 == mRemoteFileInfoCommandLinkedList.size()) {// 执行列表中第一项任务
            runTheCommand(fileInfoCommand);
        }
    }


    @Override
    public void removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(mGetTimeLapseDateSearchCallback);
        // These are the command numbers used by runTheCommand and searchPhotoFile, so pending
        // per-day callbacks are dropped too.
        CmdSubscriptionCenter.unsubscribe(2267);
        CmdSubscriptionCenter.unsubscribe(2268);
    }

    /**
     * Removes waiting commands for the given day but never the head. The head may already be
     * running, and removing it would leave nothing to advance the queue.
     */
    @Override
    public synchronized void stopSearchFileInfNecessary(Calendar calendar) {
        List<TimeLapseFileCommand> needRemoveCommandList = new ArrayList<>();
        for (TimeLapseFileCommand timeLapseFileCommand : mRemoteFileInfoCommandLinkedList) {
            // Calendar.equals compares the time in milliseconds and calendar settings, so only the
            // same Calendar state matches.
            if (timeLapseFileCommand.getDate().equals(calendar)
                    && timeLapseFileCommand != mRemoteFileInfoCommandLinkedList.get(0)) {
                needRemoveCommandList.add(timeLapseFileCommand);
            }
        }
        mRemoteFileInfoCommandLinkedList.removeAll(needRemoveCommandList);
    }

    @Override
    public void closeSearch() {
        mChannel.remoteTimeLapseJPEGFileSearchClose(mTimeLapseTask.taskId());
    }


    /**
     * The first of two steps. It opens a search for the command's day, and on success moves to
     * searchPhotoFile. On failure it drops the command, starts the new head if any, and never
     * calls the command's callback.
     */
    private synchronized void runTheCommand(TimeLapseFileCommand command) {
        Log.d(TAG, "runTheCommand: id = " + command.getIdentity() + " date = " + command.getDate().getTimeInMillis());
        mChannel.postAsync(() ->
                        mChannel.remoteTimeLapseJPEGFileSearchOpen(command.getIdentity(), command.getDate()),
                2267,
                (result, code, bundle) -> {
                    if (code != 0) {
                        mRemoteFileInfoCommandLinkedList.remove(command);
                        if (mRemoteFileInfoCommandLinkedList != null && mRemoteFileInfoCommandLinkedList.size() > 0) {
                            runTheCommand(mRemoteFileInfoCommandLinkedList.get(0));
                        }
                        Log.d(TAG, "failCallback: search open");
                        return;
                    }
                    Log.d(TAG, "successCallback: search open");
                    searchPhotoFile(command);
                });
    }

    /**
     * The second step is one search pass, starting from index 0. Both outcomes close the search,
     * remove the command and start the next head before reporting. That way the queue keeps moving
     * even if the callback throws or is null.
     */
    private void searchPhotoFile(TimeLapseFileCommand command) {
        mChannel.postAsync(
                () ->
                        mChannel.remoteTimeLapseJPEGFileSearchOnce(command.mTask, 0),
                2268,
                (result, code, bundle) -> {
                    if (code != 0) {
                        Log.d(TAG, "getPhotoFileInfo failCallback: ");
                        mChannel.remoteTimeLapseJPEGFileSearchClose(command.getIdentity());
                        mRemoteFileInfoCommandLinkedList.remove(command);
                        if (mRemoteFileInfoCommandLinkedList != null && mRemoteFileInfoCommandLinkedList.size() > 0) {
                            runTheCommand(mRemoteFileInfoCommandLinkedList.get(0));
                        }

                        if (command.getCallback() != null) {
                            // Code 5 goes to onTimeout, and any other non-zero code goes to
                            // onFailed.
                            if (5 == code) {
                                command.getCallback().onTimeout(code);
                            } else {
                                command.getCallback().onFailed(code);
                            }
                        }
                        return;
                    }
                    Log.d(TAG, "getPhotoFileInfo successCallback: ");
                    mChannel.remoteTimeLapseJPEGFileSearchClose(command.getIdentity());
                    mRemoteFileInfoCommandLinkedList.remove(command);
                    if (mRemoteFileInfoCommandLinkedList != null && mRemoteFileInfoCommandLinkedList.size() > 0) {
                        runTheCommand(mRemoteFileInfoCommandLinkedList.get(0));
                    }
                    // A null result ends silently. The queue has already moved on, but the caller
                    // gets no success.
                    if (result == null) {
                        return;
                    }

                    if (command.getCallback() != null) {
                        command.getCallback().onSuccess(command.getSeq());
                    }
                });
    }

    @Override
    public TimelapseTask getTimeLapseTaskData() {
        return mTimeLapseTask;
    }

    /**
     * Describes one queued lookup: the task, the day, and the row position to return. The callback
     * is optional, and null callbacks are checked before use.
     */
    public static class TimeLapseFileCommand {
        private TimelapseTask mTask;
        private Calendar mDate;
        private int mSeq;
        private M2PCallback<Integer> mCallback;

        public TimeLapseFileCommand(TimelapseTask task, Calendar date, int seq, M2PCallback<Integer> callback) {
            mTask = task;
            mDate = date;
            mSeq = seq;
            mCallback = callback;
        }

        public boolean isVideo() {
            return mTask.isVideoType();
        }

        public String getIdentity() {
            return mTask.taskId();
        }

        public String getProperties() {
            return mTask.properties();
        }

        public M2PCallback<Integer> getCallback() {
            return mCallback;
        }

        public Calendar getDate() {
            return mDate;
        }

        public int getSeq() {
            return mSeq;
        }

        public TimelapseTask getTask() {
            return mTask;
        }

        public void setDate(Calendar date) {
            mDate = date;
        }

        public void setSeq(int seq) {
            mSeq = seq;
        }
    }

}
