/*
 * Manages the week-long email alarm schedule of the current channel. At construction it clones the
 * channel's email task info as a backup, and builds the alarm-type selection from the backup's
 * supported types. The live copy on the channel is the one edited. convertData writes the current
 * selection into every scheduled hour, saveData does the same before sending the enable flag and
 * timetable to the device, and restoreData puts the backup back. checkDataHaveChanged compares the
 * live copy against the backup. The result callback is subscribed once and must be released
 * through removeAllCallback.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionScheduleContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AlarmOutTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;

public class RemoteNewVersionEmailScheduleModel implements RemoteNewVersionScheduleContract.Model {

    private Device mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    private EmailTaskInfo mOriginEmailTaskInfo;


    private SelectedTypeModel mSelectedMotionTypeModel;

    private CMDSubscriptionCenter.OnCMDCallBack mSaveDataCallback;

    /**
     * The backup and the selection model are created only when both a device and a channel exist.
     */
    public RemoteNewVersionEmailScheduleModel() {
        if (mDevice == null || mChannel == null) {
            return;
        }
        //备份原始数据
        mOriginEmailTaskInfo = (EmailTaskInfo) mChannel.getChannelRemoteManager().
            getEmailTaskInfo().clone();
        //用备份原始数据去创建已选Model
        mSelectedMotionTypeModel = new SelectedTypeModel(mOriginEmailTaskInfo.
            getSupportAlarmInTypes());

    }

    @Override
    public EmailTaskInfo getScheduleData() {
        if (mDevice == null || mChannel == null) {
            return null;
        }

        return mChannel.getChannelRemoteManager().getEmailTaskInfo();
    }

    @Override
    public void selectMotionType(int selectType) {
        // Bits the device does not support are dropped. A request for people and vehicle on a
        // device supporting only people keeps just people.
        mSelectedMotionTypeModel.setValue(selectType & mOriginEmailTaskInfo.getSupportAlarmInTypes());
    }

    @Override
    public void restoreData() {
        // The backup replaces the live task info; any exception is printed and swallowed.
        try {
            mChannel.getChannelRemoteManager().setEmailTaskInfo(mOriginEmailTaskInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo() {
        return mSelectedMotionTypeModel;
    }

    @Override
    public void convertData() {
        // Exceptions, for example from a missing channel or task info, are printed and not passed
        // on.
        try {
            convertData(mChannel.getChannelRemoteManager().getEmailTaskInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupportAi() {
        return mChannel.getIsSupportAi();
    }

    @Override
    public boolean canUseAiDogCat() {
        return mChannel != null && mChannel.getCanUseAiDogCat();
    }

    /**
     * Reports no change whenever the device, channel, live copy or backup is missing. Otherwise it
     * relies on EmailTaskInfo.equals.
     */
    @Override
    public boolean checkDataHaveChanged() {
        if (mDevice == null || mChannel == null) {
            return false;
        }

        if (mChannel.getChannelRemoteManager().getEmailTaskInfo() == null) {
            return false;
        }

        if (mOriginEmailTaskInfo == null) {
            return false;
        }


        return !mChannel.getChannelRemoteManager().getEmailTaskInfo().equals(mOriginEmailTaskInfo);
    }

    private void report(String eventName) {
        GlobalApplication.getInstance().reportEvent("RemoteConfig", eventName, null);
    }

    @Override
    public void saveData(final M2PCallback<Integer> finishCallback) {

        EmailTaskInfo info = mChannel == null ? null : mChannel.getChannelRemoteManager().getEmailTaskInfo();
        if (info == null) {
            if (finishCallback != null) {
                // -1 tells the caller that nothing was sent because there was no channel or task
                // info.
                finishCallback.onFailed(-1);
            }
            return;
        }
        // The checks run from the widest combination to the narrowest and stop at the first match,
        // so at most one analytics event is reported per save.
        if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_MD | ALARM_DEF.BC_ALARM_IN_AI_OTHER |
            ALARM_DEF.BC_ALARM_IN_PEOPLE | ALARM_DEF.BC_ALARM_IN_VEHICLE)) {
            report("remoteEmailDetectionHumanCarMotion");
        } else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_PEOPLE | ALARM_DEF.BC_ALARM_IN_VEHICLE)) {
            report("remoteEmailDetectionOnlyHumanAndCar");
        } else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_PEOPLE)) {
            report("remoteEmailDetectionOnlyHuman");
        } else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_VEHICLE)) {
            report("remoteEmailDetectionOnlyCar");
        }
        // Applied to the live copy before sending, so the timetable sent carries the current type
        // selection.
        convertData(info);

        // Built on the first save and reused after that. It maps a non-OK response to onFailed and
        // an OK response to onSuccess, each with the response code's value.
        if (mSaveDataCallback == null) {
            mSaveDataCallback = (sender, result, msg) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != result) {
                    if (finishCallback != null) {
                        finishCallback.onFailed(result.getValue());
                    }
                    return;
                }
                if (finishCallback != null) {
                    finishCallback.onSuccess(result.getValue());
                }
            };
        }

        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Sends the enable flag and the whole timetable in one call. onFail reports the
                // message code when the command cannot be run.
                return mChannel.
                    remoteSetEmailTaskInfoJni(info.getIsEnable(), info.getTimeTable());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int msg) {
                if (finishCallback != null) {
                    finishCallback.onFailed(msg);
                }
            }
        }, BC_CMD_E.E_BC_CMD_SET_EMAIL_TASK, mSaveDataCallback);
    }

    @Override
    public void removeAllCallback() {
        // Unsubscribes the save callback, which may still be null if saveData never ran.
        CMDSubscriptionCenter.unsubscribe(mSaveDataCallback);
    }

    private void convertData(EmailTaskInfo info) {
        // 7 days * 24 hours
        for (int i = 0; i < 7 * 24; i++) {
            int originValue = info.getTimeTable()[i];
            boolean hasSelectedOtherType = (originValue & ~ALARM_DEF.BC_ALARM_IN_TIMING) != 0;
            int newValue = originValue & ALARM_DEF.BC_ALARM_IN_TIMING;
            // Only hours that already held an alarm type get the new selection, so empty hours
            // stay empty. An hour with motion only and a selection of people becomes people; a
            // timing-only hour is left as it was. An empty selection removes the alarm-type bits
            // from every hour.
            if (hasSelectedOtherType) {
                newValue |= (mSelectedMotionTypeModel.getValue() & ~ALARM_DEF.BC_ALARM_IN_TIMING);
            }
            info.getTimeTable()[i] = newValue;
        }

    }
}
