/*
 * Backs the email alarm schedule screen by editing the current channel's live EmailTaskInfo in
 * place while keeping a clone taken at construction as the baseline. Detection-type choices go
 * into a SelectedTypeModel limited to the types the channel supports. On save, the selected types
 * are merged into the live 24×7 hourly timetable, one analytics event may be reported, and the
 * enable flag, ignore-area flag and timetable are posted asynchronously to the device.
 * checkDataHaveChanged compares the live info with the baseline, and restoreData puts the baseline
 * back.
 */
package com.android.bc.remoteConfig.email;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionScheduleContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;

public class RemoteNewVersionEmailScheduleModel implements RemoteNewVersionScheduleContract.Model {

    private Device    mDevice;
    private Channel   mChannel;
    private EmailTaskInfo mOriginEmailTaskInfo;
    private SelectedTypeModel mSelectedMotionTypeModel;
    private CMDSubscriptionCenter.OnCMDCallBack mSaveDataCallback;

    public RemoteNewVersionEmailScheduleModel() {
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (mDevice != null && mChannel != null) {
            // Taken once at construction, this clone is the baseline that checkDataHaveChanged
            // compares against and that restoreData reinstalls. Without a current device and
            // channel it stays null.
            mOriginEmailTaskInfo = (EmailTaskInfo) mChannel.getChannelRemoteManager().getEmailTaskInfo().clone();
            // The selection model starts from the supported alarm-in types bitmask, so every
            // supported type begins selected.
            mSelectedMotionTypeModel = new SelectedTypeModel(mOriginEmailTaskInfo.getSupportAlarmInTypes());
        }
    }

    @Override
    public EmailTaskInfo getScheduleData() {
        if (mDevice != null && mChannel != null) {
            return mChannel.getChannelRemoteManager().getEmailTaskInfo();
        }
        return null;
    }

    @Override
    public void selectMotionType(int selectedValues) {
        // Masking with the supported bitmask drops bits the channel cannot detect. For example,
        // selecting PEOPLE|VEHICLE on a channel that supports only MD|PEOPLE stores just PEOPLE.
        mSelectedMotionTypeModel.setValue(selectedValues & mOriginEmailTaskInfo.getSupportAlarmInTypes());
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
        // Returns false whenever any piece is missing, so a screen without data never reports
        // unsaved changes.
        if (mDevice != null && mChannel != null
                && mChannel.getChannelRemoteManager().getEmailTaskInfo() != null && mOriginEmailTaskInfo != null) {
            return !mChannel.getChannelRemoteManager().getEmailTaskInfo().equals(mOriginEmailTaskInfo);
        }
        return false;
    }

    @Override
    public void saveData(M2PCallback<Integer> callback) {
        if (mChannel == null || mChannel.getChannelRemoteManager().getEmailTaskInfo() == null) {
            if(callback!=null){
                callback.onFailed(-1);
            }
            return;
        }
        final EmailTaskInfo info = mChannel.getChannelRemoteManager().getEmailTaskInfo();
        // The checks run from the widest combination to single types, and only the first match
        // reports, so a save emits at most one analytics event and none if no listed combination
        // matches.
        if(mSelectedMotionTypeModel.isSelectedType( ALARM_DEF.BC_ALARM_IN_MD | ALARM_DEF.BC_ALARM_IN_AI_OTHER
                                                            | ALARM_DEF.BC_ALARM_IN_PEOPLE | ALARM_DEF.BC_ALARM_IN_VEHICLE)) {
            report("remoteEmailDetectionHumanCarMotion");
        }
        else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_PEOPLE | ALARM_DEF.BC_ALARM_IN_VEHICLE)) {
            report("remoteEmailDetectionOnlyHumanAndCar");
        }
        else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_PEOPLE)) {
            report("remoteEmailDetectionOnlyHuman");
        }
        else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_VEHICLE)) {
            report("remoteEmailDetectionOnlyCar");
        }
        // The live info is rewritten before sending, so the posted timetable carries the selected
        // types, and later change checks compare the converted data.
        convertData(info);

        // The response listener is built only on the first save and then reused, and
        // removeAllCallback unsubscribes this same instance.
        if(mSaveDataCallback == null){
            mSaveDataCallback = (sender, rsp, field)->{
                // A non-OK device response goes to onFailed with its numeric code, and an OK
                // response goes to onSuccess.
                if(BC_RSP_CODE.E_BC_RSP_OK != rsp){
                    if (callback != null) {
                        callback.onFailed(rsp.getValue());
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(rsp.getValue());
                }
            };
        }
        // onFail reports a failure to send the command. The device's reply to
        // E_BC_CMD_SET_EMAIL_TASK arrives separately through mSaveDataCallback.
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mChannel.remoteSetEmailTaskInfoJni(info.getIsEnable(),info.getIgnoreDetectArea(),info.getTimeTable());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E status, int error) {
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        }, BC_CMD_E.E_BC_CMD_SET_EMAIL_TASK, mSaveDataCallback);
    }

    private void report(String name) {
        GlobalApplication.getInstance().reportEvent("RemoteConfig", name, null);
    }

    /**
     * For each of the 168 hourly slots, the timing bit is kept. If the slot had any other bit set,
     * those bits are replaced by the current selection. Example: TIMING|MD with PEOPLE selected
     * becomes TIMING|PEOPLE, TIMING alone is unchanged, and 0 stays 0. The timetable must hold at
     * least 24*7 entries.
     */
    private void convertData(EmailTaskInfo data) {
        for (int i = 0; i < 24 * 7; ++i) {
            int origin = data.getTimeTable()[i];
            boolean haveInvalidValue = (origin & ~ALARM_DEF.BC_ALARM_IN_TIMING) != 0;
            int alarmType = origin & ALARM_DEF.BC_ALARM_IN_TIMING;
            if (haveInvalidValue) {
                // 有多种报警类型
                alarmType |= mSelectedMotionTypeModel.getValue() & ~ALARM_DEF.BC_ALARM_IN_TIMING;
            }
            data.getTimeTable()[i] = alarmType;

        }
    }


    @Override
    public void removeAllCallback() {
        CMDSubscriptionCenter.unsubscribe(mSaveDataCallback);
    }

    @Override
    public void restoreData()
    {
        try
        {
            // Puts the baseline object itself back into the remote manager; any exception,
            // including one from a null channel, is printed and swallowed.
            mChannel.getChannelRemoteManager().setEmailTaskInfo(mOriginEmailTaskInfo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void convertData() {
        try {
            EmailTaskInfo data = mChannel.getChannelRemoteManager().getEmailTaskInfo();
            convertData(data);
        }
        catch (Exception e )
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupportAi() {
        return mChannel.getIsSupportAi();
    }
}
