/*
 * Keeps an editable record schedule for the device and channel that GlobalAppManager holds for
 * editing, along with the chosen alarm-in types, and sends it through remoteSetRecordSchedule. The
 * constructor reads the schedule from the channel bean. selectMotionType narrows the choice,
 * convertData writes it into the schedule, and saveData sends the schedule and reports the result
 * code. restoreData and checkDataHaveChanged re-read the channel bean's copy or compare against
 * it. The command channel index given at construction is passed to the device's power mode, smart
 * battery and large battery queries.
 */
package com.android.bc.remoteConfig.schedule.v2.model;

import android.text.TextUtils;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.channel.BC_RECORD_SCHEDULE_CFG_BEAN;
import com.android.bc.bean.device.BC_LARGE_BATTERY_INFO_BEAN;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.schedule.v2.ScheduleContract;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class RecordScheduleModel implements ScheduleContract.Model {

    /**
     * Index passed to the device's power and battery lookups; -1 makes isHubIpcDevice return
     * false.
     */
    private int mCmdChannelIndex;
    private Device mDevice;
    private Channel mChannel;
    private BC_RECORD_SCHEDULE_CFG_BEAN mTask;
    private SelectedTypeModel mSelectedMotionTypeModel;

    private ICallbackDelegate mSaveDataCallback;

    public RecordScheduleModel(int cmdChannelIndex) {
        mCmdChannelIndex = cmdChannelIndex;
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        // Schedule and selection model stay null unless both device and channel exist, and
        // checkDataHaveChanged and saveData test for that.
        if (mDevice != null && mChannel != null) {
            mTask = mChannel.getChannelBean().getRecordTask();
            mSelectedMotionTypeModel = new SelectedTypeModel(mTask.getSupportAlarmInTypes());
        }
    }

    @Override
    public void selectMotionType(long bcType) {
        // Only supported bits survive, e.g. bcType 0b1100 with supported 0b0100 stores 0b0100;
        // this needs the constructor to have set the schedule and the model.
        mSelectedMotionTypeModel.setValue(bcType & mTask.getSupportAlarmInTypes());
    }

    @Override
    public boolean isSupportAnimal() {
        return mChannel != null && mChannel.getDBAbilityInfo().getIsSupportAIAnimal();
    }

    @Override
    public boolean isHuntDevice() {
        return mDevice != null && mDevice.isHuntDevice();
    }

    @Override
    public boolean isSupportPet() {
        return mChannel != null && mChannel.getIsSupportAiDogCat();
    }

    @Override
    public boolean checkDataHaveChanged() {
        if (mChannel != null && mTask != null) {
            BC_RECORD_SCHEDULE_CFG_BEAN bean = mChannel.getChannelBean().getRecordTask();
            // True when the held schedule differs from the channel bean's record task under that
            // bean's equals.
            return !mTask.equals(bean);
        }
        return false;
    }

    @Override
    public void saveData(M2PCallback<Integer> callback) {
        if (mChannel != null && mTask != null) {
            // The chosen alarm-in types are folded into the schedule before sending.
            convertData();
            mChannel.postAsync(() -> mChannel.remoteSetRecordSchedule(mTask)
                    , 2030
                    , mSaveDataCallback = (sender, cmdCode, bundle) -> {
                        if (cmdCode != 0) {
                            if (callback != null) {
                                callback.onFailed(cmdCode);
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess(cmdCode);
                        }
                    });
        } else {
            // -1 signals that no channel or schedule was available.
            if (callback != null) {
                callback.onFailed(-1);
            }
        }
    }

    @Override
    public void removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(mSaveDataCallback);
    }

    @Override
    public void restoreData() {
        if (mChannel == null) {
            return;
        }
        // Replaces the held schedule with the channel bean's current one without touching the
        // selection model.
        mTask = mChannel.getChannelBean().getRecordTask();
    }

    @Override
    public void convertData() {
        if (mTask == null) {
            return;
        }
        mTask.convertData(mSelectedMotionTypeModel.getValue());
    }

    @Override
    public boolean isSupportAi() {
        return this.mChannel.getIsSupportAi();
    }

    @Override
    public boolean isIPCDevice() {
        return this.mDevice.getIsIPCDevice();
    }

    @Override
    public boolean isHubIpcDevice() {
        // True only for an index other than -1 on a device that reports itself as a home base
        // device.
        return this.mCmdChannelIndex != -1 && mDevice.getIsHomeBaseDevice();
    }

    @Override
    public boolean isSupportSmartBattery() {
        return mDevice.getIsSupportPowerMode(mCmdChannelIndex);
    }

    @Override
    public BC_POWER_MODE_BEAN getPowerMode() {
        // The power mode for this index, read from the device's common bean.
        return this.mDevice.getCommonBean().getPowerMode(mCmdChannelIndex);
    }

    @Override
    public boolean largeBatterySupport() {
        return mDevice.getIsSupportLargeBatteryInfoConfig(mCmdChannelIndex);
    }

    @Override
    public boolean largeBatteryEnable() {
        BC_LARGE_BATTERY_INFO_BEAN largeBatteryInfo = mDevice.getCommonBean()
                .getLargeBatteryInfo(mCmdChannelIndex);
        // Counts as enabled only when the battery has been paired and reports a version; a null or
        // empty version gives false.
        return !largeBatteryInfo.isNeverPaired() && !TextUtils.isEmpty(largeBatteryInfo.getVersion());
    }

    @Override
    public BC_RECORD_SCHEDULE_CFG_BEAN getScheduleData() {
        return mTask;
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo() {
        return mSelectedMotionTypeModel;
    }
}
