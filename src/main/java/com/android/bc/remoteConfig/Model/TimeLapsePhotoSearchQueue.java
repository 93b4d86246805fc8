/*
 * Fetches photo details for one day, one starting index at a time, through a FIFO of commands.
 * addCommand skips negative indexes, indexes whose file already has an identity, and indexes
 * already queued, and it starts the head only when the queue was empty. Each command posts one JPG
 * search, and both its response and onFail call doNext. doNext drops the finished head and runs
 * the next entry that still needs data. updateVisibleIndex keeps the head, which may be in flight,
 * and replaces the rest with the visible range, so pending work follows the scroll position.
 */
package com.android.bc.remoteConfig.Model;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.aidl.FileInfo;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class TimeLapsePhotoSearchQueue {
    private static final String TAG = "TimeLapsePhotoSearchQueue";

    /**
     * The head is the running command. Only the add and remove calls sit in synchronized blocks;
     * size checks and iteration happen outside them.
     */
    private LinkedList<TimeLapsePhotoSearchQueueCommand> getFileInfoCommandList;
    private int mTotalSize;
    /**
     * checkIsNeverSearch reads this list to tell which indexes already hold file data.
     */
    private ArrayList<FileInfo> mFileInfoList;
    private Channel mChannel;

    public TimeLapsePhotoSearchQueue(TimeLapseTaskData.CalenderInfo info, Channel channel) {
        getFileInfoCommandList = new LinkedList<>();
        mFileInfoList = info.getFileInfoList();
        mTotalSize = info.getFileTotalSize();
        mChannel = channel;
    }

    /**
     * request a command
     * @param fromIndex The starting index of the file
     * @param callback Receives the search result
     */
    public void addCommand(int fromIndex, M2PCallback<Object> callback) {
        Log.d(TAG, "addCommand: index = "+fromIndex);
        // Negative indexes are ignored.
        if (fromIndex < 0) {
            return;
        }
        // For example, given a list of 3 where index 1 has an identity, addCommand(1) does
        // nothing, while addCommand(5) is queued because 5 is at least the list size.
        if (checkIsNeverSearch(fromIndex)) {
            // This duplicate check runs outside the synchronized block.
            for (TimeLapsePhotoSearchQueueCommand cmd : getFileInfoCommandList) {
                if (cmd.mFromIndex == fromIndex) {
                    return;
                }
            }
            synchronized(this) {
                getFileInfoCommandList.add(new TimeLapsePhotoSearchQueueCommand(fromIndex, mChannel, callback));
                // The command runs at once only if it is the sole entry; otherwise doNext reaches
                // it later.
                if (1 == getFileInfoCommandList.size()) {
                    Log.d(TAG, "addCommand: not file and search index = "+fromIndex);
                    getFileInfoCommandList.getFirst().runCommand();
                }
            }
        }
    }

    /**
     * Next command issued
     */
    private void doNext() {
        if (getFileInfoCommandList.size() > 0) {
            synchronized(this) {
                // This removes the head, which is the command that just finished.
                getFileInfoCommandList.removeFirst();
            }
        }
        if (getFileInfoCommandList.size() > 0) {
            // Entries whose file was filled while they waited are dropped without a request. The
            // recursion ends because each call removes one entry.
            if (checkIsNeverSearch(getFileInfoCommandList.getFirst().mFromIndex)) {
                getFileInfoCommandList.getFirst().runCommand();
                Log.d(TAG, "doNext: getFileInfoCommandList.size = "+getFileInfoCommandList.size()+" fromIndex = "+getFileInfoCommandList.getFirst().mFromIndex);
            }else {
                Log.d(TAG, "doNext: do next");
                doNext();
            }
        }else {
            Log.d(TAG, "doNext: search finish close");
        }
    }

    /**
     * Determine whether the file still needs to be retrieved
     */
    private boolean checkIsNeverSearch(int fromIndex) {
        // With no list, every index is treated as unsearched.
        if (mFileInfoList == null) {
            return true;
        }
        // An index needs a search if it lies beyond the list, its slot is null, or its file has an
        // empty identity.
        return fromIndex >= mFileInfoList.size() || mFileInfoList.get(fromIndex) == null
                || TextUtils.isEmpty(mFileInfoList.get(fromIndex).getIdentity());
    }

    /**
     * Keeps the first queued command, drops the rest, and adds search commands for the visible range
     * @param firstVisibleItemPosition The start index of the visible area
     * @param lastVisibleItemPosition The end index of the visible area
     * @param callback		Receives the search results
     */
    public void updateVisibleIndex(int firstVisibleItemPosition, int lastVisibleItemPosition, M2PCallback<Object> callback) {
        Iterator<TimeLapsePhotoSearchQueue.TimeLapsePhotoSearchQueueCommand> it = getFileInfoCommandList.iterator();
        // The head is skipped because it may be in flight, and its response will remove it through
        // doNext. For example, queue [3,4,5] with visible range 10..12 becomes [3,10,11,12], minus
        // any indexes already filled.
        if (it.hasNext()) {
            it.next();
        }
        synchronized(this) {
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
        }
        // addCommand drops duplicates, so an index equal to the kept head is not queued twice.
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            addCommand(i, callback);
        }
    }

    /**
     * Update the total file size
     * @param info The calendar info to read from
     */
    public void updateInfo(TimeLapseTaskData.CalenderInfo info) {
        mTotalSize = info.getFileTotalSize();
    }

    public LinkedList<TimeLapsePhotoSearchQueueCommand> getCommandList() {
        return getFileInfoCommandList;
    }

    /**
     * This is an inner, non-static class so that it can call the enclosing queue's doNext.
     */
    public class TimeLapsePhotoSearchQueueCommand {
        private static final String TAG = "TimeLapsePhotoSearchQueueCommand";
        private int mFromIndex;
        private M2PCallback<Object> mCallback;
        private Channel mChannel;

        public TimeLapsePhotoSearchQueueCommand(int fromIndex, Channel channel, M2PCallback<Object> callback) {
            mFromIndex = fromIndex;
            mChannel = channel;
            mCallback = callback;
        }

        public void runCommand() {
            mChannel.postAsync(new Device.DeviceCommand() {
                @Override
                public int sendCommand() {
                    // The search id is the position of the channel's current calendar info within
                    // its task's list, read when the command is sent.
                    int id = mChannel.getTimeLapseData().getCurrentTimeLapseTask().getCalenderInfoList().indexOf(mChannel.getTimeLapseData().getCurrentCalenderInfo());
                    return mChannel.TimeLapsePhotoFileSearch(mChannel.getTimeLapseData().getCurrentTimeLapseTask(),mFromIndex,id);
                }

                @Override
                public void onFail(BC_DEVICE_STATE_E e, int sdkError) {
                    Log.d(TAG, "getPhotoFileInfo onfail: ");
                    TimeLapsePhotoSearchQueue.this.doNext();
                }
            }, BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_ONCE,(message, code, userData) -> {
                // The queue advances before the caller is notified, on every response code, so the
                // next request is posted before the callback runs.
                TimeLapsePhotoSearchQueue.this.doNext();
                if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                    if (mCallback != null) {
                        mCallback.onTimeout(code.getValue());
                    }
                    return;
                }else if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                    if (mCallback != null) {
                        mCallback.onFailed(code.getValue());
                    }
                    return;
                }else {
                    Log.d(TAG, "getPhotoFileInfo successCallback: hzq mFromIndex = "+mFromIndex);
                    if (mCallback != null) {
                        // The raw response message is passed to the callback unchanged.
                        mCallback.onSuccess(message);
                    }
                }
            });
        }
    }
}
