/*
 * Shows and edits a channel's ringtone volume on a 0–100 slider and can play a test ring on the
 * device. When the fragment becomes visible, getData fetches the ringtone config and caches it in
 * ringtoneConfig. Slider changes are debounced on mUIHandler and then written back through that
 * same cached bean, which setVolume, onSetVolumeFailed and onLoadSucceed all read and change. Each
 * device call goes through Channel.postAsync with its own command id. Results come back on a
 * callback thread, so UI updates are posted to mUIHandler, except in the load-success path.
 */
package com.android.bc.remoteConfig.audio;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.LoadingImage;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.jna.BC_RINGTONE_CFG;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;

public class RemoteVolumeFragment extends BaseLoadingFragment {

    private BCSeekBar mSeekBar;
    private View mMuteView;
    private View mFullView;
    private View mTestView;
    private LoadingImage mTestLoadingView;

    /**
     * Set only after a successful load; setVolume and onSetVolumeFailed cast its origin to
     * BC_RINGTONE_CFG and assume it is already set.
     */
    private BC_RINGTONE_CFG_BEAN ringtoneConfig;

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.common_device_volume);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.remote_volume_fragment_layout;
    }

    @Override
    public void initView(View rootView) {
        if (rootView == null) {
            return;
        }

        mSeekBar = rootView.findViewById(R.id.volume_seek_bar);
        mMuteView = rootView.findViewById(R.id.volume_mute_button);
        mFullView = rootView.findViewById(R.id.volume_full_button);
        mTestView = rootView.findViewById(R.id.volume_test_button);
        mTestLoadingView = rootView.findViewById(R.id.load_img);
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        mLoadDataView.setRetryListener(view -> {
            startLoading();
            getData();
        });
    }

    @Override
    public void removeAllCallback() {
        // Drops the subscriptions for the three command ids used here: 2219 for the load, 2220 for
        // the volume set and 2218 for the ring test.
        CmdSubscriptionCenter.unsubscribe(2219);
        CmdSubscriptionCenter.unsubscribe(2220);
        CmdSubscriptionCenter.unsubscribe(2218);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSeekBar.setIsMagnifyWhenTouched(false);
        mSeekBar.setRollerStyle(1);
        mSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26.0F));
        // The slider runs from 0 to 100, and that progress is written straight into iVolume, so
        // the device value uses the same scale.
        mSeekBar.setMax(100L);

        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser flag is ignored, so every change reported by the bar starts the
                // debounced write.
                onVolumeChanged(true);
            }
        });

        mTestView.setOnClickListener(this::volumeTest);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // Reloads each time the fragment becomes visible, so the slider reflects the device rather
        // than a stale cache.
        getData();
    }

    private void getData() {
        Channel channel = getEditChannel();
        if (channel == null) {
            return;
        }

        startLoading();

        // The callback treats result 0 as success; any other code shows the retryable failed
        // state.
        channel.postAsync(channel::remoteGetRingtoneCfg,
                2219,
                (object, result, userData) -> {
                    if (result != 0) {
                        onLoadFailed();
                        return;
                    }

                    // Caches the bean the channel holds after the fetch; volume writes later
                    // change this same object.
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

        Channel channel = getEditChannel();
        if (channel == null) {
            return;
        }

        if (mSeekBar != null) {
            // Moves the slider to the loaded volume; passing false to onVolumeChanged only
            // refreshes the mute and full icons without sending a write.
            mSeekBar.setProgress(((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume);
            onVolumeChanged(false);
        }
    }

    private void onVolumeChanged(boolean isNeedSetVolume) {
        // Exactly one of the two end icons is selected: mute when progress is 0, full otherwise.
        boolean isZeroVolume = (int) mSeekBar.getProgress() == 0;
        mMuteView.setSelected(isZeroVolume);
        mFullView.setSelected(!isZeroVolume);

        if (isNeedSetVolume) {
            delaySetVolume();
        }
    }

    private void delaySetVolume() {
        // Debounces writes by replacing any pending post. For example, if changes arrive at 0, 100
        // and 250 ms, a single write runs at 650 ms using the progress at that moment.
        mUIHandler.removeCallbacks(mDelaySetVolumeRunnable);
        mUIHandler.postDelayed(mDelaySetVolumeRunnable, 400);
    }

    private final Runnable mDelaySetVolumeRunnable = () -> setVolume();

    private void setVolume() {
        Channel channel = getEditChannel();
        if (channel == null) {
            onLoadFailed();
            return;
        }

        // The old value is saved before the cached bean is changed, so a failed write can put both
        // the bean and the slider back.
        int oldVolume = ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume;
        ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume = (int) mSeekBar.getProgress();

        channel.postAsync(() -> channel.remoteSetRingtoneCfg(ringtoneConfig),
                2220,
                (object, result, userData) -> {
                    if (result != 0) {
                        onSetVolumeFailed(oldVolume);
                        return;
                    }

                    onSetVolumeSucceed();
                });

    }

    private void onSetVolumeFailed(int oldVolume) {
        mUIHandler.post(() -> {
            BCToast.showToast(getContext(), R.string.remote_settings_alarm_volume_set_failed_retry_tip);
            // Rolls back the slider, the cached bean and the icon states together so all three
            // match the value the device still holds.
            mSeekBar.setProgress(oldVolume);
            ((BC_RINGTONE_CFG) ringtoneConfig.origin).iVolume = oldVolume;
            onVolumeChanged(false);
        });
    }

    private void onSetVolumeSucceed() {
        // Reads the slider when the write finishes, not the value that was sent; a zero volume
        // gets an extra mute hint.
        boolean isZeroVolume = (int) mSeekBar.getProgress() == 0;
        if (isZeroVolume) {
            mUIHandler.post(() -> BCToast.showToast(getContext(), R.string.remote_settings_alarm_volume_mute_tip));
        }
    }

    private void volumeTest(View view) {
        Channel channel = getEditChannel();
        if (channel == null) {
            onLoadFailed();
            return;
        }

        // The spinner stays visible until the test callback hides it on either success or failure.
        mTestLoadingView.setVisibility(View.VISIBLE);
        mTestLoadingView.startAnimation();

        channel.postAsync(channel::remoteTestManualRingDown,
                2218,
                (object, result, userData) -> {
                    if (result != 0) {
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

}
