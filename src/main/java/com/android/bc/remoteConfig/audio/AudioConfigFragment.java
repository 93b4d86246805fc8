/*
 * Loads and edits a channel's audio settings: alarm volume, the record-audio switch, and AI
 * denoise on/off and level. Each time the fragment becomes visible, getData queues one read per
 * feature the channel supports into a MultiTaskUIHandler and opens the device. Only if every read
 * succeeds does onLoadSucceed fill the views from the channel's stored beans. Each edit sends one
 * remote write through channel.postAsync, and its reply either re-syncs the control with stored
 * state or rolls it back. Volume writes are debounced by 400 ms and change the cached ringtone
 * config in place, restoring the previous value on failure.
 */
package com.android.bc.remoteConfig.audio;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.android.bc.bean.channel.BC_AI_DENOISE_CFG_BEAN;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.LevelSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_RINGTONE_CFG;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.VolumeLayout;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCToast;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.mcu.bralerex.R;

public class AudioConfigFragment extends BaseLoadingFragment {

    private static final String TAG = "AudioConfigFragment";

    private LevelSeekBar levelSeekBar;
    private Group groupAIDenoises;
    private CardItemSwitchView mItemAIDenoises;
    private View clAIDenoises;
    private CardItemSwitchView mItemRecordAudio;
    private VolumeLayout volumeAlarm;

