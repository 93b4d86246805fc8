/*
 * Presents the recording switches for the device being edited: a device-wide record main switch,
 * shown only with alarm-out main-switch support, and one switch per channel. getData opens the
 * device, runs queued reads (record enable info, each channel's record schedule or motion config,
 * and power mode), then builds one row per channel for the view. setMainSwitchData writes the
 * record alarm-out enable config, and setChannelData writes one channel's record schedule flag or
 * motion-triggered record byte. Unlike the push presenter, nothing here checks admin permission.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import android.util.Log;

import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_RECORD_SCHEDULE_CFG_BEAN;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class RecordMainSwitchPresenter implements MainSwitchContract.Presenter
{
    private static final String TAG = "RecordMainSwitchPresenter";

    private final MainSwitchContract.View mView;
    private final Device                  device;

    private List<Channel>                 channelList;
    private ArrayList<ChannelSwitchDataBean> dataList;

    private MultiTaskUIHandler            handler;

    public RecordMainSwitchPresenter(MainSwitchContract.View view)
    {
        mView = view;
        mView.setPresenter(this);
        device = GlobalAppManager.getInstance().getEditDevice();
    }

    /**
     * No admin check here; the device ability alone decides whether the main switch appears.
     */
    @Override
    public boolean isShowMainSwitch()
    {
        return device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch();
    }

    @Override
    public boolean isMainSwitchOn()
    {
        return device.getDeviceBean().getRecordAlarmOutEnable().iMainSwitch() == 1;
    }

    /**
     * Settings are hidden only when the main switch is supported and its cached value is 0. For
     * example, supported with iMainSwitch 1 shows them, and unsupported always shows them.
     */
    @Override
    public boolean isShowSetting()
    {
        return !device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch()
                        || device.getDeviceBean().getRecordAlarmOutEnable().iMainSwitch() != 0;
    }

    @Override
    public void getData()
    {
        if (device == null)
        {
            BCLog.e(TAG, "getData: device is null");
            mView.showLoadResult(false, null);
            return;
        }

        channelList = device.getChannelListUnsorted();
        if (channelList == null || channelList.size() == 0)
        {
            BCLog.e(TAG, "getData: channelList is null");
            mView.showLoadResult(false, null);
            return;
        }

        // Same load pattern as the push presenter: a fresh handler, tasks queued, then started
        // only after the device opens.
        handler = new MultiTaskUIHandler();
        getRecordData();
        device.openDeviceAsync(new Device.OpenResultCallback()
        {
            @Override
            public void onSuccess()
            {
                handler.start(result -> {
                    createDataList();
                    mView.showLoadResult(result, dataList);
                });
            }

            @Override
            public void onError(int errorCode)
            {
                BCLog.e(TAG, "getData onError: " + errorCode);
                mView.showLoadResult(false, null);
            }

            @Override
            public void onWrongPassword()
            {
                BCLog.e(TAG, "getData onWrongPassword");
                mView.showLoadResult(false, null);
            }
        });
    }

    private void getRecordData()
    {
        // Record enable info is read only with main-switch support, which is the same ability
        // isMainSwitchOn and isShowSetting depend on.
        if (device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch())
        {
            handler.addTask(2251, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetRecordEnableInfo()));
        }

        for (Channel channel : channelList)
        {
            if (channel == null)
            {
                BCLog.e(TAG, "getData: channel is null");
                continue;
            }
            if (channel.getIsVideoLostFromSDK()) {
                continue;
            }

            // This branch must match the one in createDataList and setChannelData: the schedule
            // bean when supported, otherwise the motion config.
            if (device.getIsSupportRecordSchedule())
            {
                Log.d(TAG, "getRecordData get record schedule: " + channel.getChannelName());
                handler.addTask(2029, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetRecordTaskInfo()));
            }
            else
            {
                Log.d(TAG, "getRecordData get motion: " + channel.getChannelName());
                handler.addTask(2007, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetMotion()));
            }

            // Power mode is queued per channel as a device task keyed by channel id;
            // createDataList does not read its result.
            if (device.getIsSupportPowerMode(channel.getChannelId()))
            {
                handler.addTask(2378, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetPowerMode(channel.getChannelId())));
            }
        }
    }

    /**
     * Builds one row per channel, in order and without an admin filter, so row index equals
     * channelList position. The first match wins: null, video lost, sleep mode, otherwise a switch
     * state.
     */
    private void createDataList()
    {
        dataList = new ArrayList<>();
        boolean supportRecordSchedule = device.getIsSupportRecordSchedule();
        for (Channel channel : channelList)
        {
            ChannelSwitchDataBean data = new ChannelSwitchDataBean();
            if (channel == null)
            {
                data.setChannelName(Utility.getResString(R.string.common_channel));
                data.setVideoLoss(true);
                dataList.add(data);
                continue;
            }

            data.setChannelName(channel.getChannelName());
            if (channel.getIsVideoLostFromSDK())
            {
                data.setVideoLoss(true);
                dataList.add(data);
                continue;
            }

            if (channel.getSleepModeEnable())
            {
                data.setPrivacyMode(true);
                dataList.add(data);
                continue;
            }

            // Trigger recording is flagged only when all four conditions hold, and that flag is
            // independent of the switch state set below.
            if (channel.getIsSupportMotion()
                            && device.getIsSupportPlayback()
                            && !device.isSupportEmailTask()
                            && channel.getSupportMDTriggerRecordSDK())
            {
                data.setSupportTriggerRecording(true);
            }

            if (supportRecordSchedule)
            {
                data.setSwitchOn(channel.getChannelBean().getRecordTask().getIsEnable());
                data.setSupportSchedule(true);
            }
            else
            {
                // Without schedule support, the switch is on only when the first byte of the
                // motion config's record-channel array is 1; a value of 0 gives off.
                data.setSwitchOn(channel.getChannelBean().getMotionConfig().getRelRecordChannel()[0] == 1);
                data.setSupportSchedule(false);
            }

            dataList.add(data);
        }
    }

    @Override
    public void setMainSwitchData(boolean isOpenSwitch)
    {
        // Changes the cached record enable config and writes it; the switch is refreshed whether
        // or not the write succeeded.
        device.postAsync(() -> {
            BC_ALARM_OUT_ENABLE_CFG_BEAN config = device.getDeviceBean().getRecordAlarmOutEnable();
            config.iMainSwitch(isOpenSwitch);
            config.setValidParam(false, true);
            return device.remoteSetRecordEnable(config);
        }, 2252, (object, errorCode, bundle) -> {
            if (errorCode != 0)
            {
                BCLog.e(TAG, "setMainSwitchData error: " + errorCode);
                Utility.showToast(R.string.common_operate_failed);
            }
            mView.refreshMainSwitch();
        });
    }

    @Override
    public void setChannelData(int position, boolean isOpenSwitch)
    {
        // channelList comes from getData, so this requires a prior load; bad positions are logged
        // and ignored.
        if (position < 0 || position >= channelList.size())
        {
            BCLog.e(TAG, "clickSwitchButton: position error " + position);
            return;
        }

        Channel channel = channelList.get(position);
        if (channel == null || channel.getIsVideoLostFromSDK())
        {
            BCLog.i(TAG, "click video loss channel " + position);
            return;
        }

        if (device.getIsSupportRecordSchedule())
        {
            // Changes the cached record schedule bean and writes the whole bean back; on error,
            // dataList is untouched so the refreshed row reverts.
            channel.postAsync(() -> {
                BC_RECORD_SCHEDULE_CFG_BEAN bean = channel.getChannelBean().getRecordTask();
                bean.setIsEnable(isOpenSwitch);
                return channel.remoteSetRecordSchedule(bean);
            }, 2030, (object, errorCode, bundle) -> {
                if (errorCode != 0)
                {
                    BCLog.e(TAG, "E_BC_CMD_SET_RECORDSCHED error: " + errorCode);
                    Utility.showToast(R.string.common_operate_failed);
                    mView.refreshChannelState(position);
                    return;
                }
                dataList.get(position).setSwitchOn(isOpenSwitch);
                mView.refreshChannelState(position);
            });
        }
        else
        {
            channel.postAsync(() -> {
                BC_MOTION_CFG_BEAN bean = channel.getChannelBean().getMotionConfig();
                // The fallback path stores the switch as byte 1 or 0 in the same first array slot
                // that createDataList reads.
                bean.getRelRecordChannel()[0] = isOpenSwitch ? (byte) 1 : (byte) 0;
                return channel.remoteSetMotionConfig(bean);
            }, 2008, (object, errorCode, bundle) -> {
                if (errorCode != 0)
                {
                    BCLog.e(TAG, "E_BC_CMD_SET_MOTION error: " + errorCode);
                    Utility.showToast(R.string.common_operate_failed);
                    mView.refreshChannelState(position);
                    return;
                }
                dataList.get(position).setSwitchOn(isOpenSwitch);
                mView.refreshChannelState(position);
            });
        }
    }

    @Override
    public Channel getSelectChannel(int position)
    {
        // Returns null for an out-of-range position, and may also return a null entry from
        // channelList.
        if (position < 0 || position >= channelList.size())
        {
            BCLog.e(TAG, "clickSwitchButton: position error " + position);
            return null;
        }

        return channelList.get(position);
    }
}
