/*
 * Keeps an editable push task for the device and channel that GlobalAppManager holds for editing,
 * along with the alarm-in types chosen for it, and sends the task through remoteSetPushTaskInfo.
 * The constructor reads the task from the channel bean. selectMotionType narrows the choice,
 * convertData writes it into the task, and saveData sends the task and reports the result code.
 * checkDataHaveChanged compares the task with the channel bean's current one, restoreData re-reads
 * it, and removeAllCallback unsubscribes the pending save delegate. Smart battery, power mode and
 * large battery queries give fixed answers here.
 */
package com.android.bc.remoteConfig.schedule.v2.model;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.channel.BC_PUSH_TASK_BEAN;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.schedule.v2.ScheduleContract;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class PushScheduleModel implements ScheduleContract.Model {

    /**
     * Set when the field is initialised, before the constructor body runs, and null when no device
     * is being edited.
     */
    private Device mDevice = GlobalAppManager.getInstance().getEditDevice();
    private Channel mChannel;
    private BC_PUSH_TASK_BEAN mTask;
    private SelectedTypeModel mSelectedMotionTypeModel;

    private ICallbackDelegate mSavePushCallback;

    public PushScheduleModel() {
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        // Task and selection model are set only when both device and channel exist; otherwise both
        // stay null, which checkDataHaveChanged and saveData test for.
        if (mDevice != null && mChannel != null) {
            mTask = mChannel.getChannelBean().getPushTask();
            // The selection starts from the full set of supported alarm-in types.
            mSelectedMotionTypeModel = new SelectedTypeModel(mTask.getSupportAlarmInTypes());
        }
    }

    @Override
    public void selectMotionType(long bcType) {
        // Masking keeps only the bits the task supports, e.g. bcType 0b0111 with supported 0b0101
        // stores 0b0101; this needs the constructor to have set both the task and the model.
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
        if (mDevice != null && mChannel != null && mTask != null) {
            BC_PUSH_TASK_BEAN bean = mChannel.getChannelBean().getPushTask();
            // True when the held task no longer equals the channel bean's push task, as that
            // bean's equals defines it.
            return !mTask.equals(bean);
        }
        return false;
    }

    @Override
    public void saveData(M2PCallback<Integer> callback) {
        if (mChannel != null && mTask != null) {
            // The selected types must be written into the task before it is sent.
            convertData();
            mChannel.postAsync(() -> mChannel.remoteSetPushTaskInfo(mTask)
                    , 2171
                    , mSavePushCallback = (sender, cmdCode, bundle) -> {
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
            if (callback != null) {
                // -1 reports that there was no channel or task to save.
                callback.onFailed(-1);
            }
        }
    }

    @Override
    public void removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(mSavePushCallback);
    }

    @Override
    public void restoreData() {
        if (mChannel == null) {
            return;
        }
        // Points the held task back at the channel bean's current push task; the selection model
        // is left as it is.
        mTask = mChannel.getChannelBean().getPushTask();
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
    public boolean isSupportSmartBattery() {
        return false;
    }

    @Override
    public BC_POWER_MODE_BEAN getPowerMode() {
        return null;
    }

    @Override
    public BC_PUSH_TASK_BEAN getScheduleData() {
        return mTask;
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo() {
        return mSelectedMotionTypeModel;
    }

    @Override
    public boolean largeBatterySupport() {
        return false;
    }

    @Override
    public boolean largeBatteryEnable() {
        return false;
    }
}