    /**
     * Ringtone config read by task 2219. setVolume edits its iVolume in place and sends the whole
     * object, so it holds whatever volume was last sent or restored.
     */
    private BC_RINGTONE_CFG_BEAN ringtoneConfig;
    /**
     * Recreated on each getData call, so removeAllCallback cancels only the most recent one.
     */
    private MultiTaskUIHandler mTaskHandler;

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.remote_volume_fragment_layout;
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.common_audio);
    }

    @Override
    public void initView(View rootView) {
        if (rootView == null) {
            return;
        }

        levelSeekBar = rootView.findViewById(com.android.bc.R.id.level_ai_denoises);
        groupAIDenoises = rootView.findViewById(com.android.bc.R.id.group_ai_denoises);
        clAIDenoises = rootView.findViewById(com.android.bc.R.id.cl_ai_denoises);
        mItemAIDenoises = rootView.findViewById(com.android.bc.R.id.item_ai_denoises);
        mItemRecordAudio = rootView.findViewById(com.android.bc.R.id.item_record_audio);
        volumeAlarm = rootView.findViewById(com.android.bc.R.id.volumeAlarm);
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(v -> {
            backToLastPage();
        });

        // Retry repeats the whole sequence: the loading state, then every supported read again.
        mLoadDataView.setRetryListener(v -> {
            startLoading();
            getData();
        });
    }

    @Override
    public void removeAllCallback() {
        // Drops the subscriptions for the volume read, volume write, ring test, denoise write and
        // encode write command ids, then cancels any pending read tasks.
        CmdSubscriptionCenter.unsubscribe(2219);
        CmdSubscriptionCenter.unsubscribe(2220);
        CmdSubscriptionCenter.unsubscribe(2218);
        CmdSubscriptionCenter.unsubscribe(2371);
        CmdSubscriptionCenter.unsubscribe(2020);
        if (mTaskHandler != null) {
            mTaskHandler.cancel();
        }
    }

    @Override
    public void initData(Bundle arg) {
        volumeAlarm.seekCallBack(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekbar, int progress, boolean fromUser) {
                // Debounce the remote volume setting while the seek bar is being dragged
                mUIHandler.removeCallbacks(mDelaySetVolumeRunnable);
                // Each progress change cancels the pending write and reschedules it, so only the
                // value still held after 400 ms without movement is sent. Changes at 0, 100 and
                // 200 ms give one write at 600 ms carrying the last value.
                mUIHandler.postDelayed(mDelaySetVolumeRunnable, 400);
            }
        });
        volumeAlarm.setTestOnclick(this::volumeTest);

        if (getEditChannel() != null) {
            // If getIsSupportAudioFrameSeparation() is not supported, need to show description text in item "Record Audio".
            mItemRecordAudio.showDesView(!getEditChannel().getIsSupportAudioFrameSeparation());
        }
    }

    /**
     * Reads the bar's position when it fires rather than taking the progress passed to the
     * listener, so the latest position is what gets sent.
     */
    private final Runnable mDelaySetVolumeRunnable = () -> {
        if (volumeAlarm != null) {
            setVolume(volumeAlarm.getSeekProgress());
        }
    };

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Reloads every time the fragment is shown, so values changed elsewhere are read again.
        getData();
    }

    /**
     * Does nothing without both a device and a channel. Tasks are only queued here and none runs
     * until the device opens. An open error or a wrong password ends in the failed state without
     * running any task.
     */
    private void getData() {
        Channel channel = getEditChannel();
        Device device = getEditDevice();

        if (device == null) {
            return;
        }
        if (channel == null) {
            return;
        }

        mTaskHandler = new MultiTaskUIHandler();

        // The volume read is queued under the same flag that onLoadSucceed checks before
        // dereferencing ringtoneConfig. So when all tasks succeed, the field is set by the time it
        // is used.
        if (channel.getSupportAudioVolumeCfg()) {
            // 获取响铃配置
            mTaskHandler.addTask(2219, channel, () -> {
                int ret = channel.remoteGetRingtoneCfg();
                return BC_RSP_CODE.SUCCEED(ret);
            }, (taskID, result) -> {
                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == result) {
                    ringtoneConfig = channel.getChannelBean().getRingtoneConfig();
                }
            });
        }

        // The encode read, like the denoise read below, has no result handler. onLoadSucceed and
        // updateAIDenoisesView read their values back from the channel instead.
        if (channel.getIsSupportAudio()) {
            // get encode config to get "Record Audio" value.
            mTaskHandler.addTask(2019, channel, () -> {
                int ret = channel.remoteGetEncodeConfig();
                return BC_RSP_CODE.SUCCEED(ret);
            });
        }

        // Get AI denoise config.
        if (channel.getIsSupportAIDenoise()) {
            mTaskHandler.addTask(2370, channel, () -> {
                int ret = channel.remoteGetAIDenoiseConfig();
                return BC_RSP_CODE.SUCCEED(ret);
            });
        }

        // Start load device info.
        startLoading();

        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Completion is reported once for the whole set, so any single failed task shows
                // the failed state even if the others succeeded.
                mTaskHandler.start(allSucceed -> {
                    if (allSucceed) {
                        onLoadSucceed();
                    } else {
                        loadFailed();
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                BCLog.e(TAG, "open device onError: " + errorCode);
                loadFailed();
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "open device onWrongPassword");
                loadFailed();
            }
        });

    }

    /**
     * Sets the failed state through the UI handler rather than directly, unlike loadFailed.
     * setVolume and volumeTest use it when the channel is gone.
     */
    private void onLoadFailed() {
        mUIHandler.post(() -> mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info));
    }

    /**
     * loadSuccess runs before the null checks, so the page leaves the loading state even if the
     * channel or device is no longer available.
     */
    private void onLoadSucceed() {
        loadSuccess();
        Channel channel = getEditChannel();
        Device device = getEditDevice();

        if (channel == null) {
            return;
        }
        if (device == null) {
            return;
        }

        if (channel.getSupportAudioVolumeCfg()) {
            volumeAlarm.setSeekProgress(((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume);
            volumeAlarm.setVisibility(View.VISIBLE);
        }

        boolean isSupportAudio = channel.getIsSupportAudio();
        // The initial switch state comes from the channel's DB info, the same source the write
        // reply re-reads.
        if (mItemRecordAudio != null && isSupportAudio) {
            boolean isAudioOn = channel.getDBInfo().getIsEncodeAudio();
            mItemRecordAudio.setSelected(isAudioOn);
            mItemRecordAudio.setSwitchClickListener(isSelected -> {
                // Sends only when the device reports admin permission; otherwise the tap sends
                // nothing.
                boolean hasAdminPermission = device.getHasAdminPermission();
                if (hasAdminPermission) {
                    setRecordAudioOpenData(isSelected);
                }
                return null;
            });
            mItemRecordAudio.setVisibility(View.VISIBLE);
        }

        updateAIDenoisesView();
    }

    /**
     * Rebuilds the whole denoise section from the channel's stored config and replaces both
     * listeners. It runs after the load and after every denoise write reply.
     */
    private void updateAIDenoisesView() {
        Channel channel = getEditChannel();
        if (channel == null) {
            return;
        }

        boolean isSupportAIDenoise = channel.getIsSupportAIDenoise();
        // The section is hidden when denoise is unsupported, but the bean is still read and
        // applied to the hidden views.
        clAIDenoises.setVisibility(isSupportAIDenoise ? View.VISIBLE : View.GONE);
        BC_AI_DENOISE_CFG_BEAN aiDeNoisesBean = channel.getChannelBean().getAIDenoiseConfig();
        mItemAIDenoises.setSelected(aiDeNoisesBean.isEnable());
        mItemAIDenoises.setSwitchClickListener(isSelected -> {
            configAiDeNoises(true);
            return null;
        });

        // The level controls are shown only while denoise is enabled.
        groupAIDenoises.setVisibility(aiDeNoisesBean.isEnable() ? View.VISIBLE : View.GONE);
        levelSeekBar.setCurrentLevel(aiDeNoisesBean.getLevel());
        levelSeekBar.setOnLevelChange(progress -> {
            configAiDeNoises(false);
            return null;
        });
    }

    /**
     * modifySwitchValue picks which single field of a clone of the stored config changes: true
     * writes the switch state, false writes the seek bar level, and the other field keeps its
     * stored value. Both UI values are read here, before the work is posted.
     */
    private void configAiDeNoises(boolean modifySwitchValue) {
        Channel channel = getEditChannel();
        if (channel == null) {
            return;
        }

        boolean isSelected = mItemAIDenoises.isSelected();
        int currentLevel = levelSeekBar.getCurrentLevel();
        mNavigationBar.showProgress();

        channel.postAsync(() -> {
            // 设置AI降噪开关 / 等级
            BC_AI_DENOISE_CFG_BEAN aiDeNoisesBean = channel.getChannelBean().getAIDenoiseConfig();
            // The stored bean is cloned and only one field of the clone is set before it is sent.
            BC_AI_DENOISE_CFG_BEAN clone = (BC_AI_DENOISE_CFG_BEAN) aiDeNoisesBean.clone();
            if (modifySwitchValue) {
                clone.setEnable(isSelected);
            } else {
                clone.setLevel(currentLevel);
            }
            return channel.remoteSetAIDenoiseConfig(clone);
        }, 2371, (source, code, userData) -> {
            mNavigationBar.stopProgress();
            if (code != 0) {
                Utility.showToast(R.string.common_operate_failed);
            }
            // Re-renders on success and failure alike, so the controls end up showing the
            // channel's stored config rather than the raw tap.
            updateAIDenoisesView();
        });
    }

    /**
     * Sends the record-audio flag through a clone of the channel's encode info, changing only
     * isAudioOn.
     */
    public void setRecordAudioOpenData(boolean isSelected) {
        Channel channel = getEditChannel();
        if (channel == null) {
            return;
        }

        mNavigationBar.showProgress();

        channel.postAsync(() -> {
            BC_CHN_ENC_INFO_BEAN infoBean = channel.getChannelBean().getEncInfo();
            if (infoBean == null) {
                // Without encode info, no request is sent and -1 is returned as the result code.
                return -1;
            }

            BC_CHN_ENC_INFO_BEAN clone = (BC_CHN_ENC_INFO_BEAN) infoBean.clone();
            clone.setIsAudioOn(isSelected);
            return channel.remoteSetEncodeConfig(clone);
        }, 2020, (source, code, userData) -> {
            mNavigationBar.stopProgress();
            if (code != 0) {
                Utility.showToast(R.string.common_operate_failed);
            }
            // Resets the switch from the channel's DB info after every reply, whatever the code.
            mItemRecordAudio.setSelected(channel.getDBInfo().getIsEncodeAudio());
        });
    }

    private void setVolume(int volume) {
        Channel channel = getEditChannel();
        if (channel == null) {
            onLoadFailed();
            return;
        }

        // The previous volume is kept before the in-place write so that a failed send can restore
        // both the bar and the cached config. For example, after moving from 30 to 50, a failed
        // reply puts 30 back in each.
        int oldVolume = ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume;
        ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume = volume;
        BCLog.d(TAG, "setVolume: "+ ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume);
        mNavigationBar.showProgress();
        // The whole cached ringtone config is sent, carrying the new volume and its other fields
        // as last read or set.
        channel.postAsync(() -> channel.remoteSetRingtoneCfg(ringtoneConfig), 2220, (source, code, userData) -> {
            mNavigationBar.stopProgress();
            if (code == 0) {
                BCLog.d(TAG, "setVolume success");
                volumeAlarm.setSeekProgress(volume);
                // A volume of 0 is written like any other value but also shows a mute hint.
                if (volume == 0) {
                    mUIHandler.post(() -> BCToast.showToast(getContext(), R.string.remote_settings_alarm_volume_mute_tip));
                }
            } else {
                onSetVolumeFailed(oldVolume);
            }
        });
    }

    private void onSetVolumeFailed(int oldVolume) {
        mUIHandler.post(() -> {
            BCToast.showToast(getContext(), R.string.remote_settings_alarm_volume_set_failed_retry_tip);
            volumeAlarm.setSeekProgress(oldVolume);
            ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume = oldVolume;
        });
    }

    /**
     * Plays a test ring on the device. The animation starts before the request and is stopped in
     * the reply whether it succeeded or not, with a toast added on failure.
     */
    private void volumeTest(View view) {
        Channel channel = getEditChannel();
        if (channel == null) {
            onLoadFailed();
            return;
        }

        BCLog.d(TAG, "volumeTest: ");

        volumeAlarm.startTestPlayAnimation();

        channel.postAsync(channel::remoteTestManualRingDown, 2218, (source, code, userData) -> {
            if (code == 0) {
                mUIHandler.post(() -> volumeAlarm.stopTestPlayAnimation());
            } else {
                mUIHandler.post(() -> {
                    volumeAlarm.stopTestPlayAnimation();
                    BCToast.showToast(getContext(), R.string.remote_settings_alarm_volume_test_failed_retry_tip);
                });
            }
        });

    }

}
