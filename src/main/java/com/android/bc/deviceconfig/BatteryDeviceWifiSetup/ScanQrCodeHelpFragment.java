/*
 * Help screen shown before the QR code page. It plays a muted, looping demo video and shows a
 * still picture, both chosen by device kind. The choice order is doorbell, then SD7, then a
 * two-channel device, then the default. Its next button forwards the fragment's own arguments to
 * ScanBaseQrCodeFragment. Playback resumes and pauses with the fragment's visibility and is
 * stopped on destroy.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;

import java.lang.ref.WeakReference;

public class ScanQrCodeHelpFragment extends BCFragment {

    private BCNavigationBar mNavigationBar;
    private VideoView mVideoView;
    private ImageView mDemoImageView;
    private View mNextStepButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scan_qr_code_help_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        initListener();
        initNavigationBar();
        initVideoView();
        // Uses the same order as initVideoView, so the picture matches the video. The two-channel
        // case reads the static count held by ResetDeviceFragment.
        if(getEditDevice() != null && getEditDevice().isDoorbellDevice()) {
           mDemoImageView.setImageResource(com.mcu.bralerex.R.drawable.add_sacn_doorbell);
        } else if (getEditDevice() != null && getEditDevice().getIsSD7Device()) {
            mDemoImageView.setImageResource(com.mcu.bralerex.R.drawable.add_scan_sd7);
        } else {
            if (ResetDeviceFragment.reset_device_max_channels == 2) {
                mDemoImageView.setImageResource(com.mcu.bralerex.R.drawable.add_scan_doublemode);
            }else{
                mDemoImageView.setImageResource(com.mcu.bralerex.R.drawable.add_scan_nologo);
            }
        }
    }

    private void findView(View view) {
        mNavigationBar = view.findViewById(R.id.scan_qr_code_help_navigation_bar);
        mVideoView = view.findViewById(R.id.scan_qr_code_help_video_view);
        mDemoImageView = view.findViewById(R.id.scan_qr_code_help_demo_image_view);
        mNextStepButton = view.findViewById(R.id.scan_qr_code_help_next_button);
        // The video is hidden for the client flavour that AppClient flags here.
        if (AppClient.getIsFarmCamClient()) {
            mVideoView.setVisibility(View.GONE);
        }
    }

    private void initNavigationBar() {
        mNavigationBar.setDividerVisible(false);
        mNavigationBar.setTitleColor(Utility.getResColor(com.mcu.bralerex.R.color.white));
    }

    private void initListener() {
        mNextStepButton.setOnClickListener(v -> {
            // The arguments carry the SSID and password that the QR screen reads. Without them an
            // error is shown and nothing opens.
            if (getArguments() == null) {
                Utility.showErrorTag();
                return;
            }
            ScanBaseQrCodeFragment scanBaseQrCodeFragment = new ScanBaseQrCodeFragment();
            scanBaseQrCodeFragment.setArguments(getArguments());
            goToSubFragment(scanBaseQrCodeFragment);
        });
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
    }

    private void initVideoView() {
        if (getContext() == null) {
            return;
        }
        // Sets a 16:9 box across the screen width. For example, a width of 1080 gives 1080*9/16 =
        // 607 after integer division.
        mVideoView.getLayoutParams().height = GlobalApplication.getInstance().getScreenWidth() * 9 / 16;

        mVideoView.setOnPreparedListener(new OnPreparedListener(mVideoView));
        int videoId = R.raw.zadd_scan_video_mute;
        if(getEditDevice() != null && getEditDevice().isDoorbellDevice()) {
            videoId = R.raw.zadd_scan_video_doorbell;
        } else if (getEditDevice() != null && getEditDevice().getIsSD7Device()) {
            videoId = R.raw.zadd_scan_video_mute_sd7;
        } else if (ResetDeviceFragment.reset_device_max_channels == 2) {
            videoId = R.raw.zadd_scan_video_bino;
        }
        // A raw resource is addressed by an android.resource URI built from the package name and
        // the numeric id.
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + videoId);
        mVideoView.setVideoURI(uri);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Static, and holds the VideoView weakly, so the media callbacks do not keep the view alive
     * after the fragment is gone.
     */
    private static class OnPreparedListener implements MediaPlayer.OnPreparedListener {

        private WeakReference<VideoView> mVideoView;

        OnPreparedListener(VideoView videoView) {
            mVideoView = new WeakReference<>(videoView);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.setOnInfoListener((mp1, what, extra) -> {
                // Waits for the first rendered frame before clearing the background, then reports
                // the event as handled. Other info events return false and are left to default
                // handling.
                if (mVideoView != null && mVideoView.get() != null && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    //延迟再去掉背景颜色
                    mVideoView.get().postDelayed(() -> mVideoView.get().setBackgroundColor(Color.TRANSPARENT), 100L);
                    return true;
                }
                return false;
            });

            // Restarting on completion makes the demo loop, and volume 0 on both channels keeps it
            // silent.
            mp.setOnCompletionListener(mp12 -> mVideoView.get().start());

            mp.setVolume(0, 0);
            mVideoView.get().start();
        }
    }
}
