/*
 * Shows a channel's alarm-sound settings and sends the user's changes to the device. On entry it
 * opens the device and queues reads into a MultiTaskUIHandler, chosen by the channel's feature
 * flags. Once they all finish it calls refreshDataAndItems, which draws every row from the config
 * beans cached on the channel and device. Each toggle sends one set command through postAsync,
 * with a reply listener kept in a field; the setter first unsubscribes the previous listener so an
 * earlier reply no longer acts on the row. A failed set puts the toggle back to its state before
 * the tap, and removeCallbacksOnDestroy drops every listener and cancels the task handler.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.schedule.v1.audio.AudioScheduleFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;

public class AudioAlarmSettingFragment extends TempBaseLoadingFragment
{
    // =========================================================================================
    // =============================------- xml控件变量声明 -------===========================
    // =========================================================================================
    private TextView mAudioAlarmDescriptionTv;
    /**
     * Master alarm-sound toggle; the command it sends depends on the branch onSwitch takes.
     */
    private RemoteToggleView mAudioEnableItem;
    private RemoteSubItemView mSirenItem;
    /**
     * Holds both the pre-alarm toggle and the test button, so hiding this layout hides both.
     */
    private LinearLayout mPreAlarmLayout;
    private RemoteToggleView mPreAlarmItem;
    private ImageView mTestSoundButton;

    private RemoteSubItemView mAudioScheduleItem;
    private PirNotOpenTipsView mNotOpenPirTips;

    // =========================================================================================
    // ============================------- 本Fragment的控件变量声明 -------==========================
    // =========================================================================================
    private MultiTaskUIHandler mMultiTaskUIHandler;

    /**
     * Reply listeners for the latest set command of each kind, kept so the next tap on the same
     * control and removeCallbacksOnDestroy can unsubscribe them; the PIR one is subscribed on the
     * device, the others on the channel.
     */
    private ICallbackDelegate mSetMotionCallback;
    private ICallbackDelegate mSetPirSoundCallback;
    private ICallbackDelegate mSetPreAlarmCallback;
    private ICallbackDelegate mSetTestSoundCallback;

    // =========================================================================================
    // ================================------- 本Fragment生命周期函数 -------============================
    // =========================================================================================

    @Override
    protected void onFragmentHiddenChanged(boolean hidden)
    {
        // Coming back from a sub-page such as the schedule or ringtone page redraws from the
        // cached beans without a new device read.
        if(!hidden)
        {
            refreshDataAndItems();
        }
        return;
    }

    @Override
    protected void findContainerChildViews()
    {
        View container = getView();
        // Before the view exists every view field stays unassigned.
        if(container == null)
        {
            return;
        }
        mAudioAlarmDescriptionTv = (TextView)container.findViewById(R.id.sound_alarm_description_tv);
        mAudioEnableItem = (RemoteToggleView)container.findViewById(R.id.enable_item);
        mSirenItem = (RemoteSubItemView)container.findViewById(R.id.siren_config_item);

        // 报警音前置开关
        mPreAlarmLayout = (LinearLayout)container.findViewById(R.id.pre_alarm_layout);
        mPreAlarmItem = (RemoteToggleView)container.findViewById(R.id.pre_alarm_sound_item);
        mTestSoundButton = (ImageView)container.findViewById(R.id.test_sound_button);

        mAudioScheduleItem = (RemoteSubItemView)container.findViewById(R.id.audio_schedule_item);
        mNotOpenPirTips = (PirNotOpenTipsView)container.findViewById(R.id.audio_alarm_not_open_pir_tips_view);
    }

    @Override
    protected void callGetDataOnEnterPage()
    {
        Device device = getEditDevice();
        Channel channel = getEditChannel();

        // Without both a device and a channel no read is queued and the load mode is left
        // unchanged.
        if(channel == null || device == null)
        {
            return;
        }

        // IPC显示警笛说明，其他设备显示蜂鸣器说明
        if(device.getIsIPCDevice())
        {
            mAudioAlarmDescriptionTv.setText(R.string.remote_config_siren_describe);
        }
        else
        {
            mAudioAlarmDescriptionTv.setText(R.string.remote_config_buzzer_describe);
        }

        setLoadMode(LOADING_MODE);

        // A fresh handler for each entry, so tasks queued on an earlier entry are not run again.
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        device.openDeviceAsync(new Device.OpenResultCallback()
        {
            @Override
            public void onSuccess()
            {
                // At most one enable-state read is queued, tried in this order: audio task (needs
                // both schedule and task-enable support), then PIR, then motion. For example, a
                // channel with a PIR audio toggle and motion audio but no audio schedule gets only
                // the PIR read.
                if(channel.getIsSupportAudioAlarmSchedule() && channel.getIsSupportAudioTaskEnable())
                {
                    // 新排程
                    mMultiTaskUIHandler.addTask(2183, channel, 8, () -> {
                        return BC_RSP_CODE.SUCCEED(channel.remoteGetAudioTaskInfo());
                    });
                }
                else if(channel.getIsSupportPirAudioToggle())
                {
                    // pir
                    mMultiTaskUIHandler.addTask(2172, device, 8, () -> {
                        // Index -1 is the same one refreshDataAndItems reads with getRFAlarmConfig
                        // and setPirSound writes with remoteSetRfAudioConfig.
                        return BC_RSP_CODE.SUCCEED(device.remoteGetRfAlarmConfig(-1));
                    });
                }
                else if(channel.isSupportMdAudio())
                {
                    // 移动侦测
                    mMultiTaskUIHandler.addTask(2007, channel, 8, () -> {
                        return BC_RSP_CODE.SUCCEED(channel.remoteGetMotion());
                    });
                }

                // The ringtone read is queued whichever branch ran above, because the pre-alarm
                // row needs it in every mode.
                if(channel.getSupportPreAudioAlarm())
                {
                    // 报警音前置
                    mMultiTaskUIHandler.addTask(2219, channel, 8, () -> {
                        return BC_RSP_CODE.SUCCEED(channel.remoteGetRingtoneCfg());
                    });
                }

                // Tasks start only after all of them are queued; finished is false when any task
                // did not succeed, and the fail mode is shown instead of rows.
                device.post(() -> {
                    mMultiTaskUIHandler.start((finished) -> {
                        if(finished)
                        {
                            refreshDataAndItems();
                            // Rows are filled before the success mode reveals them.
                            setLoadMode(LOAD_SUCCESS_MODE);
                        }
                        else
                        {
                            setLoadMode(LOAD_FAIL_MODE);
                        }
                    });
                });
            }

            @Override
            public void onError(int connectResult)
            {
                // Connection failure and wrong password get separate load modes.
                setLoadMode(DEVICE_OPEN_FAIL_MODE);
            }

            @Override
            public void onWrongPassword()
            {
                setLoadMode(DEVICE_OPEN_PASSWORD_ERROR_MODE);
            }
        });
    }

    @Override
    protected void setListener()
    {
        super.setListener();
        mAudioScheduleItem.setOnClickListener(v -> {
            // 报警声音定时项点击
            reportEvent("remoteSoundSchedule");
            try
            {
                // A non-zero XML version on the cached audio task selects the newer
                // ScheduleFragment with type 4; zero opens the older AudioScheduleFragment.
                if(getEditChannel().getChannelBean().getAudioTask().getXmlVer() != 0)
                {
                    // 新排程
                    goToSubFragment(ScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule), 4));
                }
                else
                {
                    // 老排程
                    goToSubFragment(new AudioScheduleFragment());
                }
            }
            catch(Exception e)
            {
                // Any exception while reading the version, such as a null channel bean or audio
                // task, also falls back to the older page.
                goToSubFragment(new AudioScheduleFragment());
                e.printStackTrace();
            }
        });
        mSirenItem.setOnClickListener(v -> {
            // ============== 铃声Item ============
            reportEvent("remoteSoundremoteEnterSiren");
            goToSubFragment(new RingtoneModeFragment());
        });
        mAudioEnableItem.setOnToggleItemClickListener((v, isOn) -> {
            // ============== 声音报警总开关 ============
            String firebasEvent = (isOn ? "remoteSoundEnable" : "remoteSoundDisable");
            reportEvent(firebasEvent);
            // onSwitch sends the change; showSwitchFailed puts the toggle back if the set fails.
            onSwitch(isOn);
        });

        // 报警音前置
        mPreAlarmItem.setOnToggleItemClickListener((view, isOn) -> {
            reportEvent("remote siren pre alarm");
            setPreAlarmItem(isOn);
        });

        // 报警音前置测试
        mTestSoundButton.setOnClickListener((view) -> {
            reportEvent("remote siren test sound");
            setTestSound();
        });
    }

    private void onSwitch(boolean isOn)
    {
        Log.d(getClass().getName(), "test (onSwitch) --- isOn = " + isOn);
        // Order here is audio task, then motion, then PIR; a channel supporting none of these
        // sends nothing.
        if(getEditChannel().getIsSupportAudioAlarmSchedule() && getEditChannel().getIsSupportAudioTaskEnable())
        {
            setAudioScheduleEnable(isOn);
        }
        else if(getEditChannel().isSupportMdAudio())
        {
            setMotionSound(isOn);
        }
        else if(getEditChannel().getIsSupportPirAudioToggle())
        {
            setPirSound(isOn);
        }
    }

    // PIR报警声开关
    private void setPirSound(boolean isOn)
    {
        Device device = getEditDevice();
        // The spinner is cleared by the success branch of the reply or by showSwitchFailed.
        mAudioEnableItem.setIsLoading(true);

        // 取消监听，防止出现错误和做出操作回退
        CmdSubscriptionCenter.unsubscribe(device, mSetPirSoundCallback);

        // The reply listener is assigned inline, so the field always holds the listener of the
        // latest tap.
        device.postAsync(new Device.DeviceCommand()
        {
            @Override
            public int sendCommand()
            {
                return getEditDevice().remoteSetRfAudioConfig(isOn, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int paramCode)
            {
            }
        }, 2173, mSetPirSoundCallback = (sender, msgID, paramIntCode) -> {
            // Any non-zero msgID counts as failure and restores the toggle to its earlier state.
            if(msgID != 0)
            {
                showSwitchFailed(isOn);
                return;
            }

            mAudioEnableItem.setIsLoading(false);
            // Redraws every row, since the pre-alarm row and the siren entry are shown or hidden
            // by the enable state read in refreshDataAndItems.
            refreshDataAndItems();
        });
    }

    // 移动侦测报警声开关
    private void setMotionSound(boolean isOn)
    {
        Log.d(getClass().getName(), "test (setMotionSound) --- isWantOn = " + isOn);
        mAudioEnableItem.setIsLoading(true);

        // 取消监听，防止出现错误和做出操作回退
        Channel channel = getEditChannel();
        CmdSubscriptionCenter.unsubscribe(channel, mSetMotionCallback);

        channel.postAsync(new Device.DeviceCommand()
        {
            @Override
            public int sendCommand()
            {
                // Only the audio warning flag is changed; the rest of the cached motion config is
                // sent back as it was read.
                BC_MOTION_CFG_BEAN motionInfo = channel.getChannelBean().getMotionConfig();
                motionInfo.setIsAudioWarning(isOn);
                return channel.remoteSetMotionConfig(motionInfo);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int paramCode)
            {
                // A send failure restores the toggle the same way a failed reply does.
                showSwitchFailed(isOn);
            }
        }, 2008, mSetMotionCallback = (sender, msgID, paramIntCode) -> {
            if(msgID != 0)
            {
                showSwitchFailed(isOn);
                return;
            }

            mAudioEnableItem.setIsLoading(false);
            refreshDataAndItems();
            Log.d(getClass().getName(), "test (successCallback) ---isWantOn =  " + isOn);
        });
    }

    /**
     * 切换报警音前置开关
     *
     * @param isOn 开关状态
     */
    private void setPreAlarmItem(boolean isOn)
    {
        mPreAlarmItem.setIsLoading(true);

        // 取消已有监听，防止出现错误和做出操作回退
        Channel channle = getEditChannel();
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetPreAlarmCallback);

        channle.postAsync(new Device.DeviceCommand()
        {
            @Override
            public int sendCommand()
            {
                // Pre-alarm is stored as 1 or 0; refreshDataAndItems treats only 1 as on.
                int setIsOn = isOn ? 1 : 0;
                BC_RINGTONE_CFG_BEAN ringtoneInfo = channle.getChannelBean().getRingtoneConfig();
                ringtoneInfo.iPreAlarm(setIsOn);
                // The whole ringtone config is sent back with just the pre-alarm field changed.
                return channle.remoteSetRingtoneCfg(ringtoneInfo);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int paramCode)
            {
                showPreAlarmSwitchFailed(isOn);
            }
        }, 2220, mSetPreAlarmCallback = (sender, msgID, paramIntCode) -> {
            if(msgID != 0)
            {
                showPreAlarmSwitchFailed(isOn);
                return;
            }

            mPreAlarmItem.setIsLoading(false);
            refreshDataAndItems();
        });
    }

    private void setTestSound()
    {
        Channel channle = getEditChannel();
        // 取消已有监听，防止出现错误和做出操作回退
        if(mSetTestSoundCallback != null)
        {
            CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetTestSoundCallback);
        }

        channle.postAsync(new Device.DeviceCommand()
        {
            @Override
            public int sendCommand()
            {
                // The test only plays a sound, so there is no toggle to restore; both failure
                // paths just show a toast.
                return channle.remoteManualTestPreAlarm();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int paramCode)
            {
                Utility.showToast(R.string.alarm_siren_custom_settings_page_audition_failed);
            }
        }, 2218, mSetTestSoundCallback = (sender, msgID, paramIntCode) -> {
            if(msgID != 0)
            {
                Utility.showToast(R.string.alarm_siren_custom_settings_page_audition_failed);
                return;
            }

            BCToast.showBottomToast(getContext(), Utility.getResString(R.string.remote_setting_pre_alarm_sound_test_tip), 1, true);
        });
    }

    /**
     * Restores the master toggle to !isOn, the state before the tap: a failed attempt to turn it
     * on sets it off again. Also clears its spinner.
     */
    private void showSwitchFailed(boolean isOn)
    {
        mAudioEnableItem.setIsLoading(false);
        mAudioEnableItem.setIsToggleOn(!isOn);
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    /**
     * Same restore for the pre-alarm toggle, used by both its send-failure and reply-failure
     * paths.
     */
    private void showPreAlarmSwitchFailed(boolean isOn)
    {
        mPreAlarmItem.setIsLoading(false);
        mPreAlarmItem.setIsToggleOn(!isOn);
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    /**
     * 设置音频任务是否使能，必要时同步设置报警音前置开关
     *
     * @param isWantOn 是否使能
     */
    private void setAudioScheduleEnable(boolean isWantOn)
    {
        mAudioEnableItem.setIsLoading(true);
        Channel channel = getEditChannel();
        // Replaces the handler held in the field, which is the one removeCallbacksOnDestroy
        // cancels.
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        mMultiTaskUIHandler.addTask(2184, channel, 8, () -> {
            return BC_RSP_CODE.SUCCEED(channel.remoteSetAudioTask(isWantOn));
        });

        // Makes pre-alarm follow the master switch. When the channel supports pre-alarm and its
        // toggle differs from the target, a second set is queued with the same id setPreAlarmItem
        // uses. For example, switching off while pre-alarm shows on queues both sets, while
        // switching on with pre-alarm already on queues only the audio-task set.
        if(channel.getSupportPreAudioAlarm() && mPreAlarmItem.getIsToggleOn() != isWantOn)
        {
            mMultiTaskUIHandler.addTask(2220, channel, 8, () -> {
                BC_RINGTONE_CFG_BEAN ringtoneInfo = channel.getChannelBean().getRingtoneConfig();
                ringtoneInfo.iPreAlarm(isWantOn ? 1 : 0);
                return BC_RSP_CODE.SUCCEED(channel.remoteSetRingtoneCfg(ringtoneInfo));
            });
        }

        getEditDevice().post(() -> {
            // finished is true only if every queued set succeeded; otherwise the master toggle is
            // restored and a failure toast is shown.
            mMultiTaskUIHandler.start((finished) -> {
                if(finished)
                {
                    mAudioEnableItem.setIsLoading(false);
                    refreshDataAndItems();
                }
                else
                {
                    showSwitchFailed(isWantOn);
                }
            });
        });
    }

    @Override
    protected void refreshDataAndItems()
    {
        try
        {
            // Stays false when the channel has no alarm-sound toggle, or in the old branch when
            // neither motion audio nor PIR audio is supported; false also hides the pre-alarm row
            // below.
            boolean isEnable = false;
            Channel channel = getEditChannel();
            if(channel.isSupportAudioAlarmToggle())
            {
                // New schedule mode takes the enable state from the cached audio task, and the
                // schedule entry appears only while that is enabled.
                if(channel.getIsSupportAudioAlarmSchedule())
                {
                    // 新排程SDK库, 音频排程
                    isEnable = channel.getChannelBean().getAudioTask().getIsEnable();
                    if(isEnable)
                    {
                        mAudioScheduleItem.setVisibility(View.VISIBLE);
                        // AI-capable channels get an extra tip text on the schedule entry.
                        if(channel.getIsSupportAi())
                        {
                            mAudioScheduleItem.setData(Utility.getResString(R.string.common_view_schedule), "", true, Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
                        }
                        else
                        {
                            mAudioScheduleItem.setData(R.string.common_view_schedule, "", true);
                        }
                    }
                    else
                    {
                        mAudioScheduleItem.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // 老排程SDK库, Pir、移动侦测
                    mAudioScheduleItem.setVisibility(View.GONE);
                    // Old mode never shows the schedule entry, and motion is checked before PIR.
                    if(channel.isSupportMdAudio())
                    {
                        // 移动侦测
                        isEnable = channel.getChannelBean().getMotionConfig().getIsAudioWarning();
                    }
                    else if(channel.getIsSupportPirAudioToggle())
                    {
                        // PIR
                        BC_RF_ALARM_CFG_BEAN rfAlarmConfig = getEditDevice().getCommonBean().getRFAlarmConfig(-1);
                        // The same config also drives the tip view, which takes its visibility
                        // from whether the PIR alarm itself is enabled.
                        isEnable = rfAlarmConfig.getIsAudioWarning();

                        // PIR改为报警项 关闭报警时开启允许声音报警会有提示语
                        mNotOpenPirTips.setVisibleByState(rfAlarmConfig.getIsEnable());
                        mNotOpenPirTips.setMessage(Utility.getResString(R.string.remote_config_no_alerts_when_pir_off));
                    }
                }
                mAudioEnableItem.setVisibility(View.VISIBLE);
                mAudioEnableItem.setData(R.string.remote_config_page_notification_section_alarm_sound_item_label, isEnable, true);
            }
            else
            {
                // Without the toggle feature all three rows are hidden, and isEnable stays false,
                // so the pre-alarm check below hides that row again.
                mAudioScheduleItem.setVisibility(View.GONE);
                mAudioEnableItem.setVisibility(View.GONE);
                mPreAlarmLayout.setVisibility(View.GONE);
            }

            // 报警音前置
            BC_RINGTONE_CFG_BEAN ringtoneInfo = channel.getChannelBean().getRingtoneConfig();
            // The row needs the master switch on, pre-alarm support and a cached ringtone config;
            // a null config hides the row instead of failing.
            if(isEnable && channel.getSupportPreAudioAlarm() && ringtoneInfo != null)
            {
                mPreAlarmLayout.setVisibility(View.VISIBLE);
                mPreAlarmItem.setData(Utility.getResString(R.string.remote_setting_pre_alarm_title), ringtoneInfo.iPreAlarm() == 1, false,  Utility.getResString(R.string.remote_setting_pre_alarm_description));
            }
            else
            {
                mPreAlarmLayout.setVisibility(View.GONE);
            }

            // 报警声项
            boolean isHideInfo = false;
            // The siren entry is hidden only when the channel has the master toggle and it is off.
            // For example, a channel without the toggle keeps isEnable false but isHideInfo false,
            // so its siren entry shows if custom ringtones are supported.
            if(channel.isSupportAudioAlarmToggle() && !isEnable)
            {
                isHideInfo = true;
            }

            if(!isHideInfo)
            {
                if(channel.getIsSupportCustomRingtone())
                {
                    mSirenItem.setData(R.string.alarm_sound_page_title, "", true);
                    mSirenItem.setVisibility(View.VISIBLE);
                    // Reads the pre-alarm visibility set just above, so this must run after that
                    // block.
                    mSirenItem.setIsBottomItem(mPreAlarmLayout.getVisibility() != View.GONE); // 上面有按钮需要补分隔线
                }
                else
                {
                    mSirenItem.setVisibility(View.GONE);
                }
            }
            else
            {
                mSirenItem.setVisibility(View.GONE);
            }
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void removeCallbacksOnDestroy()
    {
        // Each listener is removed from the same object it was posted to: the device for PIR, the
        // channel for the others.
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mSetPirSoundCallback);

        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetMotionCallback);
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetPreAlarmCallback);
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetTestSoundCallback);

        if(mMultiTaskUIHandler != null)
        {
            // The handler from the last load or schedule toggle is cancelled and dropped.
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }
    }

    // =========================================================================================
    // ===============================------- 通过基类实现的方法 -------=============================
    // =========================================================================================

    @Override
    protected SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView)
    {
        return null;
    }

    @Override
    protected boolean isHideContainerByDefault()
    {
        return true;
    }

    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.audio_alarm_setting_layout;
    }

    @Override
    protected int getTitleTextRes()
    {
        // The title uses the same string as the master toggle's label.
        return R.string.remote_config_page_notification_section_alarm_sound_item_label;
    }

    @Override
    protected void onTitleRightButtonClick()
    {
    }

    @Override
    public String getModuleName()
    {
        return "RemoteConfig";
    }
}
