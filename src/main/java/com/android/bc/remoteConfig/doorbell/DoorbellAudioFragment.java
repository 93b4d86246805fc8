/*
 * Shows and edits a doorbell channel's audio settings: audio recording on or off, visitor and
 * talk/reply volumes, a single volume slider, a visitor loudspeaker switch, and rows that open
 * chime sub-pages. onViewCreated takes the channel being edited from GlobalAppManager, binds views
 * and listeners, then getData opens the device and fetches the encode config, plus the ringtone
 * config when supported, in one batch before showing the layout. The ringtone config read back
 * after loading is cached in ringtoneConfigAlarm and shared by the volume and loudspeaker writers.
 * Those writers send changes asynchronously and put the controls back when the result code is
 * non-zero. Which volume controls appear depends on ability flags and on -1 entries in that
 * config.
 */
package com.android.bc.remoteConfig.doorbell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_RINGTONE_CFG;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.util.Utility;
import com.android.bc.view.DoorbellVolumeLayout;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.util.MultiTaskUIHandler;

/**
 * Doorbell audio settings main page.
 */
public class DoorbellAudioFragment extends BCFragment
{
    private static final String TAG = "DoorbellAudioFragment";

    private BCNavigationBar navigationBar;
    private TextView doorbellTitle;
    private LinearLayout audioLayout;
    private SettingsItemLayout recordAudioItem;
    private DoorbellVolumeLayout volumeLayoutVisitor;
    private DoorbellVolumeLayout volumeLayoutQuick;
    // audio message
    private SettingsItemLayout audioMessageItem;
    // 同步设置
    private SettingsItemLayout syncItem;
    // 设置 chime 音量
    private SettingsItemLayout volumeSettingItem;
    // 设置 chime 音频
    private SettingsItemLayout audioSettingItem;
    // 恢复出厂设置
    private SettingsItemLayout resetChimeItem;
    private TextView chimeTitle;
    private LinearLayout chimeLayout;

    private LinearLayout volumeLayout;
    private BCSeekBar volumeProgress;

    private LoadDataView loadDataView;

    /**
     * Channel under edit, taken from GlobalAppManager in onViewCreated; when it is null no views
     * are bound and nothing is loaded.
     */
    private Channel channel;

