/*
 * Runs time-lapse photo searches on the channel the app has currently selected.
 * getTimeLapseDateInfo posts one date-search command and reports the channel's current task
 * through the callback. Per-day photo lookups go through a FIFO of TimeLapseFileCommand entries.
 * addCommandToTheQueue starts the head only when the queue was empty. runTheCommand opens a
 * search, and searchPhotoFile then fetches from index 0, closes the search and calls
 * finishCommand, which removes the entry and starts the new head, so queued commands run one after
 * another. stopSearchFileInfNecessary trims waiting entries but never the head.
 */
package com.android.bc.remoteConfig.Model;

import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.Contract.TimeLapsePhotoAlbumContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TimeLapsePhotoAlbumModel implements TimeLapsePhotoAlbumContract.Model {
    private static final String TAG = "TimeLapsePhotoAlbumModel";
    /**
     * Kept in a field so removeAllCallback can unsubscribe this same handler object.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mGetTimeLapseDateSearchCallback;
    /**
     * The head of this list is the command in flight. The list is wrapped by synchronizedList, and
     * the methods that add, trim or advance it are also synchronized on the model.
     */
    private List<TimeLapseFileCommand> mRemoteFileInfoCommandLinkedList;
    private Channel mChannel;
    private Device mDevice;
    /**
     * This is a snapshot taken at construction. Queued commands and the date search use it, while
     * getTimeLapseTaskData and the date-search success path read the channel's current task again.
     */
    private TimeLapseTaskData mCurrentTimeLapseTaskData;

    public TimeLapsePhotoAlbumModel(){
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        // A current global channel must exist before construction, because it is dereferenced
        // here.
        mCurrentTimeLapseTaskData = mChannel.getCurrentTimeLapseTask();
        mRemoteFileInfoCommandLinkedList = Collections.synchronizedList(new LinkedList<>());
    }

    @Override
    public void getTimeLapseDateInfo(M2PCallback<TimeLapseTaskData> callback) {
        // The handler sends a timeout to onTimeout, OK to onSuccess with the channel's current
        // task, and any other code to onFailed. A null callback is allowed on every path.
        mGetTimeLapseDateSearchCallback = (message, code, userData) -> {

            if (BC_RSP_CODE .E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG,"timeoutCallback: getTimeLapseDateInfo");
                if (callback != null) {
                    callback.onTimeout(code.getValue());
                }
                return;
            }else if (BC_RSP_CODE .E_BC_RSP_OK == code) {
                Log.d(TAG,"successCallback: getTimeLapseDateInfo");
                if (callback != null) {
                    callback.onSuccess(mChannel.getCurrentTimeLapseTask());
                }
            } else{
                Log.d(TAG,"failCallback: getTimeLapseDateInfo");
                if (callback != null) {
                    callback.onFailed(code.getValue());
                }
                return;
            }

        };

        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // A task type of 1 is sent as true, and any other value as false.
                return mChannel.timeLapseDateSearch(mCurrentTimeLapseTaskData.getId(),mCurrentTimeLapseTaskData.getProperty(),
                        mCurrentTimeLapseTaskData.getType()==1? true : false);
            }
            @Override
            public void onFail(BC_DEVICE_STATE_E e, int sdkError) {
                Log.d(TAG, "onFail: getTimeLapseDateInfo");
                if (callback != null) {
                    callback.onFailed(sdkError);
                }
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_DATE_SEARCH, mGetTimeLapseDateSearchCallback);
    }

    @Override
    public TimeLapseTaskData getTimeLapseTaskData() {
        return mChannel.getCurrentTimeLapseTask();
    }

    @Override
    public synchronized void addCommandToTheQueue(Calendar calender, int type, M2PCallback<Integer> callback) {
        // The type argument is stored as the command's seq. It is passed to both the open and
        // search calls and is returned through onSuccess.
        TimeLapseFileCommand command = new TimeLapseFileCommand(mCurrentTimeLapseTaskData,calender,type, callback);
        final TimeLapseFileCommand otherCommand = command;
        mRemoteFileInfoCommandLinkedList.add(command);
        // The new command runs at once only if it is the sole entry. For example, adding A to an
        // empty queue gives size 1, so A runs; adding B next gives size 2, so B waits for
        // finishCommand.
        if (1 == mRemoteFileInfoCommandLinkedList.size()) {
            runTheCommand(otherCommand);
        }
    }


    @Override
    public void removeAllCallback() {
        // The date-search handler is removed by its stored reference, and the second call removes
        // handlers by command type.
        CMDSubscriptionCenter.unsubscribe(mGetTimeLapseDateSearchCallback);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_MP4_SEARCH);
    }

    /**
     * Removes all waiting commands for the given date; the command in flight is left to finish.
     * @param info Calendar
     */
    @Override
    public synchronized void stopSearchFileInfNecessary(Calendar info) {
        List<TimeLapseFileCommand> remoteFileInfoCommandList = new ArrayList<>();
        for (TimeLapseFileCommand command : mRemoteFileInfoCommandLinkedList) {
            // Matching uses Calendar.equals, so only entries created with an equal Calendar are
            // dropped, and the head is excluded by reference. For example, with queue [A(d1),
            // B(d1), C(d2)] and info d1, only B is removed.
            if (command.getDate().equals(info) && command != mRemoteFileInfoCommandLinkedList.get(0)) {
                remoteFileInfoCommandList.add(command);
            }
        }
        // Removals are collected first and applied after the loop, because removing inside the
        // for-each would throw ConcurrentModificationException.
        mRemoteFileInfoCommandLinkedList.removeAll(remoteFileInfoCommandList);
    }

    @Override
    public void setCurrentCalenderInfo(TimeLapseTaskData.CalenderInfo info) {
        // The one-day detail model and the search queue read this channel-level calendar info when
        // they build their searches.
        mChannel.getTimeLapseData().setCurrentCalenderInfo(info);
    }

    @Override
    public void closeSearch() {
        mChannel.closeTimeLapsePhotoFileSearch();
    }

    /**
     * Removes a finished command and runs the new head of the queue, if any. A failed send reports
     * through both the response and onFail, so only the call that removes the command starts the
     * next one.
     * @param command The finished command
     */
    private synchronized void finishCommand(TimeLapseFileCommand command) {
        if (mRemoteFileInfoCommandLinkedList.remove(command) && mRemoteFileInfoCommandLinkedList.size() > 0) {
            runTheCommand(mRemoteFileInfoCommandLinkedList.get(0));
        }
    }

    /**
     * Execute the first command in the command queue
     * @param command The command to be run
     */
    private synchronized void runTheCommand(TimeLapseFileCommand command) {
        // This runs only for the head: from addCommandToTheQueue when the queue was empty, or from
        // finishCommand after a removal.
        Log.d(TAG, "runTheCommand: id = "+command.getIdentity()+ " date = "+command.getDate().getTime().toString());
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The command's seq is passed as the third argument.
                return mChannel.openTimeLapsePhotoFileSearch(command.getTask(),command.getDate(),command.getSeq());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E e, int sdkError) {
                // This path only advances the queue; the command's callback is not called here.
                Log.d(TAG, "onFail: search open");
                finishCommand(command);
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_OPEN,(message, code, userData) -> {
            // The queue is advanced before the caller is notified, and a timeout is reported
            // separately from other failure codes.
            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                finishCommand(command);
                if (command.getCallback() != null) {
                    if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                        command.getCallback().onTimeout(code.getValue());
                    }else {
                        command.getCallback().onFailed(code.getValue());
                    }
                }
                Log.d(TAG,"failCallback: search open");
                return;
            }else {
                Log.d(TAG, "successCallback: search open");
                // On OK the command stays at the head until the search step finishes with it.
                searchPhotoFile(command);
            }
        });
    }

    /**
     * Search the photo files for the command's date
     * @param command File list request commands
     */
    private void searchPhotoFile(TimeLapseFileCommand command) {
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The search always starts at file index 0.
                return mChannel.TimeLapsePhotoFileSearch(command.getTask(),0,command.getSeq());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E e, int sdkError) {
                Log.d(TAG, "getPhotoFileInfo onfail: ");
                // Every exit from this step closes the search before finishCommand, so the next
                // command's open follows a close.
                mChannel.closeTimeLapsePhotoFileSearch();
                finishCommand(command);
                if (command.getCallback() != null) {
                    command.getCallback().onFailed(sdkError);
                }
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_ONCE,(message, code, userData) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "getPhotoFileInfo failCallback: " );
                mChannel.closeTimeLapsePhotoFileSearch();
                finishCommand(command);
                if (command.getCallback() != null) {
                    if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                        command.getCallback().onTimeout(code.getValue());
                    }else {
                        command.getCallback().onFailed(code.getValue());
                    }
                }
                return;
            }else {
                Log.d(TAG, "getPhotoFileInfo successCallback: ");
                // An OK response without a message is treated as a failure and reported with the
                // OK code value.
                if (message == null) {
                    mChannel.closeTimeLapsePhotoFileSearch();
                    finishCommand(command);
                    if (command.getCallback() != null) {
                        command.getCallback().onFailed(code.getValue());
                    }
                    return;
                }
                mChannel.closeTimeLapsePhotoFileSearch();
                finishCommand(command);
                if (command.getCallback() != null) {
                    // Success returns the command's seq, meaning the type given to
                    // addCommandToTheQueue, rather than the message.
                    command.getCallback().onSuccess(command.getSeq());
                }
            }

        });
    }

    /**
     * The command to add to the delay queue when a request is made
     */
    public static class TimeLapseFileCommand {
        private M2PCallback<Integer> mCallback;
        private TimeLapseTaskData mTask;
        private Calendar mDate;
        private int mSeq;

        public TimeLapseFileCommand(TimeLapseTaskData task, Calendar date, int seq, M2PCallback<Integer> callback) {
            mTask = task;
            mDate = date;
            mSeq = seq;
            mCallback = callback;
        }

        public M2PCallback<Integer> getCallback() {
            return mCallback;
        }

        public boolean isVideo() {
            return mTask.isVideoType();
        }

        public TimeLapseTaskData getTask() {
            return mTask;
        }

        public String getIdentity() {
            return mTask.getId();
        }

        public String getProperties() {
            return mTask.getProperty();
        }
        public Calendar getDate() {
            return mDate;
        }
        public void setDate(Calendar date) {
            mDate = date;
        }
        public int getSeq() {
            return mSeq;
        }
        public void setSeq(int seq) {
            mSeq = seq;
        }
    }
}
