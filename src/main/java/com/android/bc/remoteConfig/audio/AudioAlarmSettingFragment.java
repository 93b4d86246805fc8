/*
 * Shows and edits a channel's alarm-sound settings: the main sound toggle, the pre-alarm toggle
 * and its test button, and links to siren, schedule and arming-rule pages. On entry it opens the
 * device and queues one read per supported configuration in a MultiTaskUIHandler. When every read
 * succeeds, refreshDataAndItems rebuilds each row's visibility and state from the beans cached on
 * the channel and device. Each toggle sends a remote set command through postAsync with a command
 * id and a callback. The callback is kept in a field so it can be unsubscribed before the next
 * request and when the page is destroyed. On a nonzero status the toggle is flipped back and a
 * toast is shown; on success the rows are rebuilt from the cached beans.
 */
package com.android.bc.remoteConfig.audio;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;
import com.android.bc.remoteConfig.schedule.v1.audio.AudioScheduleFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCToast;
import com.bc.library.component.RemoteToggleView;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class AudioAlarmSettingFragment extends TempBaseLoadingFragment {

    private final static String TAG = "AudioAlarmSettingFragment";

    private ImageView mTestSoundButton;

    private RemoteToggleView mPreAlarmItem;
    private RemoteSubItemView mAlarmRuleItem;
    private LinearLayout mPreAlarmLayout;

    private RemoteToggleView mAudioEnableItem;
    private RemoteSubItemView mSirenItem;
    private RemoteSubItemView mAudioScheduleItem;

    private PirNotOpenTipsView mNotOpenPirTips;

    private TextView mAudioAlarmDescriptionTv;

    /**
     * Shared by the initial load and setAudioScheduleEnable; each of them replaces it with a new
     * handler. It is cancelled and cleared in removeCallbacksOnDestroy.
     */
    private MultiTaskUIHandler mMultiTaskUIHandler;

    /**
     * Each set-command callback is kept so the same delegate can be unsubscribed before a repeat
     * request and again on destroy. The PIR callback is subscribed against the device; the others
     * are subscribed against the channel.
     */
    private ICallbackDelegate mSetPirSoundCallback;

    private ICallbackDelegate mSetMotionCallback;

    private ICallbackDelegate mSetPreAlarmCallback;

    private ICallbackDelegate mSetTestSoundCallback;

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        // When the page becomes visible again, for example after returning from a sub-page, the
        // rows are rebuilt from the cached beans. No new remote read is made here.
        if (!hidden){
            refreshDataAndItems();
        }
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.audio_alarm_setting_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.remote_config_page_notification_section_alarm_sound_item_label;
    }

    @Override
    protected void onTitleRightButtonClick() {
        // nothing to do.
    }

    @Override
    protected void findContainerChildViews() {
        View view = getView();
        // Without a root view, none of the child view fields are assigned.
        if (view == null){
            return;
        }

        mAudioAlarmDescriptionTv = view.findViewById(R.id.sound_alarm_description_tv);

        mAudioEnableItem = view.findViewById(R.id.enable_item_audio_alarm);
        mSirenItem = view.findViewById(R.id.siren_config_item);

        mPreAlarmLayout = view.findViewById(R.id.pre_alarm_layout);
        mPreAlarmItem = view.findViewById(R.id.pre_alarm_sound_item);
        mTestSoundButton = view.findViewById(R.id.test_sound_button);

        mAudioScheduleItem = view.findViewById(R.id.audio_schedule_item);
        mNotOpenPirTips = view.findViewById(R.id.audio_alarm_not_open_pir_tips_view);
        mAlarmRuleItem = view.findViewById(R.id.alarmRuleItem);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        final Device globalSelDevice = getEditDevice();
        final Channel globalSelChannel = getEditChannel();

        // Returns before any load mode is set, so no read is started and the page keeps whatever
        // state the base class gave it.
        if (globalSelChannel == null || globalSelDevice == null){
            return;
        }
        // IPC devices and home-base IPCs get the siren description; all other devices get the
        // buzzer text.
        if ((globalSelDevice.getIsIPCDevice() || getIsHomeBaseIpc())){
            mAudioAlarmDescriptionTv.setText(com.mcu.bralerex.R.string.remote_config_siren_describe);
        } else {
            mAudioAlarmDescriptionTv.setText(com.mcu.bralerex.R.string.remote_config_buzzer_describe);
        }

        setLoadMode(LOADING_MODE);

        // A fresh handler is created on each entry. A read task is added only for the abilities
        // that the channel or device reports.
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        globalSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                BCLog.d(TAG, "mCmdChannelId: " + mCmdChannelId);
                if (globalSelChannel.getIsSupportAudioTaskEnable()){
                    // Each task pairs a command id and its target with a lambda that wraps the
                    // remote get's return value in BC_RSP_CODE.SUCCEED.
                    mMultiTaskUIHandler.addTask(2183, globalSelChannel,
                            () -> BC_RSP_CODE.SUCCEED(globalSelChannel.remoteGetAudioTaskInfo()));
                }
                if (globalSelDevice.getIsSupportRfConfig(mCmdChannelId)){
                    mMultiTaskUIHandler.addTask(2172, globalSelDevice,
                            () -> BC_RSP_CODE.SUCCEED(globalSelDevice.remoteGetRfAlarmConfig(mCmdChannelId)));
                }
                if (globalSelChannel.isSupportMdAudio()){
                    mMultiTaskUIHandler.addTask(2007, globalSelChannel,
                            () -> BC_RSP_CODE.SUCCEED(globalSelChannel.remoteGetMotion()));
                }
                if (globalSelChannel.getSupportPreAudioAlarm()){
                    mMultiTaskUIHandler.addTask(2219, globalSelChannel,
                            () -> BC_RSP_CODE.SUCCEED(globalSelChannel.remoteGetRingtoneCfg()));
                }

                // The batch is started from the device's post. If every task succeeds, the rows
                // are rebuilt before success mode is shown; otherwise the page switches to fail
                // mode.
                globalSelDevice.post(() -> mMultiTaskUIHandler.start(isSuccess -> {
                    if (isSuccess){
                        refreshDataAndItems();
                        setLoadMode(LOAD_SUCCESS_MODE);
                    } else {
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                }));
            }

            @Override
            public void onError(int errorCode) {
                setLoadMode(DEVICE_OPEN_FAIL_MODE);
            }

            @Override
            public void onWrongPassword() {
                setLoadMode(DEVICE_OPEN_PASSWORD_ERROR_MODE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();

        mAudioScheduleItem.setOnClickListener(v -> {
            try {
                // A nonzero schedule XML version opens the newer ScheduleFragment with type 4, and
                // zero opens the older AudioScheduleFragment. If a null bean in the chain throws,
                // the code also falls back to the older page.
                int scheduleVer = getEditChannel().getChannelBean().getAudioTask().getXmlVer();
                if (scheduleVer != 0){
                    goToSubFragment(ScheduleFragment.newInstance(
                            Utility.getResString(com.mcu.bralerex.R.string.common_view_schedule),
                            4));
                } else {
                    goToSubFragment(new AudioScheduleFragment());
                }
            } catch (Exception e){
                goToSubFragment(new AudioScheduleFragment());
                e.printStackTrace();
            }
        });

        mSirenItem.setOnClickListener(v -> goToSubFragment(new RingtoneModeFragment()));

        mAudioEnableItem.setOnToggleItemClickListener((toggleView, isOn) -> onSwitch(isOn));

        mPreAlarmItem.setOnToggleItemClickListener((toggleView, isOn) -> setPreAlarmItem(isOn));
        mTestSoundButton.setOnClickListener(v -> setTestSound());

        mAlarmRuleItem.setOnClickListener(v -> {
            // Opens the WhistleSchedule remote-config route, passing the device UUID, channel id
            // and channel type. Nothing opens when the device or channel is missing.
            RouterAppPath.RemoteConfig.Router router = RouterAppPath.RemoteConfig.Router.WhistleSchedule;
            BCLog.d(TAG, "jumpToRnRemoteConfigWithChannel() called with: router = [" + router + "]");
            final Device globalSelDevice = getEditDevice();
            final Channel globalSelChannel = getEditChannel();
            if (globalSelDevice == null || globalSelChannel == null){
                return;
            }
            RnServiceImpl.INSTANCE.jumpToRemoteConfig(
                router, globalSelDevice.getDeviceUUid(), globalSelChannel.getChannelId(),
                globalSelChannel.getType()
            );
        });
    }

    private void onSwitch(boolean isOn) {
        BCLog.i(TAG, "click audioEnableItem, onSwitch = " + isOn + " uid = " + getEditChannel().getUidFromDB());
        // The checks run in the same order refreshDataAndItems uses to read isSubOn: task enable
        // with schedule, then motion-detection audio, then PIR audio. This keeps the toggle
        // writing to the same setting it displays. If no branch matches, no command is sent and
        // the toggle keeps its tapped state.
        if (getEditChannel().getIsSupportAudioAlarmSchedule() && getEditChannel().getIsSupportAudioTaskEnable()) {
            setAudioScheduleEnable(isOn);
        } else if (getEditChannel().isSupportMdAudio()) {
            setMotionSound(isOn);
        } else if (getEditChannel().getIsSupportPirAudioToggle(mCmdChannelId)) {
            setPirSound(isOn);
        }
    }

    private void setPirSound(final boolean isWantOn) {
        final Device globalSelDevice = getEditDevice();
        mAudioEnableItem.setIsLoading(true);
        // The previous callback is dropped first, so a result from an earlier tap no longer
        // reaches this page.
        CmdSubscriptionCenter.unsubscribe(globalSelDevice, mSetPirSoundCallback);
        globalSelDevice.postAsync(() -> getEditDevice().remoteSetRfAudioConfig(isWantOn, mCmdChannelId),
                                  2173, mSetPirSoundCallback = (isSuccess, statusCode, other) -> {
                    // Any nonzero status counts as failure, whatever isSuccess says. The callback
                    // returns without a refresh, and showSwitchFailed flips the toggle back.
                    if (statusCode != 0){
                        showSwitchFailed(isWantOn);
                        return;
                    }

                    // On success, the loading state is cleared and the rows are re-read from the
                    // cached configuration.
                    mAudioEnableItem.setIsLoading(false);
                    refreshDataAndItems();
                });
    }

    private void setMotionSound(final boolean isWantOn) {
        Log.d(getClass().getName(), "test (setMotionSound) --- isWantOn = " + isWantOn);

        mAudioEnableItem.setIsLoading(true);
        final Channel globalSelChannel = getEditChannel();
        CmdSubscriptionCenter.unsubscribe(globalSelChannel, mSetMotionCallback);
        globalSelChannel.postAsync(() -> {
            // Takes the cached motion configuration, changes only its audio-warning flag and sends
            // that bean. Its other fields go out as they were last read.
            BC_MOTION_CFG_BEAN bcSetMdCfgBody = globalSelChannel.getChannelBean()
                                                                .getMotionConfig();
            bcSetMdCfgBody.setIsAudioWarning(isWantOn);
            return globalSelChannel.remoteSetMotionConfig(bcSetMdCfgBody);
        }, 2008, mSetMotionCallback = (isSuccess, statusCode, other) -> {
            if (statusCode != 0){
                showSwitchFailed(isWantOn);
                return;
            }

            mAudioEnableItem.setIsLoading(false);
            refreshDataAndItems();
            Log.d(getClass().getName(), "test (successCallback) ---isWantOn =  " + isWantOn);
        });
    }


    // close -> 0
    // open -> 1
    private void setPreAlarmItem(final boolean isWantOn) {
        mPreAlarmItem.setIsLoading(true);
        final Channel globalSelChannel = getEditChannel();
        // Drops the earlier pre-alarm callback before sending, in the same way setPirSound does.
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetPreAlarmCallback);
        globalSelChannel.postAsync(() -> {
            // Edits the cached ringtone configuration's pre-alarm value and sends the whole bean.
            BC_RINGTONE_CFG_BEAN settingInfo = globalSelChannel.getChannelBean()
                                                                .getRingtoneConfig();

            settingInfo.iPreAlarm(isWantOn ? 1 : 0);
            return globalSelChannel.remoteSetRingtoneCfg(settingInfo);
        }, 2220, mSetPreAlarmCallback = (isSuccess, statusCode, other) -> {
            // A failure reverts only the pre-alarm toggle; the main sound toggle is left as it is.
            if (statusCode != 0){
                showPreAlarmSwitchFailed(isWantOn);
                return;
            }

            mPreAlarmItem.setIsLoading(false);
            refreshDataAndItems();
        });
    }

    /**
     * Sends a one-shot test of the pre-alarm sound. No loading state is shown, and the result
     * appears only as a toast. This is the only sender that checks its stored callback for null
     * before unsubscribing.
     */
    private void setTestSound() {
        final Channel globalSelChannel = getEditChannel();
        if (mSetTestSoundCallback != null) {
            CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetTestSoundCallback);
        }
        globalSelChannel.postAsync(globalSelChannel::remoteManualTestPreAlarm, 2218,
                                   mSetTestSoundCallback = (isSuccess, statusCode, other) -> {
                    if (statusCode != 0){
                        // A nonzero status shows the audition-failed toast. Success shows a bottom
                        // toast with the pre-alarm test tip.
                        Utility.showToast(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_audition_failed);
                        return;
                    }

                    BCToast.showBottomToast(getContext(),
                            Utility.getResString(com.mcu.bralerex.R.string.remote_setting_pre_alarm_sound_test_tip),
                            1, true);
                });
    }

    private void showSwitchFailed(boolean isWantOn) {
        mAudioEnableItem.setIsLoading(false);
        // Restores the state from before the tap. For example, a tap that turns the toggle on and
        // then fails leaves it off.
        mAudioEnableItem.setIsToggleOn(!isWantOn);
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }

    private void showPreAlarmSwitchFailed(boolean isWantOn) {
        mPreAlarmItem.setIsLoading(false);
        mPreAlarmItem.setIsToggleOn(!isWantOn);
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }

    /**
     * Sends the task-enable command and, when pre-alarm is supported, sets pre-alarm to the same
     * value in the same batch. Turning the alarm sound off therefore also writes pre-alarm as 0.
     * If any task fails, only the main toggle is reverted.
     */
    private void setAudioScheduleEnable(final boolean isWantOn) {
        mAudioEnableItem.setIsLoading(true);
        final Channel globalSelChannel = getEditChannel();
        // Replaces the shared handler, so removeCallbacksOnDestroy cancels this batch rather than
        // the initial load.
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        mMultiTaskUIHandler.addTask(2184, globalSelChannel,
                () -> BC_RSP_CODE.SUCCEED(globalSelChannel.remoteSetAudioTask(isWantOn)));
        if (globalSelChannel.getSupportPreAudioAlarm()){
            mMultiTaskUIHandler.addTask(2220, globalSelChannel, () -> {
                BC_RINGTONE_CFG_BEAN settingInfo = globalSelChannel.getChannelBean()
                                                                   .getRingtoneConfig();
                settingInfo.iPreAlarm(isWantOn ? 1 : 0);
                return BC_RSP_CODE.SUCCEED(globalSelChannel.remoteSetRingtoneCfg(settingInfo));
            });
        }
        getEditDevice().post(() -> mMultiTaskUIHandler.start(isSuccess -> {
            if (isSuccess){
                mAudioEnableItem.setIsLoading(false);
                refreshDataAndItems();
            } else {
                showSwitchFailed(isWantOn);
            }
        }));
    }

    @Override
    protected void refreshDataAndItems() {
        try {
            final Channel globalSelChannel = getEditChannel();

            // main audio switch show
            boolean isMainShow = globalSelChannel.isSupportAudioAlarmToggle(mCmdChannelId);

            // sub audio switch
            boolean isSubOn = false;
            if (isMainShow){
                // isSubOn comes from the first supported source in the same order onSwitch writes.
                // It stays false when none of them match.
                if (globalSelChannel.getIsSupportAudioAlarmSchedule() && globalSelChannel.getIsSupportAudioTaskEnable()) {
                    isSubOn = globalSelChannel.getChannelBean().getAudioTask().getIsEnable();
                } else if (globalSelChannel.isSupportMdAudio()) {
                    isSubOn = globalSelChannel.getChannelBean()
                                              .getMotionConfig()
                                              .getIsAudioWarning();
                } else if (globalSelChannel.getIsSupportPirAudioToggle(mCmdChannelId)) {
                    isSubOn = getEditDevice().getCommonBean()
                                             .getRFAlarmConfig(mCmdChannelId)
                                             .getIsAudioWarning();
                }

                // audio schedule item show
                if (isSubOn && globalSelChannel.getIsSupportAudioAlarmSchedule()) {
                    mAudioScheduleItem.setVisibility(View.VISIBLE);
                    // AI-capable channels show the schedule row with an extra tip line; other
                    // channels show the title only.
                    if (globalSelChannel.getIsSupportAi()){
                        mAudioScheduleItem.setData(Utility.getResString(com.mcu.bralerex.R.string.common_view_schedule), "", true,
                                Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_schedule_lable_tip));
                    } else {
                        mAudioScheduleItem.setData(com.mcu.bralerex.R.string.common_view_schedule, "", true);
                    }
                } else {
                    mAudioScheduleItem.setVisibility(View.GONE);
                }

                // Pir not opening tips show
                if (isSubOn && getEditDevice().getIsSupportRfConfig(mCmdChannelId)) {
                    // The PIR tip is handled only while the sound is on and the device supports RF
                    // config. The tip's visibility is driven by the PIR enable flag.
                    final BC_RF_ALARM_CFG_BEAN PIR_CONFIG =
                        getEditDevice().getCommonBean().getRFAlarmConfig(mCmdChannelId);
                    mNotOpenPirTips.setVisibleByState(PIR_CONFIG.getIsEnable());
                    mNotOpenPirTips.setMessage(
                        Utility.getResString(com.mcu.bralerex.R.string.remote_config_no_alerts_when_pir_off)
                    );
                } else {
                    mNotOpenPirTips.setVisibility(View.GONE);
                }

                // Hides the description, main toggle and schedule row when this channel's sound is
                // driven by linkage. That is the case if the device itself supports linkage IPC,
                // or if an NVR or home base has a channel that supports it. The pre-alarm and
                // siren rows below still follow isSubOn.
                final Device globalSelDevice = globalSelChannel.getDevice();
                if (globalSelChannel.getDevice().getDBAbilityInfo().getIsSupportLinkageIPC()
                        || ((globalSelDevice.getIsNVRDevice() || globalSelDevice.getIsHomeBaseDevice())
                        && globalSelChannel.getDBAbilityInfo().getIsSupportLinkageIPC())){
                    // linkage for others , hide this alert sound item
                    mAudioAlarmDescriptionTv.setVisibility(View.GONE);
                    mAudioEnableItem.setVisibility(View.GONE);
                    mAudioScheduleItem.setVisibility(View.GONE);
                } else {
                    // this channel controls the alert sound alone
                    mAudioEnableItem.setVisibility(View.VISIBLE);
                    mAudioEnableItem.setData(
                            com.mcu.bralerex.R.string.remote_config_page_notification_section_alarm_sound_item_label,
                            isSubOn, true);
                }
            } else {
                // With no main toggle, isSubOn stays false, so the pre-alarm row is hidden again
                // below.
                mAudioScheduleItem.setVisibility(View.GONE);
                mAudioEnableItem.setVisibility(View.GONE);
                mPreAlarmLayout.setVisibility(View.GONE);
            }

            // pre alert sound item show
            BC_RINGTONE_CFG_BEAN settingInfo = globalSelChannel.getChannelBean().getRingtoneConfig();
            // The pre-alarm row appears only when the sound is on, pre-alarm is supported and a
            // ringtone bean is cached. It reads as on only for a value of exactly 1.
            if (isSubOn && globalSelChannel.getSupportPreAudioAlarm() && settingInfo != null) {
                mPreAlarmLayout.setVisibility(View.VISIBLE);
                mPreAlarmItem.setData(Utility.getResString(com.mcu.bralerex.R.string.remote_setting_pre_alarm_title),
                        settingInfo.iPreAlarm() == 1, false,
                        Utility.getResString(com.mcu.bralerex.R.string.remote_setting_pre_alarm_description));
            } else {
                mPreAlarmLayout.setVisibility(View.GONE);
            }

            //Siren Item show
            if (!isMainShow || isSubOn) {
                // The siren row is shown when no main toggle exists, or when the sound is on, and
                // only if custom ringtones are supported. For example, a shown main toggle with
                // the sound off hides the row.
                if (globalSelChannel.getIsSupportCustomRingtone()) {
                    mSirenItem.setData(com.mcu.bralerex.R.string.alarm_sound_page_title, "", true);
                    mSirenItem.setVisibility(View.VISIBLE);
                    // This runs after the pre-alarm visibility has been set, because it reads that
                    // layout's visibility to decide whether the siren is the bottom item.
                    mSirenItem.setIsBottomItem(mPreAlarmLayout.getVisibility() != View.GONE);
                } else {
                    mSirenItem.setVisibility(View.GONE);
                }
            } else {
                // alarm sound is off, hide this siren item
                mSirenItem.setVisibility(View.GONE);
            }

            Device globalSelDevice = globalSelChannel.getDevice();
            // Uses only the NVR or home-base channel-linkage part of the earlier linkage check.
            // Device-level linkage alone hides the sound rows but does not show the arming-rule
            // row.
            if ((globalSelDevice.getIsNVRDevice() || globalSelDevice.getIsHomeBaseDevice())
                    && globalSelChannel.getDBAbilityInfo().getIsSupportLinkageIPC()) {
                mAlarmRuleItem.setData(Utility.getResString(com.mcu.bralerex.R.string.arming_rules), "", true,
                        Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_schedule_lable_tip));
                mAlarmRuleItem.setVisibility(View.VISIBLE);
            } else {
                mAlarmRuleItem.setVisibility(View.GONE);
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Each stored callback is unsubscribed from the same target it was posted on: the device
        // for PIR, the channel for the rest. The handler is then cancelled and cleared.
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mSetPirSoundCallback);
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetMotionCallback);
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetPreAlarmCallback);
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetTestSoundCallback);
        if (mMultiTaskUIHandler != null){
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }
    }

    @Override
    public String getModuleName() {
        // Module name reported to the base class.
        return "RemoteConfig";
    }
}