    // audio alarm config
    private SettingsItemLayout ringingVolumeSettingItem;
    /**
     * Ringtone config read from the channel bean. It is null until the first successful load, and
     * setRingingVolume and updateRingingVolumeItem return early while it is null. It is re-read
     * from the bean after each successful write.
     */
    private BC_RINGTONE_CFG_BEAN ringtoneConfigAlarm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.doorbell_audio_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        channel = GlobalAppManager.getInstance().getEditChannel();
        // Without an edit channel the inflated layout is left unbound, because initView,
        // initListener and getData all dereference channel.
        if (channel == null)
        {
            return;
        }
        initView(view);
        initListener();
        getData();
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastPage();
        return super.onBackPressed();
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);
        doorbellTitle = view.findViewById(R.id.doorbell_setting_title);
        audioLayout = view.findViewById(R.id.audio_layout);
        recordAudioItem = view.findViewById(R.id.record_audio_layout);
        volumeLayoutVisitor = view.findViewById(R.id.volumeAlarm);
        volumeLayoutQuick = view.findViewById(R.id.volumeQuick);
        // 自定义消息
        audioMessageItem = view.findViewById(R.id.audio_message_item);
        // 同步设置
        syncItem = view.findViewById(R.id.sync_item);
        volumeSettingItem = view.findViewById(R.id.volume_setting_item);
        audioSettingItem = view.findViewById(R.id.audio_setting_item);
        resetChimeItem = view.findViewById(R.id.reset_chime_item);
        loadDataView = view.findViewById(R.id.load_data_view);
        ringingVolumeSettingItem = view.findViewById(R.id.ringing_volume_item);
        // 设备上 chime 设置
        chimeTitle = view.findViewById(R.id.chime_title);
        chimeLayout = view.findViewById(R.id.chime_layout);
        // 文字信息
        navigationBar.setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_audio));
        recordAudioItem.setText(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_video_section_sound_label));
        audioMessageItem.setText(com.mcu.bralerex.R.string.common_voice_message_title);
        syncItem.setText(com.mcu.bralerex.R.string.common_pair);
        volumeSettingItem.setText(com.mcu.bralerex.R.string.smart_bell_set_volume_title);
        audioSettingItem.setText(com.mcu.bralerex.R.string.smart_bell_set_audio_title);
        resetChimeItem.setText(com.mcu.bralerex.R.string.device_reset_dialog_reset_button);
        ringingVolumeSettingItem.setText(com.mcu.bralerex.R.string.doorbell_volume_switch);
        volumeLayout = view.findViewById(R.id.volume_layout);
        volumeProgress = view.findViewById(R.id.volume_progress);
        volumeLayoutVisitor.setTip(getString(com.mcu.bralerex.R.string.doorbell_volume_switch));
        volumeLayoutQuick.setTip(getString(com.mcu.bralerex.R.string.intercom_and_quick_reply_volume));
        // Must run after the chime views are found, since it may hide them.
        setChimeVisible();
    }

    private void initListener()
    {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        recordAudioItem.setOnClickListener(v ->
        {
            // The row is toggled before the request so it reflects the choice at once;
            // setAudioState sets it back if the device returns a non-zero code.
            if (recordAudioItem.isSelected())
            {
                recordAudioItem.setSelected(false);
                setAudioState(false);
            }
            else
            {
                recordAudioItem.setSelected(true);
                setAudioState(true);
            }
        });
        // The switch callback expects a return value, so the lambda returns null after starting
        // the write.
        volumeLayoutVisitor.switchChange(x ->
        {
            setRingingVolume(x);
            return null;
        });
        // The talk/reply layout keeps only its slider; its switch is hidden.
        volumeLayoutQuick.switchVisible(false);
        ringingVolumeSettingItem.setOnClickListener(v ->
        {
            // Flip the row first, then send the new selected state, so the request and the row
            // agree.
            ringingVolumeSettingItem.setSelected(!ringingVolumeSettingItem.isSelected());
            setRingingVolume(ringingVolumeSettingItem.isSelected());
        });
        // Volume is written only when the finger is lifted, so one drag sends one request instead
        // of one per progress step.
        volumeLayoutVisitor.seekCallBack(new BCSeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar)
            {
                setVolume((int) seekBar.getProgress(), volumeLayoutVisitor);
            }
        });
        volumeLayoutQuick.seekCallBack(new BCSeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar)
            {
                setVolume((int) seekBar.getProgress(), volumeLayoutQuick);
            }
        });
        volumeProgress.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar)
            {
                setVolume((int) seekBar.getProgress(), volumeProgress);
            }
        });

        audioMessageItem.setOnClickListener(v -> goToSubFragment(new AudioMessageFragmentV2()));

        // All four chime rows open the same ChimeGuideFragment and differ only in the module
        // index: 0 pair, 1 volume, 2 audio, 3 reset, matching each row's label.
        syncItem.setOnClickListener(v -> goChimeFragment(0));

        volumeSettingItem.setOnClickListener(v -> goChimeFragment(1));

        audioSettingItem.setOnClickListener(v -> goChimeFragment(2));

        resetChimeItem.setOnClickListener(v -> goChimeFragment(3));

        // Retry reruns the full load, including opening the device.
        loadDataView.setRetryListener(v -> getData());

    }

    private void setChimeVisible()
    {
        // Chime views and the doorbell title are hidden when the device supports chime control
        // itself or getIsHomeBaseIpc() is true; otherwise they keep their layout visibility.
        if (channel != null
                && (channel.getDBAbilityInfo().getIsSupportDingDongCtrl() || getIsHomeBaseIpc()))
        {
            chimeTitle.setVisibility(View.GONE);
            chimeLayout.setVisibility(View.GONE);
            doorbellTitle.setVisibility(View.GONE);
        }
    }

    private void getData()
    {
        // With no device there is nothing to open, and the loading view is not touched.
        Device device = channel.getDevice();
        if (device == null)
        {
            return;
        }

        // Content stays hidden until the batch finishes, so stale toggles are never shown.
        audioLayout.setVisibility(View.GONE);
        loadDataView.setLoading();
        // Tasks are queued here but started only in onSuccess, so no remote call runs before the
        // device is open. The encode fetch is always queued; the ringtone fetch only when volume
        // config or visitor loudspeaker is supported.
        MultiTaskUIHandler multiTaskUIHandler = new MultiTaskUIHandler();
        multiTaskUIHandler.addTask(2019, channel,
                () -> BC_RSP_CODE.SUCCEED(channel.remoteGetEncodeConfig()));

        if (channel.getDBAbilityInfo().getSupportAudioVolumeCfg() || channel.isSupportVisitorLoudspeaker())
        {
            multiTaskUIHandler.addTask(2219, channel,
                    () -> BC_RSP_CODE.SUCCEED(channel.remoteGetRingtoneCfg()));
        }

        device.openDeviceAsync(new Device.OpenResultCallback()
        {
            @Override
            public void onSuccess()
            {
                // The single boolean result picks between showing the content and showing the
                // failure view with a retry.
                multiTaskUIHandler.start(result ->
                {
                    if (result)
                    {
                        loadDataView.loadSuccess();
                        audioLayout.setVisibility(View.VISIBLE);
                        recordAudioItem.setSelected(channel.getDBInfo().getIsEncodeAudio());
                        // The cached config is taken from the channel bean after the fetches.
                        ringtoneConfigAlarm = channel.getChannelBean().getRingtoneConfig();

                        if (channel.getDBAbilityInfo().getSupportAudioVolumeCfg())
                        {
                            // The three sliders are seeded from the raw BC_RINGTONE_CFG held in
                            // origin, only when volume config is supported.
                            volumeLayoutVisitor.setSeekProgress(((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).visitorVolume);
                            volumeLayoutQuick.setSeekProgress(((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).talkAndReplyVolume);
                            volumeProgress.setProgress(((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).iVolume);
                        }
                        // Visibility of the volume controls is decided from the config just
                        // cached.
                        updateRingingVolumeItem();
                    }
                    else
                    {
                        BCLog.e(TAG, "get data error");
                        loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                    }
                });
            }

            @Override
            public void onError(int errorCode)
            {
                BCLog.e(TAG, "open device onError reason: " + errorCode);
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }

            @Override
            public void onWrongPassword()
            {
                BCLog.e(TAG, "open device password error");
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
        });
    }

    private void updateRingingVolumeItem()
    {
        BCLog.d(TAG, "updateRingingVolumeItem");

        // Also guards the call from load, where the ringtone config may not exist.
        if (channel == null || ringtoneConfigAlarm == null)
        {
            return;
        }

        boolean isSupportVisitorLoudspeaker =  channel.isSupportVisitorLoudspeaker();
        // A visitorVolume other than -1 selects the two per-purpose sliders, shown only if volume
        // config is supported, and hides the loudspeaker row. At -1 both sliders hide and the row
        // shows only if visitor loudspeaker is supported.
        if (((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).visitorVolume != -1)
        {
            if (channel.getDBAbilityInfo().getSupportAudioVolumeCfg())
            {
                volumeLayoutQuick.setVisibility(View.VISIBLE);
                volumeLayoutVisitor.setVisibility(View.VISIBLE);
            }
            ringingVolumeSettingItem.setVisibility(View.GONE);
        }
        else
        {
            volumeLayoutQuick.setVisibility(View.GONE);
            volumeLayoutVisitor.setVisibility(View.GONE);
            ringingVolumeSettingItem.setVisibility(isSupportVisitorLoudspeaker ? View.VISIBLE : View.GONE);
        }

        // The single slider appears only when all three volumes are -1 and volume config is
        // supported. For example, all three at -1 with support shows volumeLayout; a
        // talkAndReplyVolume of 40 hides it.
        if (((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).visitorVolume == -1 &&
                ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).talkAndReplyVolume == -1 &&
                ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).nonAlarmVolume == -1 &&
                channel.getDBAbilityInfo().getSupportAudioVolumeCfg())
        {
            volumeLayout.setVisibility(View.VISIBLE);
            // Styles the single slider and sets its range to 0 to 100, the range setVolume then
            // sends.
            volumeProgress.setIsMagnifyWhenTouched(false);
            volumeProgress.setRollerStyle(1);
            volumeProgress.setUnpressedRollerHeight((int) Utility.dip2px(26));
            volumeProgress.setMax(100);
        }
        else
        {
            volumeLayout.setVisibility(View.GONE);
        }
        // Both loudspeaker controls mirror the same flag, because either one can trigger
        // setRingingVolume.
        ringingVolumeSettingItem.setSelected(ringtoneConfigAlarm.isVisitorLoudspeakerOn());
        volumeLayoutVisitor.setSwitchChecked(ringtoneConfigAlarm.isVisitorLoudspeakerOn());
    }

    private void setRingingVolume(boolean isOn)
    {
        if (channel == null || ringtoneConfigAlarm == null)
        {
            return;
        }
        // The progress indicator is stopped in both branches of the result callback.
        navigationBar.showProgress();
        channel.postAsync(() ->
        {
            // The flag is set on the object returned by clone(), not on ringtoneConfigAlarm
            // itself; on success the cache is re-read from the channel bean.
            BC_RINGTONE_CFG_BEAN ringtoneConfig = (BC_RINGTONE_CFG_BEAN) ringtoneConfigAlarm.clone();
            ringtoneConfig.setVisitorLoudspeaker(isOn);
            return channel.remoteSetRingtoneCfg(ringtoneConfig);
        }, 2220, (backData, resultCallback, resultMsg) ->
        {
            navigationBar.stopProgress();
            // A non-zero code means failure. Both loudspeaker controls are set to !isOn, since
            // either one may have started the call.
            if (resultCallback != 0)
            {
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                volumeLayoutVisitor.setSwitchChecked(!isOn);
                ringingVolumeSettingItem.setSelected(!isOn);
            }
            else
            {
                ringtoneConfigAlarm = channel.getChannelBean().getRingtoneConfig();
            }
        });
    }

    private void setAudioState(boolean isOn)
    {
        if (channel == null)
        {
            return;
        }
        navigationBar.showProgress();
        channel.postAsync(() ->
        {
            // The encode info is read from the channel bean inside the async task, then the audio
            // flag is set and the whole struct is written back.
            BC_CHN_ENC_INFO_BEAN chnEncInfo = channel.getChannelBean().getEncInfo();
            chnEncInfo.setIsAudioOn(isOn);
            return channel.remoteSetEncodeConfig(chnEncInfo);
        }, 2020, (backData, resultCallback, resultMsg) ->
        {
            if (resultCallback != 0)
            {
                BCLog.e(TAG, "setAudioState fail: " + resultCallback);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                // Only the row is reverted; the encode info bean keeps the flag set in the task.
                recordAudioItem.setSelected(!isOn);
                navigationBar.stopProgress();
            }
            else
            {
                navigationBar.stopProgress();
            }
        });
    }

    private void setVolume(int progress, View currentSeekBar)
    {
        if (channel == null)
        {
            return;
        }
        navigationBar.showProgress();
        // The current value for the dragged control is captured before the write so that a failure
        // can restore it.
        int oldProgress;
        // The control is matched by reference: the visitor layout, the quick layout, or anything
        // else, which is treated as the single slider.
        if (currentSeekBar == volumeLayoutVisitor)
        {
            oldProgress = ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).visitorVolume;
        }
        else if (currentSeekBar == volumeLayoutQuick)
        {
            oldProgress = ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).talkAndReplyVolume;
        }
        else
        {
            oldProgress = ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).iVolume;
        }
        // 打印音量值
        BCLog.d(TAG, "newProgress " + progress);
        BCLog.d(TAG, "oldProgress " + oldProgress);
        channel.postAsync(() ->
        {
            // The new value is written into the cached config's origin in place, and the whole
            // cached config is sent.
            if (currentSeekBar == volumeLayoutVisitor)
            {
                ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).visitorVolume = progress;
            }
            else if (currentSeekBar == volumeLayoutQuick)
            {
                ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).talkAndReplyVolume = progress;
            }
            else
            {
                ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).iVolume = progress;
            }
            return channel.remoteSetRingtoneCfg(ringtoneConfigAlarm);
        }, 2220, (backData, resultCallback, resultMsg) ->
        {
            if (resultCallback != 0)
            {
                BCLog.e(TAG, "setVolume fail: " + resultCallback);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                // On failure the cached field and the slider both go back to oldProgress. For
                // example, visitor slider moved from 60 to 20, request fails, and visitorVolume
                // and the slider return to 60.
                if (currentSeekBar == volumeLayoutVisitor)
                {
                    ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).visitorVolume = oldProgress;
                    volumeLayoutVisitor.setSeekProgress(oldProgress);
                }
                else if (currentSeekBar == volumeLayoutQuick)
                {
                    ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).talkAndReplyVolume = oldProgress;
                    volumeLayoutQuick.setSeekProgress(oldProgress);
                }
                else
                {
                    ((BC_RINGTONE_CFG) ringtoneConfigAlarm.origin).iVolume = oldProgress;
                    volumeProgress.setProgress(oldProgress);
                }
            }
            else // success
            {
                // A successful set to 0 shows the mute tip. getContext() is checked because it
                // returns null once the fragment is detached, and the callback can arrive after
                // that.
                if (progress == 0)
                {
                    if (getContext() != null)
                    {
                        BCToast.showToast(getContext(),
                                Utility.getResString(com.mcu.bralerex.R.string.remote_settings_alarm_volume_mute_tip));
                    }
                }
                navigationBar.stopProgress();
                // Re-read the cache so later writes start from the bean's current values.
                ringtoneConfigAlarm = channel.getChannelBean().getRingtoneConfig();
            }

        });
    }

    /**
     * 跳转至对应的铃声设置页面
     * @param module 铃声设置页面
     */
    private void goChimeFragment(int module)
    {
        // The module index travels to ChimeGuideFragment in its arguments under "CHIME_GUIDE_KEY".
        Bundle bundle = new Bundle();
        bundle.putInt("CHIME_GUIDE_KEY", module);
        ChimeGuideFragment chimeGuideFragment = new ChimeGuideFragment();
        chimeGuideFragment.setArguments(bundle);
        goToSubFragment(chimeGuideFragment);
    }
}
