/*
 * Lets the user read and change a channel's ringtone volume and play a test ring. Showing the
 * fragment fetches the ringtone config from the edit channel; its volume fills a 0–100 seek bar,
 * and the mute and full buttons show whether the volume is zero. Each drag restarts a 400 ms
 * timer, so only the last position is sent. A failed send restores the previous volume in both the
 * bar and the stored config. Every device call goes through postAsync with a command id that
 * removeAllCallback later unsubscribes, and results reach the views through mUIHandler.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.LoadingImage;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.jna.BC_RINGTONE_CFG;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class RemoteVolumeFragment extends BaseLoadingFragment
{
    private BCSeekBar           mSeekBar;
    private View                mMuteView, mFullView, mTestView;
    /**
     * Filled by getData. setVolume edits its origin volume in place and then sends the whole
     * object, so it has to be loaded before any volume change.
     */
    private BC_RINGTONE_CFG_BEAN ringtoneConfig;
    private LoadingImage        mTestLoadingView;

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.common_device_volume);
    }

    @Override
    public void initView(View view) {
        if (null == view) {
            return;
        }
        mSeekBar = view.findViewById(R.id.volume_seek_bar);
        mMuteView = view.findViewById(R.id.volume_mute_button);
        mFullView = view.findViewById(R.id.volume_full_button);
        mTestView = view.findViewById(R.id.volume_test_button);
        mTestLoadingView = view.findViewById(R.id.load_img);
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        // Retry shows the loading state again and repeats the fetch.
        mLoadDataView.setRetryListener(view ->  {
            startLoading();
            getData();
        });
    }

    @Override
    public void removeAllCallback() {
        // Releases the subscriptions for the three command ids used below, for fetch, set and
        // test.
        CmdSubscriptionCenter.unsubscribe(2219);
        CmdSubscriptionCenter.unsubscribe(2220);
        CmdSubscriptionCenter.unsubscribe(2218);
    }

    @Override
    public void initData(Bundle savedInstanceState){
        mSeekBar.setIsMagnifyWhenTouched(false);
        mSeekBar.setRollerStyle(1);
        mSeekBar.setUnpressedRollerHeight((int)Utility.dip2px(26));
        mSeekBar.setMax(100);
        // The listener ignores fromUser, so every change it reports updates the buttons and
        // schedules a send.
        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                onVolumeChanged(true);
            }
        });
        mTestView.setOnClickListener(this::volumeTest);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        getData();
    }

    private void getData() {
        Channel channel = getEditChannel();
        if (null == channel) {
            return;
        }
        startLoading();
        // A nonzero extra or onFail shows the failed state with retry. On success the config is
        // read from the channel bean, not from the callback object.
        channel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return channel.remoteGetRingtoneCfg();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E reason, int extra) {
                onLoadFailed();
            }
        }, 2219, (object, extra, channelSub) -> {
            if (extra != 0) {
                onLoadFailed();
                return;
            }
            ringtoneConfig = channel.getChannelBean().getRingtoneConfig();
            onLoadSucceed();
        });
    }

    private void onLoadFailed() {
        mUIHandler.post(() -> {
            mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
        });
    }

    private void onLoadSucceed() {
        loadSuccess();
        // loadSuccess runs before the channel check. The bar is then set from the fetched volume,
        // and onVolumeChanged(false) updates the buttons without scheduling a send.
        if (null == getEditChannel()) {
            return;
        }
        if (null != mSeekBar) {
            mSeekBar.setProgress(((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume);
            onVolumeChanged(false);
        }
    }

    private void onVolumeChanged(boolean isDelaySet) {
        // Only zero counts as mute, so a progress of 1 selects the full button, not the mute one.
        boolean isMute = ((int)mSeekBar.getProgress() == 0);
        mMuteView.setSelected(isMute);
        mFullView.setSelected(!isMute);
        if (isDelaySet) {
            delaySetVolume();
        }
    }

    private final Runnable mDelaySetVolumeRunnable = () -> setVolume();

    private void delaySetVolume() {
        // Removing the pending runnable first debounces drags. Moves at 0, 100 and 300 ms produce
        // a single send at 700 ms carrying the latest value.
        mUIHandler.removeCallbacks(mDelaySetVolumeRunnable);
        mUIHandler.postDelayed(mDelaySetVolumeRunnable, 400);
    }

    private void setVolume() {
        Channel channel = getEditChannel();
        if (null == channel) {
            onLoadFailed();
            return;
        }
        // The old volume is kept so a failure can roll back both the bar and the config. The new
        // value goes into the config before sending because remoteSetRingtoneCfg is given that
        // object.
        int oldVolume = ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume;
        ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume = (int)mSeekBar.getProgress();
        channel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return channel.remoteSetRingtoneCfg(ringtoneConfig);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E reason, int extra) {
                onSetVolumeFailed(oldVolume);
            }
        }, 2220, (object, extra, channelSub) -> {
            if (extra != 0) {
                onSetVolumeFailed(oldVolume);
                return;
            }
            onSetVolumeSucceed();
        });
    }

    /**
     * On the UI thread, shows a retry toast, restores the old volume in the bar and the config,
     * and refreshes the buttons without itself scheduling a send.
     */
    private void onSetVolumeFailed(int oldVolume) {
        mUIHandler.post(() -> {
            BCToast.showToast(getContext(), R.string.remote_settings_alarm_volume_set_failed_retry_tip);
            mSeekBar.setProgress(oldVolume);
            ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume = oldVolume;
            onVolumeChanged(false);
        });
    }

    private void onSetVolumeSucceed() {
        // Success is silent unless the new volume is zero, in which case a mute notice is shown.
        boolean isMute = ((int)mSeekBar.getProgress() == 0);
        if (isMute) {
            mUIHandler.post(() -> {
                BCToast.showToast(getContext(), R.string.remote_settings_alarm_volume_mute_tip);
            });
        }
    }

    /**
     * A missing channel shows the load-failed state instead. Otherwise the spinner stays visible
     * until the result, and both failure paths and success hide it again on the UI thread.
     */
    private void volumeTest(View view) {
        Channel channel = getEditChannel();
        if (null == channel) {
            onLoadFailed();
            return;
        }
        mTestLoadingView.setVisibility(View.VISIBLE);
        mTestLoadingView.startAnimation();
        channel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return channel.remoteTestManualRingDown();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E reason, int extra) {
                onVolumeTestFailed();
            }
        }, 2218, (object, extra, channelSub) -> {
            if (extra != 0) {
                onVolumeTestFailed();
                return;
            }
            onVolumeTestSucceed();
        });
    }

    private void onVolumeTestFailed() {
        mUIHandler.post(() -> {
            mTestLoadingView.setVisibility(View.GONE);
            mTestLoadingView.stopAnimation();
            BCToast.showToast(getContext(), R.string.remote_settings_alarm_volume_test_failed_retry_tip);
        });
    }

    private void onVolumeTestSucceed() {
        mUIHandler.post(() -> {
            mTestLoadingView.setVisibility(View.GONE);
            mTestLoadingView.stopAnimation();
        });
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.remote_volume_fragment_layout;
    }
}
