/*
 * Loads and edits buzzer alarm-output switches for the device currently being edited: one
 * device-wide main switch plus one switch per channel. getData must run before the other calls. It
 * fills channelList, queues fetch tasks on a fresh MultiTaskUIHandler, opens the device, runs the
 * tasks and then builds dataList. createDataList adds exactly one ChannelSwitchDataBean per
 * channel in channelList order, so a view position indexes both lists. setChannelData writes to
 * the same per-channel config that was read: the buzzer task if the device supports it, otherwise
 * the motion config's audio warning flag.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import com.android.bc.bean.channel.BC_BUZZER_TASK_BEAN;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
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

/**
 * Binds itself to the view in the constructor and serves all of the view's switch, load and
 * selection calls.
 */
public class BuzzerMainSwitchPresenter implements MainSwitchContract.Presenter {

    private static final String TAG = "BuzzerMainSwitchPresenter";

    /**
     * A new handler is built on each getData call, so each load queues and runs its own set of
     * tasks.
     */
    private MultiTaskUIHandler handler;
    private final MainSwitchContract.View mView;
    private final Device device;
    /**
     * Its order defines the positions used by setChannelData and getSelectChannel; null entries
     * are kept and shown as video-loss rows.
     */
    private List<Channel> channelList;
    /**
     * Stays null until the first successful device open has run createDataList.
     */
    private ArrayList<ChannelSwitchDataBean> dataList;

    public BuzzerMainSwitchPresenter(MainSwitchContract.View view) {
        mView = view;
        // Registration happens before the device lookup, so the view holds this presenter even
        // when no edit device is set.
        view.setPresenter(this);
        // May be null; getData then reports a failed load with no rows.
        device = GlobalAppManager.getInstance().getEditDevice();
    }

    @Override
    public boolean isShowMainSwitch() {
        // The same ability flag decides whether getBuzzerData queues the main-switch fetch.
        return device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch();
    }

    @Override
    public boolean isMainSwitchOn() {
        // Only a cached iMainSwitch of exactly 1 counts as on; 0 or any other value reads as off.
        return device.getDeviceBean().getBuzzerAlarmOutEnable().iMainSwitch() == 1;
    }

    @Override
    public boolean isShowSetting() {
        // The buzzer screen never shows the setting entry, whatever the main switch state.
        return false;
    }

    @Override
    public void getData() {
        // Every early failure reports false with a null list, so the view has no rows to draw.
        if (device == null) {
            BCLog.e(TAG, "getData: device is null");
            mView.showLoadResult(false, null);
            return;
        }
        channelList = device.getChannelListUnsorted();
        // An empty channel list is treated as a failed load rather than an empty screen.
        if (channelList == null || channelList.size() == 0) {
            BCLog.e(TAG, "getData: channelList is null");
            mView.showLoadResult(false, null);
            return;
        }
        // Tasks are only queued here; they run after the device opens and onSuccess calls start.
        handler = new MultiTaskUIHandler();
        getBuzzerData();

        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // createDataList runs whatever the combined result is, so the view gets a row list
                // together with the result even when a fetch failed.
                handler.start(result -> {
                    createDataList();
                    mView.showLoadResult(result, dataList);
                });
            }

