/*
 * Backs the recording schedule screen for the current channel. On construction it clones the
 * channel's record task info and starts a motion-type selection from the supported alarm-in types.
 * The caller edits the live record info directly, through getScheduleData and the edit-day model,
 * and adjusts the selection. saveData stamps that selection onto every motion hour of the week and
 * posts the schedule to the device. The clone serves change detection and undo. The reply listener
 * is created once and forwards each device answer to the callback from the latest save.
 */
package com.android.bc.remoteConfig.Model;

import android.os.Bundle;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionScheduleContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.RecordTaskInfo;

public class RemoteNewVersionRecordScheduleModel implements RemoteNewVersionScheduleContract.Model {
    private Device mDevice;
    private Channel mChannel;

    /**
     * Baseline for checkDataHaveChanged and restoreData, left null when no device or channel was
     * current; its supported types also bound selectMotionType.
     */
    private RecordTaskInfo mOriginRecordTaskInfo;
    /**
     * Created on the first saveData and kept for later saves; removeAllCallback unsubscribes this
     * same instance.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mSaveDataCallback;
    /**
     * Set by each saveData before posting and read by the listener when the reply arrives.
     */
    private M2PCallback<Integer> mSaveResultCallback;

    private SelectedTypeModel mSelectedMotionTypeModel;

    public RemoteNewVersionRecordScheduleModel() {
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

        if (mDevice != null && mChannel != null) {
            mOriginRecordTaskInfo = (RecordTaskInfo) mChannel.getChannelRemoteManager().getRecordTaskInfo().clone();
            mSelectedMotionTypeModel = new SelectedTypeModel(mOriginRecordTaskInfo.getSupportAlarmInTypes());
        }
    }

    @Override
    public RecordTaskInfo getScheduleData() {
        if (mDevice != null && mChannel != null) {
            // The live record info, not the clone: changes made to it are what gets sent and
            // compared.
            return mChannel.getChannelRemoteManager().getRecordTaskInfo();
        }
        return null;
    }

    @Override
    public boolean isSupportAi() {
        return mChannel.getIsSupportAi();
    }

    @Override
    public void selectMotionType(int selectType) {
        // Unsupported bits are dropped, e.g. requesting PEOPLE|VEHICLE when only VEHICLE is
        // supported keeps VEHICLE.
        mSelectedMotionTypeModel.setValue(selectType & mOriginRecordTaskInfo.getSupportAlarmInTypes());
    }

    @Override
    public boolean canUseAiDogCat() {
        return mChannel != null && mChannel.getCanUseAiDogCat();
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo() {
        return mSelectedMotionTypeModel;
    }

    @Override
    public boolean checkDataHaveChanged() {
        if (mDevice != null && mChannel != null && mChannel.getChannelRemoteManager().getRecordTaskInfo() != null && mOriginRecordTaskInfo != null) {
            // True once the live record info no longer equals the clone taken at construction;
            // false if either object is missing.
            return !mChannel.getChannelRemoteManager().getRecordTaskInfo().equals(mOriginRecordTaskInfo);
        }
        return false;
    }

    @Override
    public void saveData(M2PCallback<Integer> resultCallback) {
        if (mChannel != null && mChannel.getChannelRemoteManager().getRecordTaskInfo() != null) {
            // Checked from the widest combination down; the first hit decides the reported event
            // and later branches are not reached.
            if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_MD | ALARM_DEF.BC_ALARM_IN_AI_OTHER |
                    ALARM_DEF.BC_ALARM_IN_PEOPLE | ALARM_DEF.BC_ALARM_IN_VEHICLE)) {
                report("remoteRecordDetectionHumanCarMotion");
            } else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_PEOPLE | ALARM_DEF.BC_ALARM_IN_VEHICLE)) {
                report("remoteRecordDetectionOnlyHumanAndCar");
            } else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_PEOPLE)) {
                report("remoteRecordDetectionOnlyHuman");
            } else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_VEHICLE)) {
                report("remoteRecordDetectionOnlyCar");
            }

            RecordTaskInfo info = mChannel.getChannelRemoteManager().getRecordTaskInfo();
            // Runs before posting so the sent timetable already carries the chosen motion types;
            // the live info stays changed even if sending fails.
            convertData(info);
            mSaveResultCallback = resultCallback;
            if (mSaveDataCallback == null) {
                mSaveDataCallback = new CMDSubscriptionCenter.OnCMDCallBack() {
                    @Override
                    public void callBack(Object sender, BC_RSP_CODE response, Bundle data) {
                        // Taken at reply time, so a later saveData redirects the outcome of any
                        // reply still pending.
                        M2PCallback<Integer> callback = mSaveResultCallback;
                        if (BC_RSP_CODE.E_BC_RSP_OK != response) {
                            if (callback != null) {
                                callback.onFailed(response.getValue());
                            }
                            return ;
                        } else {
                            if (callback != null) {
                                callback.onSuccess(response.getValue());
                            }
                            return ;
                        }

                    }
                };
            }
            // onFail reports a posting error with its code to this call's callback; the
            // E_BC_CMD_SET_RECORDSCHED reply goes to mSaveDataCallback.
            mChannel.postAsync(new Device.DeviceCommand() {
                @Override
                public int sendCommand() {
                    return mChannel.remoteSetRecordSchedule(info.getIsEnable(), info.getIgnoreDetectArea(), info.getTimeTable());
                }

                @Override
                public void onFail(BC_DEVICE_STATE_E status, int errorCode) {
                    if (resultCallback != null) {
                        resultCallback.onFailed(errorCode);
                    }

                }
            }, BC_CMD_E.E_BC_CMD_SET_RECORDSCHED, mSaveDataCallback);
        } else {
            if (resultCallback != null) {
                // -1 means there was no channel or record info, so no command was posted.
                resultCallback.onFailed(-1);
            }
        }
    }

    private void report(String event) {
        GlobalApplication.getInstance().reportEvent("RemoteConfig", event, null);
    }

    // Every hour that has any alarm-triggered bit gets the currently selected motion types
    private void convertData(RecordTaskInfo info) {
        for (int i = 0; i < 7 * 24; i++) {
            int type = info.getTimeTable()[i];
            // A slot is treated as motion-triggered when it holds any bit besides
            // BC_ALARM_IN_TIMING.
            boolean isHaveMotionAlarm = (~ALARM_DEF.BC_ALARM_IN_TIMING & type) != 0;
            int resType = type & ALARM_DEF.BC_ALARM_IN_TIMING;
            if (isHaveMotionAlarm) {
                // Old motion bits are discarded and replaced: with selection PEOPLE,
                // TIMING|MD|VEHICLE becomes TIMING|PEOPLE, and a purely timed hour is untouched.
                resType |= (mSelectedMotionTypeModel.getValue() & ~ALARM_DEF.BC_ALARM_IN_TIMING);
            }
            info.getTimeTable()[i] = resType;
        }
    }

    @Override
    public void removeAllCallback() {
        // Detaches the save listener created by saveData so later device replies are no longer
        // forwarded.
        CMDSubscriptionCenter.unsubscribe(mSaveDataCallback);
    }

    @Override
    public void restoreData() {
        try {
            // Puts the clone object itself back as the channel's record info; an exception such as
            // a missing channel is only printed.
            mChannel.getChannelRemoteManager().setRecordTaskInfo(mOriginRecordTaskInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convertData() {
        try {
            // Applies the selection to the live timetable without contacting the device;
            // exceptions are printed and swallowed.
            convertData(mChannel.getChannelRemoteManager().getRecordTaskInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
