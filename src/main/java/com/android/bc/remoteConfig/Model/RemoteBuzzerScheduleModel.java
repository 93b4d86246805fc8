/*
 * Holds the buzzer schedule of the current channel while the user edits it. The constructor takes
 * a clone of the channel's buzzer task info as a snapshot and builds a motion-type selection
 * limited to the types that task supports. Edits go into the channel's live task info, which
 * getScheduleData returns. checkDataHaveChanged compares the live info with the snapshot, and
 * restoreData puts the snapshot back. saveData rewrites each alarm hour of the 168-hour (7 × 24)
 * timetable to the selected motion types, then posts an async set-buzzer-task command.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.base.contract.M2PCallback;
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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BuzzerTaskInfo;
import com.android.bc.util.Utility;

import static com.android.bc.api.BC_CMD_E.E_BC_CMD_SET_BUZZER_TASK;
import static com.android.bc.devicemanager.ALARM_DEF.BC_ALARM_IN_AI_OTHER;
import static com.android.bc.devicemanager.ALARM_DEF.BC_ALARM_IN_MD;
import static com.android.bc.devicemanager.ALARM_DEF.BC_ALARM_IN_PEOPLE;
import static com.android.bc.devicemanager.ALARM_DEF.BC_ALARM_IN_TIMING;
import static com.android.bc.devicemanager.ALARM_DEF.BC_ALARM_IN_VEHICLE;

public class RemoteBuzzerScheduleModel implements RemoteNewVersionScheduleContract.Model {
    /**
     * Device and channel are read from the app-wide current selection when the model is built, and
     * every later call works on this pair.
     */
    private Device mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    /**
     * The snapshot stays unchanged while the live task info is edited, so checkDataHaveChanged and
     * restoreData can compare against it or fall back to it.
     */
    private BuzzerTaskInfo mOriginBuzzerTaskInfo;
    private SelectedTypeModel mSelectedMotionTypeModel;
    /**
     * Response handler for the set-buzzer-task command, kept in a field so removeAllCallback can
     * unsubscribe it.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mSaveDataCallback;

    public RemoteBuzzerScheduleModel(){
        // On a missing device, channel or task info the constructor returns early and leaves the
        // snapshot and the selection model null.
        if (mDevice == null || mChannel == null){
            Utility.showErrorTag();
            return;
        }

        BuzzerTaskInfo buzzerTaskInfo = mChannel.getChannelRemoteManager().getBuzzerTaskInfo();
        if (buzzerTaskInfo == null) {
            Utility.showErrorTag();
            return;
        }
        //buzzerTaskInfo must not be null
        mOriginBuzzerTaskInfo = (BuzzerTaskInfo) buzzerTaskInfo.clone();
        mSelectedMotionTypeModel = new SelectedTypeModel(mOriginBuzzerTaskInfo.getSupportAlarmInTypes());
    }

    @Override
    public BuzzerTaskInfo getScheduleData() {
        if (mDevice != null && mChannel != null){
            return mChannel.getChannelRemoteManager().getBuzzerTaskInfo();
        }
        return null;
    }

    @Override
    public void selectMotionType(int selectedType) {
        //Keep only the alarm_in_types supported by the original task info
        mSelectedMotionTypeModel.setValue(selectedType & mOriginBuzzerTaskInfo.getSupportAlarmInTypes());
    }

    @Override
    public boolean canUseAiDogCat() {
        if (mChannel != null) {
            return mChannel.getCanUseAiDogCat();
        }
        return false;
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo() {
        return mSelectedMotionTypeModel;
    }

    @Override
    public boolean checkDataHaveChanged() {
        // Reports a change only when the live info and the snapshot both exist and are not equal;
        // any missing piece yields false.
        if (mDevice != null && mChannel != null && mChannel.getChannelRemoteManager().getBuzzerTaskInfo() != null) {
            if (mOriginBuzzerTaskInfo != null){
                return !mChannel.getChannelRemoteManager().getBuzzerTaskInfo().equals(mOriginBuzzerTaskInfo);
            }
        }
        return false;
    }

    @Override
    public void saveData(M2PCallback<Integer> saveDataCallback) {
        if (mChannel != null && mChannel.getChannelRemoteManager().getBuzzerTaskInfo() != null){
            BuzzerTaskInfo info = mChannel.getChannelRemoteManager().getBuzzerTaskInfo();

            //Record operation
            if (mSelectedMotionTypeModel.isSelectedType(BC_ALARM_IN_MD | BC_ALARM_IN_AI_OTHER | BC_ALARM_IN_PEOPLE | BC_ALARM_IN_VEHICLE)) {
                report("remoteSirenDetectionHumanCarMotion");
            } else if (mSelectedMotionTypeModel.isSelectedType(BC_ALARM_IN_PEOPLE | BC_ALARM_IN_VEHICLE)){
                report("remoteSirenDetectionOnlyHumanAndCar");
            } else if (mSelectedMotionTypeModel.isSelectedType(BC_ALARM_IN_PEOPLE)){
                report("remoteSirenDetectionOnlyHuman");
            } else if (mSelectedMotionTypeModel.isSelectedType(BC_ALARM_IN_VEHICLE)){
                report("remoteSirenDetectionOnlyCar");
            }

            // The live timetable is rewritten in place before the command is posted, so the data
            // that is sent carries the selected motion types.
            convertData(info);

            // Built on the first save and reused after that; an OK response goes to onSuccess, and
            // any other code goes to onFailed with the code's value.
            if (mSaveDataCallback == null) {
                mSaveDataCallback = (sender, requestCode, bundle) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != requestCode) {
                        if (saveDataCallback != null) {
                            saveDataCallback.onFailed(requestCode.getValue());
                        }
                    } else {
                        if (saveDataCallback != null) {
                            saveDataCallback.onSuccess(requestCode.getValue());
                        }
                    }
                };
            }

            // The channel runs the command asynchronously. sendCommand issues the request and the
            // response arrives through mSaveDataCallback, while onFail passes the int it receives
            // to onFailed.
            mChannel.postAsync(new Device.DeviceCommand() {
                                   @Override
                                   public int sendCommand() {
                                       boolean isEnable = info.getIsEnable();
                                       if (mChannel.getDevice() != null && mChannel.getDevice().isSupportBuzzerEnable()){
                                           //Devices with a device-level buzzer switch always get the task enabled
                                           isEnable = true;
                                       }
                                       return mChannel.remoteSetBuzzerTaskInfoJni(isEnable, info.getTimeTable());
                                   }

                                   @Override
                                   public void onFail(BC_DEVICE_STATE_E bc_device_state_e, int i) {
                                       if (saveDataCallback != null) {
                                           saveDataCallback.onFailed(i);
                                       }
                                   }
                               }, E_BC_CMD_SET_BUZZER_TASK, mSaveDataCallback
            );

        } else {
            if (saveDataCallback != null){
                // Without a channel or live task info the caller gets -1 at once and nothing is
                // sent.
                saveDataCallback.onFailed(-1);
            }
        }
    }

    private void report(String tag){
        GlobalApplication.getInstance().reportEvent("RemoteConfig", tag, null);
    }

    private void convertData(BuzzerTaskInfo info){
        //Change the data to AI siren data according to the selected option
        for (int hour = 0; hour < 168 ; hour++) {
            // An hour counts as alarm-scheduled when any bit other than BC_ALARM_IN_TIMING is set.
            // Example: TIMING|MD becomes TIMING plus the selected non-timing types, TIMING alone
            // stays TIMING, and 0 stays 0. The int cast keeps only the low 32 bits of the
            // selection value.
            boolean isSelectAlarm = (info.getTimeTable()[hour] & ~BC_ALARM_IN_TIMING) != 0;
            int value = info.getTimeTable()[hour];
            value = value & BC_ALARM_IN_TIMING;
            if (isSelectAlarm){
                value = value | (int) (mSelectedMotionTypeModel.getValue() & ~BC_ALARM_IN_TIMING);
            }
            info.getTimeTable()[hour] = value;
        }
    }

    @Override
    public void removeAllCallback() {
        CMDSubscriptionCenter.unsubscribe(mSaveDataCallback);
    }

    @Override
    public void restoreData() {
        try {
            // Puts the snapshot object itself back as the channel's task info; an exception such
            // as one from a null channel is caught and printed.
            mChannel.getChannelRemoteManager().setBuzzerTaskInfo(mOriginBuzzerTaskInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void convertData() {
        try {
            // Applies the selected motion types to the live info without sending anything; a
            // missing channel or task info throws inside, and the exception is only printed.
            convertData(mChannel.getChannelRemoteManager().getBuzzerTaskInfo());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isSupportAi() {
        return mChannel.getIsSupportAi();
    }
}
