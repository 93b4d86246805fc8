/*
 * Edits the audio alarm schedule of the channel being configured. The constructor reads the device
 * and channel from the global app manager and takes the channel bean's audio task as the working
 * task. It also builds a selection model from the task's supported alarm-in types. The screen
 * narrows that selection with selectMotionType and can compare the task against the bean with
 * checkDataHaveChanged. saveData folds the selection into the task, sends it asynchronously and
 * keeps the reply callback so that removeAllCallback can unsubscribe it.
 */
package com.android.bc.remoteConfig.schedule.v2.model;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.channel.BC_AUDIO_TASK_BEAN;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.schedule.v2.ScheduleContract;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

/**
 * audio schedule model
 *
 */
public class AudioScheduleModel implements ScheduleContract.Model {

    private      Device                    mDevice;
    private      Channel                   mChannel;
    private      SelectedTypeModel         mSelectedMotionTypeModel;
    /**
     * The working audio task. It stays null when no device or channel was found, and restoreData
     * replaces it.
     */
    private      BC_AUDIO_TASK_BEAN        mTask;
    /**
     * Holds the callback of the latest saveData. Each save overwrites it, so removeAllCallback can
     * only unsubscribe the most recent one.
     */
    private ICallbackDelegate mSaveAudioCallback;

    public AudioScheduleModel(){
        //get data
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();

        // The task and selection model are built only when both exist. Otherwise they stay null,
        // and methods that use them without a check, such as selectMotionType, need them present.
        if(null != mDevice && null != mChannel) {

            //get data
            mTask = mChannel.getChannelBean().getAudioTask();

            //init select type values
            mSelectedMotionTypeModel = new SelectedTypeModel(mTask.getSupportAlarmInTypes());
        }
    }

    @Override
    public void selectMotionType(long type) {
        // Keeps only supported bits: requesting 0b1011 when the task supports 0b0011 stores
        // 0b0011.
        mSelectedMotionTypeModel.setValue(type & mTask.getSupportAlarmInTypes());
    }

    @Override
    public BC_AUDIO_TASK_BEAN getScheduleData() {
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
        return null != mDevice && mDevice.isHuntDevice();
    }
    @Override
    public boolean isSupportPet() {
        return null != mChannel && mChannel.getIsSupportAiDogCat();
    }
    @Override
    public boolean isSupportSmartBattery() {
        // This model reports no battery features; all three battery queries return a fixed false.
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

        // Without a device, channel or task there is nothing to compare, so the screen sees no
        // changes.
        if (null == mDevice || null == mChannel || null == mTask) {
            return false;
        }

        BC_AUDIO_TASK_BEAN localData = mChannel.getChannelBean().getAudioTask();
        // True means the working task differs from what the channel bean holds now.
        return !mTask.equals(localData);
    }

    @Override
    public void saveData(final M2PCallback<Integer> result) {

        if (null == mChannel || null == mTask) {
            if (null != result) {
                // -1 tells the caller that nothing could be sent because channel or task is
                // missing.
                result.onFailed(-1);
            }
            return;
        }

        // The current selection must be written into the task before sending, or the device would
        // get the old alarm types.
        convertData();

        //set audio task
        mChannel.postAsync(()-> mChannel.remoteSetAudioTask(mTask),
                2184, mSaveAudioCallback = (target, cmd, bundle) -> {
                    //set audio task result
                    if (0 != cmd) {
                        // Any non-zero result is reported as a failure carrying that same code.
                        if (null != result) {
                            result.onFailed(cmd);
                        }
                        return;
                    }

                    // Zero means the device accepted the task.
                    if (null != result) {
                        result.onSuccess(cmd);
                    }
                }
        );
    }

    @Override
    public void removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(mSaveAudioCallback);
    }

    @Override
    public void restoreData() {
        if (null == mChannel) {
            return;
        }

        // Only the task is reloaded; the selection model keeps its current value.
        mTask = mChannel.getChannelBean().getAudioTask();

    }

    @Override
    public void convertData() {
        if (null == mTask) {
            return;
        }

        mTask.convertData(mSelectedMotionTypeModel.getValue());

    }

    @Override
    public boolean isSupportAi() {
        // Needs a non-null channel, unlike the other capability queries.
        return mChannel.getIsSupportAi();
    }

    @Override
    public BC_POWER_MODE_BEAN getPowerMode() {
        // Audio schedules carry no power mode, so callers get null.
        return null;
    }
}
