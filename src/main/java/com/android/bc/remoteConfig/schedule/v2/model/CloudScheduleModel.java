/*
 * Edits the cloud upload schedule of the channel being configured. The constructor takes the
 * channel and device from the global app manager and keeps only the channel, whose bean supplies
 * the cloud task. A selection model is built from the task's supported alarm-in types and narrowed
 * by selectMotionType. saveData folds the selection into the task and posts remoteSetCloudTask
 * asynchronously. The reply callback is kept so removeAllCallback can unsubscribe it, and
 * checkDataHaveChanged compares the task with the bean.
 */
package com.android.bc.remoteConfig.schedule.v2.model;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.channel.BC_CLOUD_TASK_BEAN;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.schedule.v2.ScheduleContract;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

/**
 * Cloud Schedule Model
 */
public class CloudScheduleModel implements ScheduleContract.Model {

    /**
     * Final and set before the null check, so it may be null even though it can never be
     * reassigned.
     */
    private final Channel                      mChannel;
    private       SelectedTypeModel            mSelectedMotionTypeModel;
    /**
     * The working cloud task. It is null when the device or channel was missing, and restoreData
     * replaces it.
     */
    private       BC_CLOUD_TASK_BEAN           mTask;
    /**
     * Holds the reply callback of the last save, which removeAllCallback unsubscribes.
     */
    private ICallbackDelegate mSaveDataCallback;

    public CloudScheduleModel() {
        final Device device = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();

        // The device is only checked here. With either missing, the task and selection stay null.
        if (null == device || null == mChannel) {
            return;
        }

        //get data
        mTask = mChannel.getChannelBean().getCloudTask();
        //init select type values
        mSelectedMotionTypeModel = new SelectedTypeModel(mTask.getSupportAlarmInTypes());
    }

    @Override
    public void selectMotionType(long type) {
        // Only supported types survive the mask: 0b1100 against supported 0b0101 gives 0b0100.
        mSelectedMotionTypeModel.setValue(type & mTask.getSupportAlarmInTypes());
    }

    @Override
    public BC_CLOUD_TASK_BEAN getScheduleData() {
        return mTask;
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo() {
        return mSelectedMotionTypeModel;
    }

    @Override
    public boolean isSupportAnimal() {
        return null != mChannel && mChannel.getDBAbilityInfo().getIsSupportAIAnimal();
    }
    //判断对应的channel的device是否是hunt设备
    @Override
    public boolean isHuntDevice() {
        // With no device field, the device is looked up through the channel, and each step is
        // null-checked.
        return null != mChannel && null != mChannel.getDevice() && mChannel.getDevice().isHuntDevice();
    }
    @Override
    public boolean isSupportPet() {
        return null != mChannel && mChannel.getIsSupportAiDogCat();
    }

    @Override
    public boolean isSupportSmartBattery() {
        // Cloud schedules expose no battery features, so these queries return a fixed false.
        return false;
    }

    @Override
    public boolean largeBatterySupport() {
        return false;
    }

    @Override
    public boolean largeBatteryEnable() {
        return false;
    }

    @Override
    public boolean checkDataHaveChanged() {

        // Unlike the audio and ftp models, no device check is needed because no device is stored.
        if (null == mChannel || null == mTask) {
            return false;
        }

        final BC_CLOUD_TASK_BEAN localData = mChannel.getChannelBean().getCloudTask();
        // True when the edited task differs from the bean's current cloud task.
        return !mTask.equals(localData);
    }

    @Override
    public void saveData(final M2PCallback<Integer> result) {

        if (null == mChannel || null == mTask) {
            if (null != result) {
                // -1 reports that the save could not begin.
                result.onFailed(-1);
            }
            return;
        }

        // The selection has to reach the task before it is sent.
        convertData();

        //set task
        mChannel.postAsync(()-> mChannel.remoteSetCloudTask(mTask),
                2358,
                mSaveDataCallback = (target, cmd, bundle) -> {
                    //set cloud task result
                    if (0 != cmd) {
                        if (null != result) {
                            // A non-zero reply is returned to the caller as the failure code.
                            result.onFailed(cmd);
                        }
                        return;
                    }

                    // Only a zero reply reaches onSuccess.
                    if (null != result) {
                        result.onSuccess(cmd);
                    }
                }
        );
    }

    @Override
    public void removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(mSaveDataCallback);
    }

    @Override
    public void restoreData() {
        if (null == mChannel) {
            return;
        }

        // Discards edits by reloading the task; the selection model keeps its value.
        mTask = mChannel.getChannelBean().getCloudTask();
    }

    @Override
    public void convertData() {
        if (null == mTask) {
            return;
        }

        // Applies the selected bits to the cloud task.
        mTask.convertData(mSelectedMotionTypeModel.getValue());
    }

    @Override
    public boolean isSupportAi() {
        // Dereferences the channel without a null check.
        return mChannel.getIsSupportAi();
    }

    @Override
    public BC_POWER_MODE_BEAN getPowerMode() {
        // No power mode is tied to cloud schedules, so callers get null.
        return null;
    }
}
