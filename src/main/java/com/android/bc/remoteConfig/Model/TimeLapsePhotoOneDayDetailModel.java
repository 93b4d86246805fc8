/*
 * Backs the view of one day's time-lapse photos. The constructor finds the entry in the current
 * task's calendar list whose date equals the given timestamp, and getFileList returns that entry's
 * files. openSearch and getCalenderInfo instead use the channel's current calendar info, so
 * whatever the album model last stored through setCurrentCalenderInfo decides what is searched.
 * closeSearch ends the open search on the channel.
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
import com.android.bc.remoteConfig.Contract.TimeLapsePhotoOneDayDetailContract;
import com.android.bc.remoteConfig.aidl.FileInfo;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeLapsePhotoOneDayDetailModel implements TimeLapsePhotoOneDayDetailContract.Model{
    private static final String TAG = "TimeLapsePhotoOneDayDetailModel";
    private ICallbackDelegate mGetFileInfoCallback;

    private Device mDevice;
    private Channel mChannel;
    private TimeLapseTaskData mCurrentTimeLapseTaskData;
    private Calendar mDate;
    /**
     * This stays null when no calendar entry matches mDate, and getFileList dereferences it
     * without a check, so a match is a precondition.
     */
    private TimeLapseTaskData.CalenderInfo mCurrentCalenderInfo;

    public TimeLapsePhotoOneDayDetailModel(long milliseconds){
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mCurrentTimeLapseTaskData = mChannel.getCurrentTimeLapseTask();
        mDate = Calendar.getInstance();
        // The Calendar takes the device's default time zone and locale, and the whole timestamp,
        // including milliseconds, becomes its time.
        mDate.setTimeInMillis(milliseconds);
        for (TimeLapseTaskData.CalenderInfo info : mCurrentTimeLapseTaskData.getCalenderInfoList()) {
            // Calendar.equals compares the instant and the calendar settings, so the timestamp
            // must equal the entry's date to the millisecond.
            if (info.mDate.equals(mDate)) {
                mCurrentCalenderInfo = info;
                break;
            }
        }
    }

    @Override
    public void removeAllCallback() {
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_OPEN);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_OPEN);
    }

    /**
     * Gets a list of files with only the specified date
     */
    @Override
    public ArrayList<FileInfo> getFileList() {
        return mCurrentCalenderInfo.getFileInfoList();
    }

    @Override
    public void openSearch(M2PCallback<TimeLapseTaskData.CalenderInfo> callback) {
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                Calendar date = mChannel.getTimeLapseData().getCurrentCalenderInfo().mDate;
                // The position of the current calendar info within the task's list is sent as the
                // search id. indexOf returns -1 if the info is not in the list.
                int id = mChannel.getTimeLapseData().getCurrentTimeLapseTask().getCalenderInfoList().indexOf(mChannel.getTimeLapseData().getCurrentCalenderInfo());
                // The date and id are read when the command is sent, not when openSearch is
                // called.
                return mChannel.openTimeLapsePhotoFileSearch(mChannel.getTimeLapseData().getCurrentTimeLapseTask(),date,id);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E e, int sdkError) {
                Log.d(TAG, "onFail: search open");
                if (callback != null) {
                    callback.onFailed(sdkError);
                }
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_OPEN,(message, code, userData) -> {

            // Timeout is checked before the general non-OK branch so that it reaches onTimeout
            // rather than onFailed.
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG,"timeoutCallback: search file");
                if (callback != null) {
                    callback.onTimeout(code.getValue());
                }
                return;
            }else if(BC_RSP_CODE.E_BC_RSP_OK != code){
                Log.d(TAG,"failCallback: search open");
                if (callback != null) {
                    callback.onFailed(code.getValue());
                }
                return;
            }else {
                Log.d(TAG, "successCallback: search open");
                if (callback != null) {
                    // Reports the channel's current info, the one used for the search.
                    callback.onSuccess(mChannel.getTimeLapseData().getCurrentCalenderInfo());
                }
            }

        });
    }

    @Override
    public TimeLapseTaskData.CalenderInfo getCalenderInfo() {
        return mChannel.getTimeLapseData().getCurrentCalenderInfo();
    }

    @Override
    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public void closeSearch() {
        mChannel.closeTimeLapsePhotoFileSearch();
    }
}
