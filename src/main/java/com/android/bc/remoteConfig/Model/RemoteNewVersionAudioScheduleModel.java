/*
 * Backs the weekly audio alarm schedule screen for the current channel. The constructor keeps a
 * clone of the channel's AudioTaskInfo as a baseline and seeds a SelectedTypeModel with the
 * alarm-in types that baseline supports, while edits go to the info the channel's remote manager
 * holds. checkDataHaveChanged compares that live info with the baseline. saveData rewrites the
 * hour slots to the chosen types and sends them to the device asynchronously, and restoreData puts
 * the baseline back. removeAllCallback unsubscribes the reply listener that saveData registers.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionScheduleContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;

public class RemoteNewVersionAudioScheduleModel implements RemoteNewVersionScheduleContract.Model
{
    /**
     * Device and channel are read once, when the model is built, and never reassigned, so a later
     * change of the current channel does not reach this model.
     */
    private Device mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

    private SelectedTypeModel mSelectedMotionTypeModel;

    /**
     * Assigned only in the constructor, so it stays the reference for change checks and restore.
     */
    private AudioTaskInfo mOriginAudioTaskInfo;

    private CMDSubscriptionCenter.OnCMDCallBack mSaveAudioCallback;

    public RemoteNewVersionAudioScheduleModel() {
        if(mDevice != null)
        {
            if(mChannel != null)
            {
                // The model keeps a clone, not the live object, so later in-place edits of the
                // live info do not alter the baseline.
                mOriginAudioTaskInfo = (AudioTaskInfo)mChannel.getChannelRemoteManager().getAudioTaskInfo().clone();
                // Both fields stay null when no device or channel is current, so selectMotionType
                // and getSelectMotionInfo rely on this branch having run.
                mSelectedMotionTypeModel = new SelectedTypeModel(mOriginAudioTaskInfo.getSupportAlarmInTypes());
            }
        }
    }

    @Override
    public AudioTaskInfo getScheduleData() {
        if(mDevice != null)
        {
            if(mChannel != null)
            {
                return mChannel.getChannelRemoteManager().getAudioTaskInfo();
            }
        }
        return null;
    }

    @Override
    public void selectMotionType(int supportMotionValue) {
        // The request is masked with the baseline's supported types, so unsupported bits are
        // dropped. For example, asking for A|B when only A is supported stores A.
        mSelectedMotionTypeModel.setValue(supportMotionValue & mOriginAudioTaskInfo.getSupportAlarmInTypes());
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
        if(mDevice != null)
        {
            if(mChannel != null)
            {
                if(mChannel.getChannelRemoteManager().getAudioTaskInfo() != null && mOriginAudioTaskInfo != null)
                {
                    return !mChannel.getChannelRemoteManager().getAudioTaskInfo().equals(mOriginAudioTaskInfo);
                }
            }
        }
        return false;
    }

    @Override
    public void saveData(M2PCallback<Integer> callback) {
        if(mChannel != null)
        {
            if(mChannel.getChannelRemoteManager().getAudioTaskInfo() != null)
            {
                final AudioTaskInfo info = mChannel.getChannelRemoteManager().getAudioTaskInfo();
                // The slots are rewritten in place before sending, so the live info keeps the
                // converted table even if the send fails; restoreData brings the baseline back.
                convertData(info);
                if (mSaveAudioCallback == null)
                {
                    // The listener is created on the first save and reused afterwards. It maps the
                    // device reply code to onFailed or onSuccess, passing the code's value.
                    mSaveAudioCallback = (sender, error, extData) -> {
                        if (BC_RSP_CODE.E_BC_RSP_OK != error)
                        {
                            if (callback != null)
                            {
                                callback.onFailed(error.getValue());
                            }
                            return;
                        }
                        if(callback != null)
                        {
                            callback.onSuccess(error.getValue());
                        }
                    };
                }
                // onFail passes its op value straight to the caller's onFailed, while the device
                // reply to E_BC_CMD_SET_AUDIO_TASK is routed to mSaveAudioCallback.
                mChannel.postAsync(new Device.DeviceCommand()
                {
                    @Override
                    public int sendCommand()
                    {
                        return mChannel.remoteSetAudioTaskInfoJni(info.getIsEnable(), info.getIgnoreDetectArea(), info.getTimeTable());
                    }
                    @Override
                    public void onFail(BC_DEVICE_STATE_E BC_DEVICE_STATE_E, int op)
                    {
                        if(callback != null)
                        {
                            callback.onFailed(op);
                        }
                    }
                }, BC_CMD_E.E_BC_CMD_SET_AUDIO_TASK, mSaveAudioCallback);
                return;
            }
        }
        // Reached without a channel or live info, so nothing was sent and -1 is reported.
        if(callback != null)
        {
            callback.onFailed(-1);
        }
    }

    private void convertData(AudioTaskInfo info)
    {
        // The 168 slots are 7 days of 24 hours. Each slot keeps its timing bit. If it had any
        // non-timing bit, those bits are replaced by the selected types; otherwise it keeps only
        // the timing bit. With selection Y, TIMING|X becomes TIMING|Y and X becomes Y, while
        // TIMING alone and 0 stay unchanged.
        for(int i = 0;i < 168; i++)
        {
            boolean oldHaveSelectedTypeOtherThanTiming = (info.getTimeTable()[i] & ~ALARM_DEF.BC_ALARM_IN_TIMING) != 0;
            int oldTiming = info.getTimeTable()[i] & ALARM_DEF.BC_ALARM_IN_TIMING;
            if(oldHaveSelectedTypeOtherThanTiming)
            {
                info.getTimeTable()[i] = oldTiming | (int) (mSelectedMotionTypeModel.getValue() & ~ALARM_DEF.BC_ALARM_IN_TIMING);
            }
            else
            {
                info.getTimeTable()[i] = oldTiming;
            }
        }
    }

    @Override
    public void removeAllCallback() {
        CMDSubscriptionCenter.unsubscribe(mSaveAudioCallback);
    }

    @Override
    public void restoreData() {
        try {
            // Any exception, such as one from a missing channel, is printed and swallowed, so the
            // caller gets no sign of failure.
            mChannel.getChannelRemoteManager().setAudioTaskInfo(mOriginAudioTaskInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convertData() {
        try {
            // Applies the same slot rewrite to the live info without sending it; failures are only
            // printed.
            convertData(mChannel.getChannelRemoteManager().getAudioTaskInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupportAi() {
        return mChannel.getIsSupportAi();
    }
}
