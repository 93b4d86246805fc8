/*
 * Edits the email alert schedule of the channel being configured. The constructor reads device and
 * channel from the global app manager and then takes the bean's email task and a selection model
 * of its supported alarm-in types. selectMotionType narrows that selection. checkDataHaveChanged
 * compares the edited task against the bean. saveData merges the selection into the task, posts
 * remoteSetEmailTask and stores the reply callback for removeAllCallback.
 */
package com.android.bc.remoteConfig.schedule.v2.model;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.channel.BC_EMAIL_TASK_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.schedule.v2.ScheduleContract;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

/**
 * Email Schedule Model
 */
public class EmailScheduleModel implements ScheduleContract.Model {

    private       Device                    mDevice;
    private       Channel                   mChannel;
    private       SelectedTypeModel         mSelectedMotionTypeModel;
    /**
     * The email task being edited. It is null if construction returned early, and it is reloaded
     * by restoreData.
     */
    private       BC_EMAIL_TASK_BEAN        mTask;
    /**
     * Replaced on every saveData, so only the latest callback can be unsubscribed.
     */
    private ICallbackDelegate mSaveDataCallback;

    public EmailScheduleModel() {
        //get data
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();

        // Returning here leaves the task and selection model null.
        if (null == mDevice || null == mChannel) {
            return;
        }

        //get data
        mTask = mChannel.getChannelBean().getEmailTask();
        //init select type values
        mSelectedMotionTypeModel = new SelectedTypeModel(mTask.getSupportAlarmInTypes());
    }

    @Override
    public void selectMotionType(long type) {
        // Request bits outside the supported set are dropped: 0b0011 against 0b0001 keeps 0b0001.
        mSelectedMotionTypeModel.setValue(type & mTask.getSupportAlarmInTypes());
    }

    @Override
    public BC_EMAIL_TASK_BEAN getScheduleData() {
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
    public boolean checkDataHaveChanged() {

        // Unlike the audio model, the device is not checked here; a missing channel or task means
        // no changes.
        if (null == mChannel || null == mTask) {
            return false;
        }

        BC_EMAIL_TASK_BEAN localData = mChannel.getChannelBean().getEmailTask();
        // Compares the working copy with the email task the bean holds now.
        return !mTask.equals(localData);
    }

    @Override
    public void saveData(final M2PCallback<Integer> result) {

        if (null == mChannel || null == mTask) {
            if (null != result) {
                // -1 is the failure code when nothing can be sent.
                result.onFailed(-1);
            }
            return;
        }

        // Puts the selected types into the task so the request reflects the screen.
        convertData();

        mChannel.postAsync(()-> mChannel.remoteSetEmailTask(mTask),
                2169,
                mSaveDataCallback = (target, cmd, bundle) -> {
                    //set email task result
                    if (0 != cmd) {
                        // Non-zero results go to onFailed with the device's code.
                        if (null != result) {
                            result.onFailed(cmd);
                        }
                        return;
                    }

                    // A zero result is delivered as success.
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

        // Only the task is reloaded, not the selection model.
        mTask = mChannel.getChannelBean().getEmailTask();
    }

    @Override
    public void convertData() {
        if (null == mTask) {
            return;
        }

        // Hands the selection bits to the task's conversion.
        mTask.convertData(mSelectedMotionTypeModel.getValue());
    }

    @Override
    public boolean isSupportAi() {
        // Needs a non-null channel.
        return mChannel.getIsSupportAi();
    }
}