            @Override
            public void onError(int errorCode) {
                BCLog.e(TAG, "getData onError: " + errorCode);
                mView.showLoadResult(false, null);
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "getData onWrongPassword");
                mView.showLoadResult(false, null);
            }
        });
    }

    private void getBuzzerData() {

        //main switch status
        if (device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch()) {
            // Each task wraps the remote call's int return in BC_RSP_CODE.SUCCEED, which the
            // handler uses to judge the task's outcome.
            handler.addTask(2259, device, () -> {
                int result = device.remoteGetBuzzerEnable();
                return BC_RSP_CODE.SUCCEED(result);
            });
        }

        //channel switch
        for (Channel channel : channelList) {
            // Null and video-lost channels get no fetch, but createDataList still makes a row for
            // each of them.
            if (channel == null) {
                BCLog.e(TAG, "getData: channel is null");
                continue;
            }

            if (channel.getIsVideoLostFromSDK()) {
                continue;
            }

            // The device-level buzzer-task capability applies to every channel; otherwise each
            // channel falls back to motion config only if it supports triggering audio, and a
            // channel with neither gets no task.
            if (device.isSupportBuzzerTask()) {
                handler.addTask(2249, channel, () -> {
                    int result = channel.remoteGetBuzzerTaskInfo();
                    return BC_RSP_CODE.SUCCEED(result);
                });
            } else if (channel.getDBAbilityInfo().getSupportMDTriggerAudio()) {
                handler.addTask(2007, channel, () -> {
                    int result = channel.remoteGetMotion();
                    return BC_RSP_CODE.SUCCEED(result);
                });
            }
        }
    }

    /**
     * Rows are chosen in priority order: null channel, video loss, privacy (sleep) mode, then the
     * switch value. For example, a channel in sleep mode whose buzzer task is enabled still yields
     * a privacy row with isSwitchOn false.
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

            // A channel matching neither branch keeps the bean defaults: switch off and no
            // schedule support.
            if (device.isSupportBuzzerTask()) {
                bean.setSwitchOn(channel.getChannelBean().getBuzzerTask().getIsEnable());
                bean.setSupportSchedule(true);
            } else if (channel.getDBAbilityInfo().getSupportMDTriggerAudio()) {
                bean.setSwitchOn(channel.getChannelBean().getMotionConfig().getIsAudioWarning());
                bean.setSupportSchedule(false);
            }
            dataList.add(bean);
        }
    }

    @Override
    public void setMainSwitchData(boolean isOn) {
        // postAsync runs the lambda and passes its outcome to the callback along with the given
        // command id.
        device.postAsync(() -> {
            // The cached device config is changed in place before it is sent.
            BC_ALARM_OUT_ENABLE_CFG_BEAN config = device.getDeviceBean().getBuzzerAlarmOutEnable();
            config.iMainSwitch(isOn);
            config.setValidParam(false, true);
            return device.remoteSetBuzzerEnable(config);
        }, 2260, (result, errorCode, params) -> {
            // refreshMainSwitch runs on success and on failure alike, so the view re-reads
            // isMainSwitchOn either way.
            if(errorCode != 0){
                BCLog.e(TAG, "setMainSwitchData error: "+errorCode);
                Utility.showToast(R.string.common_operate_failed);
            }
            mView.refreshMainSwitch();
        });
    }

    @Override
    public void setChannelData(int position, boolean isOn) {
        // Positions are checked against channelList, which has the same length as dataList.
        if (position < 0 || position >= channelList.size()) {
            BCLog.e(TAG, "clickSwitchButton: position error " + position);
            return;
        }
        Channel channel = channelList.get(position);
        // Null or video-lost positions are ignored with no view refresh.
        if (channel == null || channel.getIsVideoLostFromSDK()) {
            BCLog.i(TAG, "click video loss channel " + position);
            return;
        }
        // This uses the same branch choice as getBuzzerData, so the field written is the field
        // that was loaded.
        if (device.isSupportBuzzerTask()) {
            channel.postAsync(() -> {
                BC_BUZZER_TASK_BEAN bean = channel.getChannelBean().getBuzzerTask();
                bean.setIsEnable(isOn);
                return channel.remoteSetBuzzerTask(bean);
            }, 2250, (result, errorCode, params) -> {
                // On failure the row keeps its old value and the refresh lets the view put the
                // toggle back. On success, turning position 2 on first sets dataList[2] to on and
                // then refreshes row 2.
                if (errorCode != 0) {
                    BCLog.e(TAG, "E_BC_CMD_SET_BUZZER_TASK error: " + errorCode);
                    Utility.showToast(R.string.common_operate_failed);
                    mView.refreshChannelState(position);
                } else {
                    dataList.get(position).setSwitchOn(isOn);
                    mView.refreshChannelState(position);
                }
            });
        } else if (channel.getDBAbilityInfo().getSupportMDTriggerAudio()) {
            channel.postAsync(() -> {
                BC_MOTION_CFG_BEAN bean = channel.getChannelBean().getMotionConfig();
                bean.setIsAudioWarning(isOn);
                return channel.remoteSetMotionConfig(bean);
            }, 2008, (result, errorCode, params) -> {
                if (errorCode != 0) {
                    BCLog.e(TAG, "E_BC_CMD_SET_MOTION error: " + errorCode);
                    Utility.showToast(R.string.common_operate_failed);
                    mView.refreshChannelState(position);
                } else {
                    dataList.get(position).setSwitchOn(isOn);
                    mView.refreshChannelState(position);
                }
            });
        }
    }

    @Override
    public Channel getSelectChannel(int position) {
        // Returns null for an out-of-range position, and also for a valid position that holds a
        // null channel.
        if (position < 0 || position >= channelList.size()) {
            BCLog.e(TAG, "clickSwitchButton: position error " + position);
            return null;
        }
        return channelList.get(position);
    }

}
