/*
 * Backs the weekly FTP upload schedule screen for the current channel. The constructor clones the
 * channel's FtpTaskInfo as a baseline and seeds a SelectedTypeModel with its supported alarm-in
 * types, while edits go to the live info the remote manager holds. saveData reports one analytics
 * event for the chosen detection types, rewrites the hour slots to those types, and sends the
 * table to the device asynchronously. The device reply goes to the callback stored by the latest
 * save. checkDataHaveChanged compares the live info with the baseline, restoreData puts the
 * baseline back, and removeAllCallback unsubscribes the reply listener.
 */
package com.android.bc.remoteConfig.Model;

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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.FtpTaskInfo;

public class RemoteNewVersionFtpScheduleModel implements RemoteNewVersionScheduleContract.Model
{
    private Device mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

    private SelectedTypeModel mSelectedMotionTypeModel;

    /**
     * Written only in the constructor. It stays null when no FTP info existed then, and in that
     * case checkDataHaveChanged returns false.
     */
    private FtpTaskInfo mOriginFtpTaskInfo;

    private CMDSubscriptionCenter.OnCMDCallBack mSaveDataCallback;

    /**
     * Overwritten on every save before the command is posted, and read by the reply listener when
     * a reply arrives.
     */
    private M2PCallback<Integer> mSaveResultCallback;

    public RemoteNewVersionFtpScheduleModel() {
        if(mDevice != null)
        {
            if(mChannel != null)
            {
                // Without FTP info, both the baseline and the type model stay null, so
                // selectMotionType and saveData need this branch to have run.
                if(mChannel.getChannelRemoteManager().getFtpTaskInfo() != null)
                {
                    mOriginFtpTaskInfo = (FtpTaskInfo) mChannel.getChannelRemoteManager().getFtpTaskInfo().clone();
                    mSelectedMotionTypeModel = new SelectedTypeModel(mOriginFtpTaskInfo.getSupportAlarmInTypes());
                }
            }
        }
    }

    @Override
    public FtpTaskInfo getScheduleData() {
        if(mDevice != null)
        {
            if(mChannel != null)
            {
                return mChannel.getChannelRemoteManager().getFtpTaskInfo();
            }
        }
        return null;
    }

    @Override
    public void selectMotionType(int supportMotionValue) {
        // Unsupported bits are dropped. For example, asking for A|B when only A is supported
        // stores A.
        mSelectedMotionTypeModel.setValue(supportMotionValue & mOriginFtpTaskInfo.getSupportAlarmInTypes());
    }

    @Override
    public boolean canUseAiDogCat() {
        return mChannel != null && mChannel.getCanUseAiDogCat();
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo()
    {
        return mSelectedMotionTypeModel;
    }

    @Override
    public boolean checkDataHaveChanged() {
        if(mDevice != null)
        {
            if(mChannel != null)
            {
                if(mChannel.getChannelRemoteManager().getFtpTaskInfo() != null && mOriginFtpTaskInfo != null)
                {
                    return !mChannel.getChannelRemoteManager().getFtpTaskInfo().equals(mOriginFtpTaskInfo);
                }
            }
        }
        return false;
    }

    @Override
    public void saveData(M2PCallback<Integer> callback)
    {
        if(mChannel != null)
        {
            if(mChannel.getChannelRemoteManager().getFtpTaskInfo() != null)
            {
                final FtpTaskInfo info = mChannel.getChannelRemoteManager().getFtpTaskInfo();

                // The tests run from the widest mask down to single types, and the first match
                // wins. A save therefore reports at most one event, and none when no test matches.
                if(mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_MD | ALARM_DEF.BC_ALARM_IN_PEOPLE | ALARM_DEF.BC_ALARM_IN_VEHICLE | ALARM_DEF.BC_ALARM_IN_AI_OTHER))
                {
                    report("remoteFtpDetectionHumanCarMotion");
                }
                else if(mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_PEOPLE | ALARM_DEF.BC_ALARM_IN_VEHICLE))
                {
                    report("remoteFtpDetectionOnlyHumanAndCar");
                }
                else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_PEOPLE))
                {
                    report("remoteFtpDetectionOnlyHuman");
                }
                else if (mSelectedMotionTypeModel.isSelectedType(ALARM_DEF.BC_ALARM_IN_VEHICLE))
                {
                    report("remoteFtpDetectionOnlyCar");
                }

                // The slots are rewritten in place before posting, so the live info keeps the
                // converted table even if the send fails.
                convertData(info);
                mSaveResultCallback = callback;
                if (mSaveDataCallback == null)
                {
                    // Created only once; it reports to the callback of the latest save.
                    mSaveDataCallback = (sender, error, extData) -> {
                        M2PCallback<Integer> resultCallback = mSaveResultCallback;
                        if (BC_RSP_CODE.E_BC_RSP_OK != error)
                        {
                            if (resultCallback != null)
                            {
                                resultCallback.onFailed(error.getValue());
                            }
                            return;
                        }
                        if(resultCallback != null)
                        {
                            resultCallback.onSuccess(error.getValue());
                        }
                    };
                }

                // onFail goes directly to this call's callback, while the device reply to
                // E_BC_CMD_SET_FTPTASK goes through mSaveDataCallback.
                mChannel.postAsync(new Device.DeviceCommand() {
                    @Override
                    public int sendCommand()
                    {
                        return mChannel.remoteSetFtpTaskInfoJni(info.getIsEnable(), info.getIgnoreDetectArea(), info.getTimeTable());
                    }
                    @Override
                    public void onFail(BC_DEVICE_STATE_E BC_DEVICE_STATE_E, int op)
                    {
                        if(callback != null)
                        {
                            callback.onFailed(op);
                        }
                    }
                }, BC_CMD_E.E_BC_CMD_SET_FTPTASK, mSaveDataCallback);

                return;
            }
        }
        // Reached without a channel or FTP info, so nothing was sent and -1 is reported.
        if(callback != null)
        {
            callback.onFailed(-1);
        }
    }

    private void report(String nid)
    {
        // Events are filed under the RemoteConfig category with no extra data.
        GlobalApplication.getInstance().reportEvent("RemoteConfig", nid, null);
    }

    private void convertData(FtpTaskInfo info)
    {
        // Covers 7 days of 24 hours. Each hour keeps its timing bit, and any non-timing bits are
        // replaced by the selected types. With selection Y, TIMING|X becomes TIMING|Y and X
        // becomes Y, while TIMING alone and 0 are unchanged.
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
        CMDSubscriptionCenter.unsubscribe(mSaveDataCallback);
    }

    @Override
    public void restoreData() {
        try {
            // Any exception, such as one from a missing channel, is printed and swallowed, so the
            // caller gets no signal.
            mChannel.getChannelRemoteManager().setFtpTaskInfo(mOriginFtpTaskInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convertData() {
        try {
            // Runs the slot rewrite on the live info without sending it; failures are only
            // printed.
            convertData(mChannel.getChannelRemoteManager().getFtpTaskInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupportAi() {
        return mChannel.getIsSupportAi();
    }
}
