/*
 * Keeps an editable smart track task for the channel that GlobalAppManager holds for editing,
 * along with the chosen alarm-in types, and sends it through remoteSetTrackTask. The constructor
 * reads the task from the channel bean, and only if an edit device also exists. selectMotionType
 * narrows the choice, convertData writes it into the task, and saveData sends the task and reports
 * the result code. checkDataHaveChanged and restoreData compare with or re-read the channel bean's
 * track task. AI, smart battery, power mode and large battery queries give fixed answers here.
 */
package com.android.bc.remoteConfig.schedule.v2.model;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.channel.BC_SMART_TRACK_TASK_BEAN;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.schedule.v2.ScheduleContract;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class TrackScheduleModel implements ScheduleContract.Model {

    /**
     * Final and possibly null; the device is not kept, so device checks go through this channel.
     */
    private final Channel mChannel;
    private BC_SMART_TRACK_TASK_BEAN mTask;
    private SelectedTypeModel mSelectedMotionTypeModel;

    private ICallbackDelegate mSaveDataCallback;

    public TrackScheduleModel() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        // The device is checked only here; when it or the channel is missing, task and selection
        // model stay null.
        if (device != null && mChannel != null) {
            mTask = mChannel.getChannelBean().getTrackTask();
            mSelectedMotionTypeModel = new SelectedTypeModel(mTask.getSupportAlarmInTypes());
        }
    }

    @Override
    public void selectMotionType(long bcType) {
        // Masks the request to supported types, e.g. 0b0011 against supported 0b0010 stores
        // 0b0010; this needs the constructor to have set the task and the model.
        mSelectedMotionTypeModel.setValue(bcType & mTask.getSupportAlarmInTypes());
    }

    @Override
    public boolean isSupportAi() {
        return false;
    }

    @Override
    public boolean isSupportAnimal() {
        return mChannel != null && mChannel.getDBAbilityInfo().getIsSupportAIAnimal();
    }

    @Override
    public boolean isHuntDevice() {
        // Each step is null-checked because no device is held in a field.
        return mChannel != null && mChannel.getDevice() != null && mChannel.getDevice().isHuntDevice();
    }

    @Override
    public boolean isSupportPet() {
        return mChannel != null && mChannel.getIsSupportAiDogCat();
    }

    @Override
    public boolean checkDataHaveChanged() {
        if (mChannel != null && mTask != null) {
            BC_SMART_TRACK_TASK_BEAN bean = mChannel.getChannelBean().getTrackTask();
            // True when the held task differs from the channel bean's track task under that bean's
            // equals.
            return !mTask.equals(bean);
        }
        return false;
    }

    @Override
    public void saveData(M2PCallback<Integer> callback) {
        if (mChannel != null && mTask != null) {
            // Writes the chosen types into the task so the sent task carries them.
            convertData();
            mChannel.postAsync(() -> mChannel.remoteSetTrackTask(mTask)
                    , 2369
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
            if (callback != null) {
                // -1 means there was no channel or task to send.
                callback.onFailed(-1);
            }
        }
    }

    @Override
    public boolean isSupportSmartBattery() {
        return false;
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
        // Re-reads the channel bean's track task, dropping the reference to the edited one; the
        // selection model is unchanged.
        mTask = mChannel.getChannelBean().getTrackTask();
    }

    @Override
    public void convertData() {
        if (mTask == null) {
            return;
        }
        mTask.convertData(mSelectedMotionTypeModel.getValue());
    }

    @Override
    public BC_POWER_MODE_BEAN getPowerMode() {
        return null;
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
    public BC_SMART_TRACK_TASK_BEAN getScheduleData() {
        return mTask;
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo() {
        return mSelectedMotionTypeModel;
    }
}
