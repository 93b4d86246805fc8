/*
 * Drives a per-channel FTP switch screen for the device currently being edited. getData first
 * queues remote reads: the FTP enable info (only when the device supports an alarm-out main
 * switch) and the FTP task of each usable channel. It then opens the device, runs the queued tasks
 * and hands the view a list of row beans. channelList and dataList are shared state indexed by the
 * same position, so setChannelData and getSelectChannel depend on getData having run first. Writes
 * go through postAsync on the device or channel, and each result reaches the view as a refresh
 * call.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import com.android.bc.bean.channel.BC_FTP_TASK_BEAN;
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

public class FtpMainSwitchPresenter implements MainSwitchContract.Presenter {

    private static final String TAG = "FtpMainSwitchPresenter";

    private final MainSwitchContract.View mView;

    private final Device device;
    private MultiTaskUIHandler handler;

    /**
     * Filled by getData from the device's unsorted channel list; it may hold null entries, which
     * later steps skip or show as lost.
     */
    private List<Channel> channelList;
    /**
     * Built in createDataList with exactly one bean per channelList entry, null ones included, so
     * an index into one list addresses the same channel in the other.
     */
    private ArrayList<ChannelSwitchDataBean> dataList;

    public FtpMainSwitchPresenter(MainSwitchContract.View view) {
        mView = view;
        mView.setPresenter(this);
        device = GlobalAppManager.getInstance().getEditDevice();
    }

    @Override
    public boolean isShowMainSwitch() {
        return device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch();
    }

    @Override
    public boolean isMainSwitchOn() {
        boolean isOn = device.getDeviceBean().getFtpAlarmOutEnable().iMainSwitch() == (byte) 1;
        return isOn;
    }

    @Override
    public boolean isShowSetting() {
        // Settings show when the device has no main switch at all, or when its cached main-switch
        // byte is anything but 0; for example, an unsupported main switch gives true whatever the
        // byte holds.
        boolean isShow = !device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch() || device.getDeviceBean().getFtpAlarmOutEnable().iMainSwitch() != (byte)0;
        return isShow;
    }

    @Override
    public boolean isShowFtpsDialog() {
        return device.getIsSupportFTPs();
    }

    @Override
    public void getData() {
        if (device == null) {
            BCLog.e(TAG, "getData: device is null");
            mView.showLoadResult(false, null);
            return;
        }

        channelList = device.getChannelListUnsorted();

        if (channelList == null || channelList.size() == 0) {
            BCLog.e(TAG, "getData: channelList is null");
            mView.showLoadResult(false, null);
            return;
        }

        // A fresh handler is created on each load, so tasks queued by an earlier getData call stay
        // with the old handler.
        handler = new MultiTaskUIHandler();

        // Tasks are only queued here; they run when handler.start is called after the device opens
        // successfully.
        getFtpData();

        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Rows are built once the queued tasks finish, reading each channel's cached FTP
                // task bean; isSuccess comes from the handler.
                handler.start(isSuccess -> {
                    createDataList();
                    mView.showLoadResult(isSuccess, dataList);
                });
            }

            @Override
            public void onError(int iErrorCode) {
                BCLog.e(TAG, "getData onError: " + iErrorCode);
                mView.showLoadResult(false, null);
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "getData onWrongPassword");
                mView.showLoadResult(false, null);
            }
        });
    }

    /**
     * Channels that are null or report video loss get no read task, which matches createDataList
     * never reading the FTP task of such channels.
     */
    private void getFtpData() {
        if (device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch()) {
            handler.addTask(2257, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetFtpEnableInfo()));
        }

        for (Channel channel : channelList) {
            if (channel == null) {
                BCLog.e(TAG, "getData: channel is null");
                continue;
            }

            if (channel.getIsVideoLostFromSDK()) {
                continue;
            }

            handler.addTask(2066, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetFtpTask()));
        }
    }

    /**
     * Each channel maps to one row. Null or video-lost channels become loss rows and sleep-mode
     * channels become privacy rows. Only the remaining channels carry the FTP enable state and
     * schedule support.
     */
    private void createDataList() {
        dataList = new ArrayList<>();

        for (Channel channel : channelList) {
            ChannelSwitchDataBean bean = new ChannelSwitchDataBean();
            if (channel == null) {
                bean.setChannelName(Utility.getResString(R.string.common_channel));
                bean.setVideoLoss(true);
                dataList.add(bean);
                continue;
            }

            bean.setChannelName(channel.getChannelName());
            if (channel.getIsVideoLostFromSDK()) {
                bean.setVideoLoss(true);
                dataList.add(bean);
                continue;
            }

            if (channel.getSleepModeEnable()) {
                bean.setPrivacyMode(true);
                dataList.add(bean);
                continue;
            }

            bean.setSwitchOn(channel.getChannelBean().getFtpTask().getIsEnable());
            bean.setSupportSchedule(true);
            dataList.add(bean);
        }
    }

    @Override
    public void setMainSwitchData(boolean isOn) {
        device.postAsync(() -> {
            BC_ALARM_OUT_ENABLE_CFG_BEAN bean = device.getDeviceBean().getFtpAlarmOutEnable();
            // The device's cached enable bean is edited in place and then sent.
            bean.iMainSwitch(isOn);
            bean.setValidParam(false, true);
            return device.remoteSetFtpEnable(bean);
        }, 2258, (result, status, data) -> {
            if (status != 0) {
                BCLog.e(TAG, "setMainSwitchData error: " + status);
                Utility.showToast(R.string.common_operate_failed);
            }
            // The main switch is refreshed on success and on failure alike, so the view re-reads
            // the state either way.
            mView.refreshMainSwitch();
        });
    }

    @Override
    public void setChannelData(int position, boolean isOn) {
        // Rejects positions outside channelList, including -1 from an unbound row.
        if (!(position >= 0 && position < channelList.size())) {
            BCLog.e(TAG, "clickSwitchButton: position error " + position);
            return;
        }

        Channel channel = channelList.get(position);
        if (channel == null || channel.getIsVideoLostFromSDK()) {
            BCLog.i(TAG, "click video loss channel " + position);
            return;
        }


        channel.postAsync(() -> {
            BC_FTP_TASK_BEAN bean = channel.getChannelBean().getFtpTask();
            bean.setIsEnable(isOn);
            return channel.remoteSetFtpTask(bean);
        }, 2067, (result, status, data) -> {
            if (status != 0) {
                BCLog.e(TAG, "E_BC_CMD_SET_FTPTASK error: " + status);
                Utility.showToast(R.string.common_operate_failed);
                mView.refreshChannelState(position);
                return;
            }
            // Only a successful write updates the row bean; on failure the row is refreshed with
            // its old value, so it redraws unchanged.
            dataList.get(position).setSwitchOn(isOn);
            mView.refreshChannelState(position);
        });
    }

    @Override
    public Channel getSelectChannel(int position) {
        // Returns null for out-of-range positions, and also for null entries in the list.
        if (position >= 0 && position < channelList.size()) {
            return channelList.get(position);
        }
        BCLog.e(TAG, "clickSwitchButton: position error " + position);
        return null;
    }

}
