/*
 * Runs the player's top and bottom toolbars. It binds buttons from a container view, turns their
 * clicks into IPlayerBarDelegate actions, and sets visibility, selection and tint from the channel
 * and player-state providers. The constructor finds views, attaches listeners and then calls
 * updateBarState, which fans out to the per-area update methods; these read the current device,
 * channel and selected stream on every call instead of caching them. The replay-speed,
 * screen-mode, stream-mode and more popups are built on first use and reused, and closing one
 * makes the top panel visible again. Shared state includes the last tint in isForceWhiteMode, the
 * base-mode flag and one-shot preference flags that limit tips to a single showing.
 */
package com.android.bc.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.android.bc.R;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN;
import com.android.bc.component.BitRateBar;
import com.android.bc.component.ListenTouchRelativeLayout;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.MotionTrajectoryDevicesManager;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_3G_4G_INFO;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.playerv2.view.PlaybackMorePopupWindow;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.Global;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.ViewUtils;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manage toolbar
 */
public class BCPlayerBar {
    private static final String TAG = "BCPlayerBar";
    /**
     * Target of every delegated button action. Each handler checks it for null, so clicks made
     * before setBarDelegate is called send nothing.
     */
    private IPlayerBarDelegate mBarDelegate = null;
    /**
     * Gives the current device, channel, stream list and selected stream. Update methods query it
     * on each call, so a change there shows up on the next update.
     */
    private IPlayerChannelProvider mChannelProvider = null;
    /**
     * Gives live or playback mode, screen mode, binocular mode, sound and record state, the player
     * context for inflating popups, and the playback controller that replay speed goes to.
     */
    private IPlayerStateProvider mPlayerStateProvider = null;

    /**
     * Top buttons
     */
    private ImageView mBtnBack, mDownload, mDeletePlayback, mDownloadTrajectory;
    /**
     * canHandleEvent checks this panel's visibility first and canTouchToolbar uses its height.
     * Several popup dismiss listeners force it back to visible.
     */
    private View mTopPanel;
    private TextView mDeviceNameTextView;

    /**
     * Bottom buttons
     */
    private ImageView mPlayButton, mSoundButton, mCaptureButton, mRecordButton, mReplaySpeedBtn, mStreamModeButton,
            mScreenModeButton, mSignalIntensityImg, mMobileModeImg, mSettingsButton, mFloodLight, mBinoModeButton,
            mMoreButton, mDragModeButton, mFullscreenButton,
            mManualAlarmBtn, mImmersiveButton, mPIPButton, mDivideLine, mPlaybackMoreButton,
            mLargeAiSearchButton, mAiSearchButton;
    /**
     * checkCurrentBarMode shows this during playback when a touch lands above the toolbar
     * threshold.
     */
    private PlaybackSeekBar mPlaybackSeekBar;

    /**
     * Created on the first click of the more button and reused afterwards. Its entries are
     * refreshed for live or playback before each showing.
     */
    private PipPopupWindow mMoreButtonPopupWindow;
    /**
     * setBarMode makes these backgrounds visible in white mode and invisible otherwise, including
     * in night mode.
     */
    private View mTopBarBg;
    private View mBottomBarBg;

    /**
     * Built together with its content view and seven speed buttons on the first replay-speed
     * click. The button fields below stay null until then.
     */
    private PopupWindow mReplaySpeedPopupWindow;
    private View mOriginalSpeedBtn;
    private View mHalfSpeedBtn;
    private View mQuarterSpeedBtn;
    private View mTwoTimesSpeedBtn;
    private View mFourTimesSpeedBtn;
    private View mEightTimesSpeedBtn;
    private View mSixteenTimesSpeedBtn;
    private View mReplaySpeedContentView;

    /**
     * Built with its four screen-count buttons on the first screen-mode click. Before that, those
     * fields are null.
     */
    private PopupWindow mScreenModePopupWindow;
    private View mOneScreenButton;
    private View mFourScreenButton;
    private View mNineScreenButton;
    private View mSixteenScreenButton;
    private View mScreenModeContentView;

    /**
     * Entries of the stream-mode popup. They are null until the first stream-mode click builds
     * that popup.
     */
    private TextView mFluentView, mBalanceView, mClearView;
    /**
     * Created once by showFloodLightTips. Any touch on the bar container closes it.
     */
    private PopupWindow mFloodlightTipsPopupWindow;

    /**
     * The red dot is hidden whenever the cloud button is hidden, and also by hideCloudRedDot.
     */
    private View mCloudButton, mCloudRedDot;

    /**
     * Built on the first stream-mode click together with the three clarity entries.
     */
    private PopupWindow mStreamModePopupWindow;
    private View mStreamModeContentView;

    /**
     * Created at most once for each bar instance, and only while the first-show preference is
     * still true.
     */
    private DragModePopupWindow mDragPopupWindow;

    /**
     * Shown and hidden together with the drag-mode button. It is disabled and hidden by
     * setBarEnableWithEncrypted(true).
     */
    private ListenTouchRelativeLayout mExpansionButton;
    private BitRateBar mBitRateBar;

    /**
     * Created on the first manual-alarm click and reused. hidePopupWindows closes it along with
     * the popups.
     */
    private ManualAlarmDialog mManualAlarmDialog;

    /**
     * When true, updateStreamLayout hides the stream-mode button and returns before reading any
     * channel state.
     */
    private boolean mBaseMode;

    /**
     * Container passed to the constructor. Every findViewById here and the Context returned by
     * getContext come from it.
     */
    private View mContentView;

    /**
     * Determine whether the stream is displayed as a toast
     */
    private boolean mIsNeedShowToast;

    private View mDayNightButton;

    /**
     * While true, updateFishEyeStatus never makes the expansion and drag buttons visible, even
     * when the fish-eye conditions are met.
     */
    private boolean isForceHideFishEyeButton;

    /**
     * Holds the last tint that setBarMode applied; setBarMode skips retinting when asked for the
     * same value. updateChangeButtonMode can also set it to true for a binocular or
     * multi-stream-group case that shows two streams.
     */
    private boolean isForceWhiteMode = false;

    /**
     * Drop-down for the more button with day/night, immersive and picture-in-picture entries. Each
     * entry closes the popup before it forwards its action to the outer bar's delegate.
     */
    public class PipPopupWindow extends PopupWindow {

        /**
         * Hides the outer bar's mContentView. Inside this class the name means the inflated popup
         * layout.
         */
        View mContentView;
        /**
         * Set by setIsPlayback. While true, showPipButtonAccordingToChannelSizeAndAndroidVersion
         * returns without touching the PiP entry.
         */
        private boolean mIsForPlayback;

        /**
         * Read from shared file data with a default of true. The first showing that has streams
         * clears it, both in memory and in storage.
         */
        boolean mIsFirstTimeShowPipButton;

        View mEnterPictureInPictureButton;
        View mPipTipsLayout;
        private final View mImmersive;
        private final View mDayNight;

        /**
         * getContext here resolves to the outer bar's container context, so the outer bar must
         * already have its view bound.
         */
        PipPopupWindow(int width, int height) {
            mContentView = LayoutInflater.from(getContext()).inflate(R.layout.player_more_button_layout, null);

            // The day/night entry needs channel support. When the CN client check on AppClient is
            // true, it also needs a non-null device that is not shared; otherwise support alone is
            // enough.
            boolean isShowDayNight = false;
            Channel channel = mChannelProvider.getCurrentChannel();
            if (channel != null && channel.isSupportDayNightMode()) {
                if (AppClient.getIsBralerexCNClient()) {
                    Device device = channel.getDevice();
                    if (device != null && !device.getIsShareDevice()) {
                        isShowDayNight = true;
                    }
                } else {
                    isShowDayNight = true;
                }
            }

            mDayNight = mContentView.findViewById(R.id.ll_day_night);
            mDayNight.setVisibility(isShowDayNight ? View.VISIBLE : View.GONE);
            mDayNight.setOnClickListener(view -> {
                dismiss();
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.DAY_NIGHT);
                }
            });

            mImmersive = mContentView.findViewById(R.id.ll_immersive);
            mImmersive.setOnClickListener(view -> {
                dismiss();
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.IMMERSIVE);
                }
            });

            mEnterPictureInPictureButton = mContentView.findViewById(R.id.enter_picture_in_picture_button);
            mPipTipsLayout = mContentView.findViewById(R.id.pip_tips_layout);

            // With outside touch enabled and a non-null background, a tap outside the popup closes
            // it.
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setFocusable(true);
            setTouchable(true);

            // Visible by default. setIsPlayback and the stream-count check adjust it before each
            // showing.
            mEnterPictureInPictureButton.setVisibility(View.VISIBLE);
            mEnterPictureInPictureButton.setOnClickListener(view -> {
                dismiss();
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.PIP_LIVE);
                }
            });
            // Tapping the tips only closes the popup and sends no action.
            mPipTipsLayout.setOnClickListener(view -> {
                dismiss();
            });

            setContentView(mContentView);
            setWidth(width);
            setHeight(height);
            setFocusable(true);

            // The default of true means that, when nothing is stored, the first showing with
            // streams displays the PiP tips.
            mIsFirstTimeShowPipButton = (boolean) Utility.getShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_PIP_BUTTON", true);
        }

        /**
         * Hides the PiP entry when the stream list is null or empty and shows it otherwise. In
         * playback it returns early, so the GONE set by setIsPlayback stays in place.
         */
        public void showPipButtonAccordingToChannelSizeAndAndroidVersion() {
            if (mIsForPlayback) {
                return;
            }

            List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
            if (streamList == null || streamList.size() == 0) {
                mEnterPictureInPictureButton.setVisibility(View.GONE);
            } else {
                mEnterPictureInPictureButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Hiding the tips on dismiss keeps them off the next showing, so they appear during at
         * most one showing.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            if (mPipTipsLayout.getVisibility() == View.VISIBLE) {
                mPipTipsLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The stored flag is written false before the tips are made visible. So the tips appear
         * once across app runs, even if this showing closes at once. With an empty or null stream
         * list the flag is left untouched.
         */
        @Override
        public void showAsDropDown(View anchor) {
            List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
            if (mIsFirstTimeShowPipButton && streamList != null && streamList.size() != 0) {
                Context context = Utility.getApplicationContext();
                Utility.setShareFileData(context, "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_PIP_BUTTON", false);
                mIsFirstTimeShowPipButton = false;
                mPipTipsLayout.setVisibility(View.VISIBLE);
            }

            super.showAsDropDown(anchor);
        }

        /**
         * Same one-time tips logic as the one-argument overload. The more button calls this form
         * with a 10dp upward offset.
         */
        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff) {
            List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
            if (mIsFirstTimeShowPipButton && streamList != null && streamList.size() != 0) {
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_PIP_BUTTON", false);
                mIsFirstTimeShowPipButton = false;
                mPipTipsLayout.setVisibility(View.VISIBLE);
            }

            super.showAsDropDown(anchor, xoff, yoff);
        }

        /**
         * In playback the day/night, PiP and immersive entries are all hidden. In live, day/night
         * needs a channel with a non-null device that supports the mode and is not shared. Unlike
         * the constructor, this check does not depend on the CN client flag.
         */
        public void setIsPlayback(boolean playback) {
            boolean isShowDayNight = false;

            if (!playback) {
                Channel channel = mChannelProvider.getCurrentChannel();
                Device device = null;
                // device is assigned inside the condition, so it stays null when the channel is
                // null, and then the shared-device check below does nothing.
                if (channel != null && (device = channel.getDevice()) != null && channel.isSupportDayNightMode()) {
                    isShowDayNight = true;
                }

                if (device != null && device.getIsShareDevice()) {
                    isShowDayNight = false;
                }
            }

            mIsForPlayback = playback;
            mDayNight.setVisibility(isShowDayNight ? View.VISIBLE : View.GONE);
            mEnterPictureInPictureButton.setVisibility(playback ? View.GONE : View.VISIBLE);
            mImmersive.setVisibility(playback ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Callback the bar uses for toolbar actions. Replay speed and screen mode do not go through
     * it; they go straight to the state provider and its playback controller.
     */
    public interface IPlayerBarDelegate {
        enum ACTION {
            BACK,
            PLAY,
            CAPTURE,
            RECORD,
            SOUND,
            FULLSCREEN,
            ALARM,
            DOWNLOAD,
            DELETE,
            DOWNLOAD_TRAJECTORY,
            /**
             * Sent from the stream-mode popup. Right after the call the bar redraws the stream
             * button from the channel's clarity type.
             */
            STREAM_FLUENT,
            STREAM_BALANCE,
            STREAM_CLEAR,
            /**
             * Sent by updateTopPaneLayout on each update while the floodlight button is shown, not
             * by a click.
             */
            SHOW_LIGHT,
            /**
             * The floodlight click sends LIGHT_ON when the button is not selected and LIGHT_OFF
             * when it is.
             */
            LIGHT_ON,
            LIGHT_OFF,
            // for binocular.
            BINO,

            SETTINGS,
            DAY_NIGHT,
            IMMERSIVE,

            SELECT_CHANNELS,

            /**
             * Open or close Picture-in-picture livestream
             */
            PIP_LIVE,
            /**
             * Click the expansion button to exit the lens dragging effect
             */
            EXPAND_BUTTON,
            CLOUD,
            /**
             * ai search
             */
            AI_SEARCH
        }

        /**
         * Called on the UI thread from click and touch handlers.
         */
        void barAction(final ACTION action);
    }

    /**
     * With a null container the bar stays unbound: no providers, views or listeners are set.
     * Otherwise views must be found before listeners are attached and before updateBarState reads
     * them.
     */
    public BCPlayerBar(final View bottomContain, IPlayerChannelProvider channelProvider, IPlayerStateProvider playerStateProvider) {
        if (bottomContain == null) {
            return;
        }
        mContentView = bottomContain;
        mChannelProvider = channelProvider;
        mPlayerStateProvider = playerStateProvider;
        findViews();
        setListeners();
        updateBarState();
    }

    /**
     * Get the view component
     */
    private void findViews() {
        // Any id missing from the container layout gives a null field. setListeners null-checks
        // each of these, so one layout can leave buttons out.
        mBtnBack = mContentView.findViewById(R.id.fold_button);
        mDeviceNameTextView = mContentView.findViewById(R.id.player_toolbar_device_name);
        mDownload = mContentView.findViewById(R.id.im_playback_download);
        mDeletePlayback = mContentView.findViewById(R.id.ivDeletePlayback);
        mDownloadTrajectory = mContentView.findViewById(R.id.ivDownloadTrajectory);
        mTopPanel = mContentView.findViewById(R.id.player_top_panel);
        mPlayButton = mContentView.findViewById(R.id.player_toolbar_play);
        mSoundButton = mContentView.findViewById(R.id.player_toolbar_sound);
        mRecordButton = mContentView.findViewById(R.id.player_toolbar_record);
        mStreamModeButton = mContentView.findViewById(R.id.player_toolbar_stream);
        mScreenModeButton = mContentView.findViewById(R.id.player_toolbar_screen_mode);
        mFloodLight = mContentView.findViewById(R.id.im_flood_light);
        mBitRateBar = mContentView.findViewById(R.id.player_preview_bitrate_bar);
        mReplaySpeedBtn = mContentView.findViewById(R.id.player_toolbar_replay_speed);
        mSignalIntensityImg = mContentView.findViewById(R.id.signal_intensity);
        mMobileModeImg = mContentView.findViewById(R.id.mobile_type);
        mExpansionButton = mContentView.findViewById(R.id.expansion_mode_layout);
        mManualAlarmBtn = mContentView.findViewById(R.id.manual_alarm_entry_btn);
        mBinoModeButton = mContentView.findViewById(R.id.player_toolbar_bino_mode);
        mSettingsButton = mContentView.findViewById(R.id.player_toolbar_setting);
        mDayNightButton = mContentView.findViewById(R.id.player_toolbar_day_night);
        mMoreButton = mContentView.findViewById(R.id.player_toolbar_more);
        mDragModeButton = mContentView.findViewById(R.id.drag_mode_button);

        mFullscreenButton = mContentView.findViewById(R.id.player_toolbar_fullscreen_button);
        mCaptureButton = mContentView.findViewById(R.id.player_toolbar_capture);

        mTopBarBg = mContentView.findViewById(R.id.view_top_bar_bg);
        mBottomBarBg = mContentView.findViewById(R.id.view_bottom_bar_bg);

        mImmersiveButton = mContentView.findViewById(R.id.player_toolbar_immersive);

        mPIPButton = mContentView.findViewById(R.id.player_toolbar_pip);
        mDivideLine = mContentView.findViewById(R.id.ivDivideLine);

        mCloudButton = mContentView.findViewById(R.id.player_toolbar_cloud);
        mCloudRedDot = mContentView.findViewById(R.id.view_cloud_red_dot);
        mPlaybackSeekBar = mContentView.findViewById(R.id.player_seek_bar);
        mAiSearchButton = mContentView.findViewById(R.id.ivAiSearch);
        mPlaybackMoreButton = mContentView.findViewById(R.id.ivPlaybackMore);
        mLargeAiSearchButton = mContentView.findViewById(R.id.ivLargeAiSearch);

    }

    /**
     * true disables the drag and expansion buttons, hides them if they are shown, and turns off
     * the channel's playback fish mode. false only re-enables the two buttons and does not make
     * them visible.
     */
    public void setBarEnableWithEncrypted(boolean isEnable) {
        if (mDragModeButton != null) {
            mDragModeButton.setEnabled(!isEnable);
            if (isEnable && mDragModeButton.getVisibility() == View.VISIBLE)
                mDragModeButton.setVisibility(View.GONE);
        }

        if (mExpansionButton != null) {
            mExpansionButton.setEnabled(!isEnable);
            if (isEnable && mExpansionButton.getVisibility() == View.VISIBLE)
                mExpansionButton.setVisibility(View.GONE);
        }

        // With playback fish mode cleared, the next updateFishEyeStatus treats playback as not
        // fish-eye and hides both buttons.
        Channel channel = mChannelProvider.getCurrentChannel();
        if (isEnable && channel != null && channel.getDBAbilityInfo().getIsPlaybackFishMode())
            channel.getDBAbilityInfo().setIsPlaybackFishMode(false);
    }

    /**
     * Whether the tool is allowed to be clicked
     */
    public boolean canTouchToolbar(float y) {
        // The threshold is the top panel height minus 80dp, or minus 128dp in the 580-width case;
        // y at or below it counts as toolbar. Example: a 1000px panel at density 2 gives 1000 −
        // 160 = 840, so y=900 returns true and y=500 returns false.
        float oneScreenRate = mTopPanel.getHeight() - ViewUtils.dip2px(80, getContext());
        if (ScreenUtils.getIsSelectScreenWidth580(mTopPanel))
            oneScreenRate = mTopPanel.getHeight() - ViewUtils.dip2px(128, getContext());
        return y >= oneScreenRate;
    }

    /**
     * Check the Mode of the current toolbar
     */
    public void checkCurrentBarMode(PLAYER_DEF.SCREEN_MODE screenMode, Channel channel, boolean isBinocularMode, float y) {
        // Landscape keeps the current bar look unchanged.
        if (Utility.getIsLandscape()) {
            return;
        }

        // Checked in order: any screen mode other than ONE is transparent; a channel with fish-eye
        // config support is white; binocular mode is white; a real touch y (not −1) is decided
        // later; anything else is transparent.
        if (screenMode != PLAYER_DEF.SCREEN_MODE.ONE) {
            setBarMode(false);
        } else if (channel != null && channel.getDBAbilityInfo().getIsSupportFishEyeConfig()) {
            setBarMode(true);
        } else if (isBinocularMode) {
            setBarMode(true);
        } else if (y != -1f) {
            if (mTopPanel != null) {
                // Runs the check later on the panel's UI queue instead of right away. A touch
                // above the threshold keeps the top panel shown and, in playback, the seek bar as
                // well.
                mTopPanel.post(() -> {
                    setBarMode(canTouchToolbar(y));
                    if (!canTouchToolbar(y) && !Utility.getIsLandscape()) {
                        // Keep the toolbar shown
                        setTopPanelMomentaryVisible();

                        if (mPlayerStateProvider.getIsWorkingForPlayback()) {
                            mPlaybackSeekBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            setBarMode(false);
        }
    }

    /**
     * Whether the toolbar is white
     *
     * @param whiteMode true:White/false:Transparent
     */
    public void setBarMode(boolean whiteMode) {
        // The backgrounds follow whiteMode on every call, even in night mode and even when the
        // tint is unchanged.
        mTopBarBg.setVisibility(whiteMode ? View.VISIBLE : View.INVISIBLE);
        mBottomBarBg.setVisibility(whiteMode ? View.VISIBLE : View.INVISIBLE);

        // Night mode never retints the icons, so isForceWhiteMode is not updated here either.
        if (Utility.getIsNightMode()) {
            return;
        }

        // Skipping the retint when the mode is unchanged avoids wrapping and retinting drawables
        // on every touch.
        if (isForceWhiteMode == whiteMode) {
            return;
        }

        setImageTint(mPlayButton, whiteMode);
        setImageTint(mSoundButton, whiteMode);
        setImageTint(mCaptureButton, whiteMode);
        setImageTint(mStreamModeButton, whiteMode);
        setImageTint(mFullscreenButton, whiteMode);
        setImageTint(mMobileModeImg, whiteMode);
        setImageTint(mSignalIntensityImg, whiteMode);
        setImageTint(mSettingsButton, whiteMode);
        setImageTint(mBinoModeButton, whiteMode);
        setImageTint(mScreenModeButton, whiteMode);
        setImageTint(mReplaySpeedBtn, whiteMode);
        //Change play mode icon color when in Phone Portrait screen
        if (!ScreenUtils.getIsSelectScreenWidth580(mBtnBack)) {
            setImageTint(mMoreButton, whiteMode);
            setImageTint(mManualAlarmBtn, whiteMode);
            setImageTint(mDownload, whiteMode);
            setImageTint(mDownloadTrajectory, whiteMode);
            setImageTint(mDeletePlayback, whiteMode);
            setImageTint(mBtnBack, whiteMode);
            setImageTint(mAiSearchButton, whiteMode);
            setImageTint(mPlaybackMoreButton, whiteMode);
            mFloodLight.setImageResource(whiteMode ? R.drawable.live_led_selector_white : R.drawable.live_led_selector);
        }

        mDeviceNameTextView.setTextColor(getContext().getResources().getColor(whiteMode ? com.mcu.bralerex.R.color.white : com.mcu.bralerex.R.color.font_primary));
        mBitRateBar.setTextColor(getContext().getResources().getColor(whiteMode ? com.mcu.bralerex.R.color.white : com.mcu.bralerex.R.color.font_primary));
        mRecordButton.setImageResource(whiteMode ? R.drawable.preview_record_selector_white : R.drawable.preview_record_selector);

        // Stored only after all retinting, so a later call with the same value returns early.
        isForceWhiteMode = whiteMode;
    }

    /**
     * Reapplies the current tint to the stream, replay-speed, signal and mobile icons after their
     * drawables are replaced. A binocular device, or a multi-stream-group channel, that shows
     * exactly two streams forces white first. Example: two current streams on a binocular device
     * set the flag to true; with one stream the flag keeps its old value.
     */
    private void updateChangeButtonMode() {

        if (mChannelProvider != null) {
            Device device = mChannelProvider.getCurrentDevice();
            Channel channel = mChannelProvider.getCurrentChannel();
            int streamCount = mChannelProvider.getCurrentStream().size();

            if ((device != null && device.getIsBinocularDevice() && streamCount == 2) ||
                    (device != null && channel != null && channel.isSupportMultiStreamGroup() && streamCount == 2)) {
                isForceWhiteMode = true;
            }
        }
        setImageTint(mStreamModeButton, isForceWhiteMode);
        setImageTint(mReplaySpeedBtn, isForceWhiteMode);
        setImageTint(mSignalIntensityImg, isForceWhiteMode);
        setImageTint(mMobileModeImg, isForceWhiteMode);
    }

    /**
     * For white it wraps the drawable, tints it with the white color and puts the wrapper on the
     * view. For false it clears the tint list on the wrapped drawable. A view with no drawable is
     * left as it is.
     */
    private void setImageTint(ImageView imageView, boolean isWhite) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            if (isWhite) {
                DrawableCompat.setTint(wrapDrawable, getContext().getResources().getColor(com.mcu.bralerex.R.color.white));
                imageView.setImageDrawable(wrapDrawable);
            } else {
                DrawableCompat.setTintList(wrapDrawable, null);
            }
        }
    }

    /**
     * Any resource lookup or inflation that uses this depends on mContentView being set by the
     * constructor.
     */
    private Context getContext() {
        return mContentView.getContext();
    }

    /**
     * Show Floodlight tips only once
     */
    public void showFloodLightTips() {
        // The tips need a visible floodlight button, a current channel and player activity,
        // channel floodlight support, and a stored flag that is still true. The flag is written
        // false before the popup is built, so it shows at most once for each stored preference.
        if (mFloodLight == null || mFloodLight.getVisibility() != View.VISIBLE) {
            return;
        }

        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null || mPlayerStateProvider.getPlayerActivity() == null) {
            return;
        }

        if (!channel.getIsSupportFloodlight()) {
            return;
        }

        SharedPreferences sp = Utility.getBCSharedPreferences(Utility.getApplicationContext());

        if (sp != null && sp.getBoolean("SHARE_FILE_KEY_IS_NEED_TO_SHOW_FLOODLIGHT_TIPS", true)) {
            Context context = Utility.getApplicationContext();
            Utility.setShareFileData(context, "SHARE_FILE_KEY_IS_NEED_TO_SHOW_FLOODLIGHT_TIPS", false);
            if (mFloodlightTipsPopupWindow == null) {
                ViewGroup parent = (ViewGroup) View.inflate(mPlayerStateProvider.getPlayerContext(), R.layout.floodlight_tips_popup_window_layout, null);
                mFloodlightTipsPopupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mFloodlightTipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
                mFloodlightTipsPopupWindow.setTouchable(true);
                TextView textView = parent.findViewById(R.id.floodlight_tips_tv);
                // Light type 1 picks the floodlight text and any other type picks the spotlight
                // text. Both get 180 as the format argument.
                if (channel.getDBAbilityInfo().getLightType() == 1) {
                    textView.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.live_floodlight_once_tip), 180));
                } else {
                    textView.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.live_spotlight_once_tip), 180));
                }
                View arrowView = parent.findViewById(R.id.im_arrow);
                int screenWidth = GlobalApplication.getInstance().getScreenWidth();
                Rect rect = new Rect();
                mFloodLight.getGlobalVisibleRect(rect);
                float arrowWidth = Utility.getResDimention(com.bc.library.R.dimen.dp_15);
                // Puts the arrow under the button centre with margin-end = screen width − button
                // centre x − half the arrow width. Example: a 1080px screen, centre 900 and a 30px
                // arrow give 1080 − 900 − 15 = 165px.
                int right = screenWidth - rect.centerX() - (int) (arrowWidth / 2);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
                params.width = (int) arrowWidth;
                params.setMarginEnd(right);
            }
            // The negative y offset lifts the popup 10dp so it overlaps the bottom of the button.
            mFloodlightTipsPopupWindow.showAsDropDown(mFloodLight, 0, -(int) Utility.getResDimention(com.bc.library.R.dimen.dp_10));
        }
    }

    /**
     * Wires each bound view to its action. Views missing from the layout are skipped one by one.
     */
    private void setListeners() {
        if (mContentView != null) {
            // Returns false so the touch still reaches its normal handlers; the only side effect
            // is closing the floodlight tips.
            mContentView.setOnTouchListener((v, event) -> {
                if (mFloodlightTipsPopupWindow != null && mFloodlightTipsPopupWindow.isShowing()) {
                    mFloodlightTipsPopupWindow.dismiss();
                }
                return false;
            });
        }

        if (mBtnBack != null) {
            mBtnBack.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.BACK);
                }
            });
        }

        if (mReplaySpeedBtn != null) {
            mReplaySpeedBtn.setOnClickListener(this::onReplaySpeedClick);
        }

        if (mPlayButton != null) {
            mPlayButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.PLAY);
                }
            });
        }

        View buttonCapture = mContentView.findViewById(R.id.player_toolbar_capture);
        if (buttonCapture != null) {
            buttonCapture.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.CAPTURE);
                }
            });
        }

        View buttonFullScreen = mContentView.findViewById(R.id.player_toolbar_fullscreen_button);
        if (buttonFullScreen != null) {
            buttonFullScreen.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.FULLSCREEN);
                }
            });
        }

        if (mRecordButton != null) {
            mRecordButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.RECORD);
                }
            });
        }

        if (mSoundButton != null) {
            mSoundButton.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.SOUND);
                }
            });
        }

        if (mFloodLight != null) {
            mFloodLight.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    // The action comes from the button's current selected state. Selection itself
                    // is changed only by updateTopPaneLayout and updateFloodlightState, not here.
                    mBarDelegate.barAction(mFloodLight.isSelected() ? IPlayerBarDelegate.ACTION.LIGHT_OFF : IPlayerBarDelegate.ACTION.LIGHT_ON);
                }

                // Event add: click floodLight button.
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_light_click.name(), "01_02_0001", new HashMap<>());
            });
        }

        if (mScreenModeButton != null) {
            mScreenModeButton.setOnClickListener(view -> onScreenModeClick(view));
        }

        if (mExpansionButton != null) {
            mExpansionButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.EXPAND_BUTTON);
                }
            });
        }

        if (mDragModeButton != null) {
            mDragModeButton.setOnClickListener(v -> {
                // Only toggles the button's own selected state. getIsFishDragMode reads this
                // state; no action is sent to the delegate.
                mDragModeButton.setSelected(!mDragModeButton.isSelected());
            });
        }

        if (mManualAlarmBtn != null) {
            mManualAlarmBtn.setOnClickListener(v -> onManualClick(v));
        }

        if (mStreamModeButton != null) {
            mStreamModeButton.setOnClickListener(this::onStreamModeClick);
        }

        if (mDownload != null) {
            mDownload.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.DOWNLOAD);
                }
            });
        }

        if (mDownloadTrajectory != null) {
            mDownloadTrajectory.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.DOWNLOAD_TRAJECTORY);
                }
            });
        }

        if (mDeletePlayback != null) {
            mDeletePlayback.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.DELETE);
                }
            });
        }

        if (mBinoModeButton != null) {
            mBinoModeButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.BINO);
                }
            });
        }


        if (mSettingsButton != null) {
            mSettingsButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.SETTINGS);
                }
                // Event add: click settings button.
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_settings_click.name(), "01_02_0001", new HashMap<>());
            });
        }

        if (mDayNightButton != null) {
            mDayNightButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.DAY_NIGHT);
                }
            });
        }

        if (mImmersiveButton != null) {
            mImmersiveButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.IMMERSIVE);
                }
            });
        }

        if (mPIPButton != null) {
            mPIPButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.PIP_LIVE);
                }
            });
        }

        if (mMoreButton != null) {
            mMoreButton.setOnClickListener(v -> {
                // Built on the first click. Its dismiss listener shows the top panel again.
                if (mMoreButtonPopupWindow == null) {
                    mMoreButtonPopupWindow = new PipPopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mMoreButtonPopupWindow.setOnDismissListener(this::setTopPanelMomentaryVisible);
                }

                boolean isPlayback = mPlayerStateProvider.getIsWorkingForPlayback();
                // setIsPlayback must run first because it sets mIsForPlayback, which the next call
                // reads. In the reverse order the PiP entry would follow the previous mode.
                mMoreButtonPopupWindow.setIsPlayback(isPlayback);
                mMoreButtonPopupWindow.showPipButtonAccordingToChannelSizeAndAndroidVersion();

                // Lifts the drop-down 10dp so it overlaps the more button.
                mMoreButtonPopupWindow.showAsDropDown(v, 0, (int) -Utility.dip2px(10));
            });
        }

        if (mCloudButton != null) {
            mCloudButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.CLOUD);
                }
            });
        }

        ListenTouchRelativeLayout topBarContainer = mContentView.findViewById(R.id.top_bar_container);
        ListenTouchRelativeLayout bottomBarContainer = mContentView.findViewById(R.id.bottom_bar_container);
        ListenTouchRelativeLayout dragModeButtonContainer = mContentView.findViewById(R.id.drag_mode_button_container);

        // One shared listener shows the top panel on ACTION_DOWN in any of the four areas. Making
        // the areas clickable lets them take the touch, so it does not pass to views behind the
        // bars.
        if (topBarContainer != null || bottomBarContainer != null || dragModeButtonContainer != null ||
                mExpansionButton != null) {
            ListenTouchRelativeLayout.OnDispatchTouchEventListener listener =
                    event -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (mTopPanel != null) {
                                mTopPanel.setVisibility(View.VISIBLE);
                            }
                        }
                    };

            if (topBarContainer != null) {
                topBarContainer.setClickable(true);
                topBarContainer.setOnDispatchTouchListener(listener);
            }

            if (bottomBarContainer != null) {
                bottomBarContainer.setClickable(true);
                bottomBarContainer.setOnDispatchTouchListener(listener);
            }

            if (dragModeButtonContainer != null) {
                dragModeButtonContainer.setClickable(true);
                dragModeButtonContainer.setOnDispatchTouchListener(listener);
            }

            if (mExpansionButton != null) {
                mExpansionButton.setClickable(true);
                mExpansionButton.setOnDispatchTouchListener(listener);
            }
        }

        if (mPlaybackMoreButton != null) {
            mPlaybackMoreButton.setOnClickListener(v -> {
                showPlaybackMorePopup();
            });
        }

        if (mAiSearchButton != null) {
            mAiSearchButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.AI_SEARCH);
                }
            });
        }

        if (mLargeAiSearchButton != null) {
            mLargeAiSearchButton.setOnClickListener(v -> {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.AI_SEARCH);
                }
            });
        }

    }

    /**
     * Whether to distribute Touch events
     *
     * @return true: Child controls will handle touch events; otherwise, parents will handle them
     */
    public boolean canHandleEvent(MotionEvent event) {
        if (mTopPanel == null || mTopPanel.getVisibility() != View.VISIBLE) {
            return false;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        View topBarContainer = mContentView.findViewById(R.id.top_bar_container);
        if (topBarContainer != null) {
            int l = topBarContainer.getLeft();
            int t = topBarContainer.getTop();
            int r = topBarContainer.getRight();
            int b = topBarContainer.getBottom();
            if (x >= l && x < r && y >= t && y < b) {
                return true;
            }
        }

        View bottomBarContainer = mContentView.findViewById(R.id.bottom_bar_container);
        if (bottomBarContainer != null) {
            int l = bottomBarContainer.getLeft();
            int t = bottomBarContainer.getTop();
            int r = bottomBarContainer.getRight();
            int b = bottomBarContainer.getBottom();
            if (x >= l && x < r && y >= t && y < b) {
                return true;
            }
        }

        View dragModeButtonContainer = mContentView.findViewById(R.id.drag_mode_button_container);
        if (dragModeButtonContainer != null) {
            int l = dragModeButtonContainer.getLeft();
            int t = dragModeButtonContainer.getTop();
            int r = dragModeButtonContainer.getRight();
            int b = dragModeButtonContainer.getBottom();
            if (x >= l && x < r && y >= t && y < b) {
                return true;
            }
        }

        View expansionModeLayout = mContentView.findViewById(R.id.expansion_mode_layout);
        if (expansionModeLayout != null) {
            int l = expansionModeLayout.getLeft();
            int t = expansionModeLayout.getTop();
            int r = expansionModeLayout.getRight();
            int b = expansionModeLayout.getBottom();
            if (x >= l && x < r && y >= t && y < b) {
                return true;
            }
        }

        return false;
    }

    /**
     * The click is logged on every press, even if the dialog is later cancelled. ALARM is sent
     * only when the dialog's trigger listener fires.
     */
    private void onManualClick(View v) {
        // Event add: click manual alarm button.
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_audio_alarm_click.name(), "01_02_0001", new HashMap<>());

        if (mManualAlarmDialog == null) {
            mManualAlarmDialog = new ManualAlarmDialog(mPlayerStateProvider.getPlayerContext());
            mManualAlarmDialog.setOnAlarmTriggerListener(() -> {
                // Event add: click confirm button for alarm.
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_audio_alarm_confirm_click.name(), "01_02_0001", new HashMap<>());
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.ALARM);
                }
            });
        }

        mManualAlarmDialog.show();
    }

    /**
     * Gives up without a popup when there is no channel. When the channel has no device it shows
     * the error tag. In playback it also gives up when there is no current file or when its key
     * does not match.
     */
    @SuppressLint("InflateParams")
    private void onReplaySpeedClick(View v) {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        if (channel.getDevice() == null) {
            Utility.showErrorTag();
            return;
        }

        /// Do not allow to click when playing undecoded channel under playback mode
        RemoteFileInfo remoteFileInfo = mPlayerStateProvider.getPlaybackController().getCurrentShowingFile();
        if (mPlayerStateProvider.getIsWorkingForPlayback() && (remoteFileInfo == null || !remoteFileInfo.getEncryptState().isKeyMatchOrNoKey())) {
            return;
        }

        // Built on the first click. Its dismiss listener restores the top panel.
        if (mReplaySpeedPopupWindow == null) {

            mReplaySpeedContentView = View.inflate(mPlayerStateProvider.getPlayerContext(), R.layout.replay_speed_pop_layout, null);

            // Speed button layout of each screen
            mOriginalSpeedBtn = mReplaySpeedContentView.findViewById(R.id.original_speed_button);
            mHalfSpeedBtn = mReplaySpeedContentView.findViewById(R.id.half_speed_button);
            mQuarterSpeedBtn = mReplaySpeedContentView.findViewById(R.id.quarter_speed_button);
            mTwoTimesSpeedBtn = mReplaySpeedContentView.findViewById(R.id.two_times_speed_button);
            mFourTimesSpeedBtn = mReplaySpeedContentView.findViewById(R.id.four_times_speed_button);
            mEightTimesSpeedBtn = mReplaySpeedContentView.findViewById(R.id.eight_times_speed_button);
            mSixteenTimesSpeedBtn = mReplaySpeedContentView.findViewById(R.id.sixteen_times_speed_button);

            mReplaySpeedPopupWindow = new PopupWindow(mReplaySpeedContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mReplaySpeedPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mReplaySpeedPopupWindow.setTouchable(true);
            mReplaySpeedPopupWindow.setOnDismissListener(this::setTopPanelMomentaryVisible);

            // 1 times speed
            mOriginalSpeedBtn.setOnClickListener(view -> {
                // Each speed entry does nothing until a delegate is set, although the chosen speed
                // goes to the playback controller, not to the delegate.
                if (mBarDelegate != null) {
                    hidePopupWindows();
                    setReplaySpeed(1);
                }
            });
            // Half of the normal speed
            mHalfSpeedBtn.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    hidePopupWindows();
                    setReplaySpeed(0.5f);
                }
            });
            mQuarterSpeedBtn.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    hidePopupWindows();
                    setReplaySpeed(0.25f);
                }
            });
            mTwoTimesSpeedBtn.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    hidePopupWindows();
                    setReplaySpeed(2);
                }
            });
            mFourTimesSpeedBtn.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    hidePopupWindows();
                    setReplaySpeed(4);
                }
            });
            mEightTimesSpeedBtn.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    hidePopupWindows();
                    setReplaySpeed(8);
                }
            });
            // 16 times speed
            mSixteenTimesSpeedBtn.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    hidePopupWindows();
                    setReplaySpeed(16);
                }
            });
        }

        float speed = mPlayerStateProvider.getPlaybackController().getPlaybackSpeed();

        // The 2x–16x entries appear only when the controller supports speed-up, and each is
        // selected when it matches the current speed. Otherwise they are GONE.
        if (mPlayerStateProvider.getPlaybackController().getIsSupportReplaySpeedUp()) {
            mTwoTimesSpeedBtn.setVisibility(View.VISIBLE);
            mTwoTimesSpeedBtn.setSelected(speed == 2);

            mFourTimesSpeedBtn.setVisibility(View.VISIBLE);
            mFourTimesSpeedBtn.setSelected(speed == 4);

            mEightTimesSpeedBtn.setVisibility(View.VISIBLE);
            mEightTimesSpeedBtn.setSelected(speed == 8);

            mSixteenTimesSpeedBtn.setVisibility(View.VISIBLE);
            mSixteenTimesSpeedBtn.setSelected(speed == 16);

        } else {
            mTwoTimesSpeedBtn.setVisibility(View.GONE);
            mFourTimesSpeedBtn.setVisibility(View.GONE);
            mEightTimesSpeedBtn.setVisibility(View.GONE);
            mSixteenTimesSpeedBtn.setVisibility(View.GONE);
        }

        // The float speed is compared with exact values, so a speed outside the seven choices
        // leaves no entry selected.
        mOriginalSpeedBtn.setSelected(speed == 1);
        mHalfSpeedBtn.setSelected(speed == 0.5);
        mQuarterSpeedBtn.setSelected(speed == 0.25);

        mReplaySpeedContentView.measure(0, 0);
        // Measured before showing so the popup can be centred: x offset = (button width − popup
        // width) / 2. Example: a 96px button and a 200px popup give −52.
        mReplaySpeedPopupWindow.showAsDropDown(mReplaySpeedBtn, (mReplaySpeedBtn.getWidth() - mReplaySpeedContentView.getMeasuredWidth()) / 2, 0);
    }

    /**
     * True when any of the speed, screen, stream, more or drag popups is showing. The manual alarm
     * dialog and the floodlight tips are not counted.
     */
    public boolean getPopupWindowVisible() {
        boolean isVisible = false;
        if (mReplaySpeedPopupWindow != null && mReplaySpeedPopupWindow.isShowing()) {
            isVisible = true;
        } else if (mScreenModePopupWindow != null && mScreenModePopupWindow.isShowing()) {
            isVisible = true;
        } else if (mStreamModePopupWindow != null && mStreamModePopupWindow.isShowing()) {
            isVisible = true;
        } else if (mMoreButtonPopupWindow != null && mMoreButtonPopupWindow.isShowing()) {
            isVisible = true;
        } else if (mDragPopupWindow != null && mDragPopupWindow.isShowing()) {
            isVisible = true;
        }
        return isVisible;
    }

    /**
     * Updates the icon before telling the controller. If the controller is null, only the icon
     * changes.
     */
    private void setReplaySpeed(float speed) {
        updateReplaySpeedUi(speed);
        if (mPlayerStateProvider.getPlaybackController() != null) {
            mPlayerStateProvider.getPlaybackController().onSpeedChanged(speed);
        }
    }

    private void updateReplaySpeedUi(float speed) {
        // Maps 0.25, 0.5, 2, 4, 8 and 16 to their icons; any other value, 1 included, gets the 1x
        // icon. Retinting afterwards is needed because the new drawable has no tint.
        mReplaySpeedBtn.setImageResource(speed == 0.25 ? R.drawable.selector_liveview_speed_025x : speed == 0.5 ? R.drawable.selector_liveview_speed_05x : speed == 2 ? R.drawable.selector_liveview_speed_2x :
                speed == 4 ? R.drawable.selector_liveview_speed_4x : speed == 8 ? R.drawable.selector_liveview_speed_8x :
                        speed == 16 ? R.drawable.selector_liveview_speed_16x : R.drawable.selector_liveview_speed_1x);

        updateChangeButtonMode();
    }

    public void showBitrateBar() {
        // Turns on the bar's bitrate fetching; hideBitrateBar turns it off.
        mBitRateBar.setIsGetBitRateOpen(true);
    }

    public void hideBitrateBar() {
        mBitRateBar.setIsGetBitRateOpen(false);
    }

    /**
     * Update the status of the toolbar
     */
    public void updateBarState() {
        // Order matters. Inside updateTopPaneLayout, the alarm, floodlight and day/night
        // visibilities are set before updateDivideLine reads them.
        updateDeviceName();
        updateStreamLayout();
        updatePlayButtonState();
        updateRecordButtonState();
        updateSoundButtonState();
        updateTopPaneLayout();
        updateReplaySpeedBtn();
        updateMobileSignalStatus();
        updateDeleteButton();
    }

    private void updateTopPaneLayout() {
        // Multi-screen mode button
        if (mScreenModeButton != null) {
            // Shown only in live, with more than one stream and outside binocular mode.
            boolean isShow = mChannelProvider.getStreamList().size() > 1 && mPlayerStateProvider.getIsWorkingForLive() && !mPlayerStateProvider.getIsBinocularMode();
            mScreenModeButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        // Manual alarm
        if (mManualAlarmBtn != null) {
            // Shown in live only when the channel supports manual alarm and its device reports
            // share-support-talk, or the channel is a doorbell. When the CN client check is true,
            // the device must also be non-null and not shared.
            boolean isShow = false;
            if (mPlayerStateProvider.getIsWorkingForLive()) {
                Channel channel = mChannelProvider.getCurrentChannel();
                if (channel != null && channel.getSupportManualAlarm()) {
                    boolean isDeviceHaveTalkPermission = !channel.getDevice().isShareSupportTalk() && !channel.isDoorbell();
                    if (!isDeviceHaveTalkPermission) {
                        if (AppClient.getIsBralerexCNClient()) {
                            Device device = channel.getDevice();
                            if (device != null && !device.getIsShareDevice()) {
                                isShow = true;
                            }
                        } else {
                            isShow = true;
                        }
                    }
                }
            }
            mManualAlarmBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        if (mFloodLight != null) {
            boolean isSupportFloodlight = false;
            boolean isSelected = false;
            if (mPlayerStateProvider.getIsWorkingForLive()) {
                Channel channel = mChannelProvider.getCurrentChannel();
                if (channel != null && channel.getIsSupportFloodlight()) {
                    isSupportFloodlight = true;
                    isSelected = channel.isFloodlightOpen();
                }
            }
            mFloodLight.setVisibility(isSupportFloodlight ? View.VISIBLE : View.GONE);
            mFloodLight.setSelected(isSelected);
            // SHOW_LIGHT goes to the delegate on every update while the floodlight is supported,
            // not just the first time.
            if (isSupportFloodlight) {
                if (mBarDelegate != null) {
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.SHOW_LIGHT);
                }
            }
        }

        if (mDayNightButton != null) {
            boolean isShowDayNight = false;
            if (mPlayerStateProvider.getIsWorkingForLive()) {
                Channel channel = mChannelProvider.getCurrentChannel();
                if (channel != null && channel.isSupportDayNightMode()) {
                    isShowDayNight = true;
                }
            }
            mDayNightButton.setVisibility(isShowDayNight ? View.VISIBLE : View.GONE);
        }

        // Needs a doorbell device, cloud display enabled in the app and device support. Each time
        // the button shows, saveShowCloudEvent is called. The red dot also needs the stored hide
        // flag to be false.
        if (mCloudButton != null) {
            Device device = mChannelProvider.getCurrentDevice();
            if (device == null) {
                mCloudButton.setVisibility(View.GONE);
                mCloudRedDot.setVisibility(View.GONE);
            } else {
                boolean isShow = device.isDoorbellDevice() && GlobalApplication.getInstance().showCloud() && device.supportShowCloudEvent();
                if (isShow) {
                    mChannelProvider.saveShowCloudEvent();
                }
                mCloudButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
                boolean isShowRedDot = isShow && !Global.INSTANCE.getKv().getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false);
                mCloudRedDot.setVisibility(isShowRedDot ? View.VISIBLE : View.GONE);

            }
        }

        // These run after the alarm and floodlight checks because updateDivideLine reads their
        // visibility.
        updateImmersiveButton();
        updatePIPButton();
        updateDivideLine();

        if (mSettingsButton != null) {
            boolean isWorkingForLive = mPlayerStateProvider.getIsWorkingForLive();
            Channel channel = mChannelProvider.getCurrentChannel();

            // Login state 3 hides the settings button
            if (channel != null && channel.getCameraLoginState() == 3) {
                // Treating the channel as not live only hides the settings button.
                isWorkingForLive = false;
            }

            mSettingsButton.setVisibility(isWorkingForLive ? View.VISIBLE : View.GONE);
        }

        if (mBinoModeButton != null) {
            boolean isShowBinoMode = false;
            if (mPlayerStateProvider.getIsWorkingForLive()) {
                Device device = mChannelProvider.getCurrentDevice();
                Channel channel = mChannelProvider.getCurrentChannel();
                if (device != null && channel != null) {
                    // Shown in live for a binocular device, or for a multi-stream-group channel on
                    // a device that supports multi-stream replay.
                    isShowBinoMode = device.getIsBinocularDevice() || (channel.isSupportMultiStreamGroup() && device.getIsSupportMultiStreamReplay());
                }
            }
            mBinoModeButton.setVisibility(isShowBinoMode ? View.VISIBLE : View.GONE);
        }

        updateFishEyeStatus();

        if (mMoreButton != null) {
            // The more button is for live only; playback uses its own more button from
            // updatePlaybackButton.
            if (mPlayerStateProvider.getIsWorkingForPlayback()) {
                mMoreButton.setVisibility(View.GONE);
            } else {
                mMoreButton.setVisibility(View.VISIBLE);
            }
        }

        updatePlaybackButton();
    }

    /**
     * Builds a new popup on each click with download and delete items, each item carrying the real
     * button view. Those buttons are hidden while this more button is shown.
     */
    private void showPlaybackMorePopup() {
        ArrayList<PlaybackMorePopupWindow.FuncItem> funcItems = new ArrayList<>(Arrays.asList(
                new PlaybackMorePopupWindow.FuncItem(com.mcu.bralerex.R.drawable.liveview_download_full_bar, com.mcu.bralerex.R.string.common_Download, mDownload),
                new PlaybackMorePopupWindow.FuncItem(com.mcu.bralerex.R.drawable.liveview_delete_full, com.mcu.bralerex.R.string.common_view_delete_button, mDeletePlayback)
        ));
        new PlaybackMorePopupWindow(funcItems, getContext()).show(mPlaybackMoreButton);
    }

    /**
     * Playback here means not live. A null device, channel or selected stream returns early and
     * leaves every button as it was.
     */
    private void updatePlaybackButton(){
        boolean isPlayback = !mPlayerStateProvider.getIsWorkingForLive();
        Device device = mChannelProvider.getCurrentDevice();
        Channel channel = mChannelProvider.getCurrentChannel();
        ChannelStreamOwner streamOwner = mChannelProvider.getSelectedStream();
        // Counts visible AI search, trajectory, speed, delete and download buttons; the large AI
        // search button is not counted.
        int moreButtonVisibleNumber = 0;

        if (device == null || streamOwner == null || channel == null) {
            return;
        }

        if (mAiSearchButton != null) {
            boolean isShowAiSearch = false;
            // IPC devices need only text AI search support. Other devices also need the channel's
            // preview AI stream ability.
            if (device.getIsIPCDevice()) {
                isShowAiSearch = device.isSupportTextAiSearch();
            } else {
                isShowAiSearch = device.isSupportTextAiSearch() && channel.getDBAbilityInfo().getIsSupportPreviewAiStream();
            }
            mAiSearchButton.setVisibility(isPlayback && isShowAiSearch ? View.VISIBLE : View.GONE);
            moreButtonVisibleNumber += (mAiSearchButton.getVisibility() == View.VISIBLE ? 1 : 0);
        }

        if (mLargeAiSearchButton != null) {
            boolean isShowAiSearch = false;
            if (device.getIsIPCDevice()) {
                isShowAiSearch = device.isSupportTextAiSearch();
            } else {
                isShowAiSearch = device.isSupportTextAiSearch() && channel.getDBAbilityInfo().getIsSupportPreviewAiStream();
            }
            mLargeAiSearchButton.setVisibility(isPlayback && isShowAiSearch ? View.VISIBLE : View.GONE);
        }

        if (mDownloadTrajectory != null) {
            StreamGroup.Type previewStreamGroupType = streamOwner.getLiveStream().getType();
            StreamGroup.Type playbackStreamGroupType = streamOwner.getPlaybackStream().getType();

            // Only the playback branch can affect the result, because visibility also requires
            // isPlayback.
            StreamGroup.ClarityType clarityType = mPlayerStateProvider.getIsWorkingForLive() ?
                    channel.getPreviewClarityType(previewStreamGroupType) : channel.getPlaybackClarityType(playbackStreamGroupType);

            String deviceModel = mPlayerStateProvider.getDeviceModeName();
            // Motion trajectory support is looked up by the device model name from the state
            // provider.
            boolean isShowDownloadTrajectory = MotionTrajectoryDevicesManager.INSTANCE.isSupportMotionTrajectory(deviceModel);

            mDownloadTrajectory.setVisibility(isPlayback && clarityType == StreamGroup.ClarityType.CLEAR && isShowDownloadTrajectory ?
                    View.VISIBLE : View.GONE);
            moreButtonVisibleNumber += (mDownloadTrajectory.getVisibility() == View.VISIBLE ? 1 : 0);
        }

        if (mReplaySpeedBtn != null) {
            mReplaySpeedBtn.setVisibility(isPlayback ? View.VISIBLE : View.GONE);
            moreButtonVisibleNumber += (mReplaySpeedBtn.getVisibility() == View.VISIBLE ? 1 : 0);
        }

        if (mDeletePlayback != null) {
            boolean isShowDeleteRecord = device.getDBAbilityInfo().getIsSupportDeleteRecord();
            boolean isDeviceHaveDeletePermission = device.getHasAdminPermission();
            // A record mode of Channel counts as SD card recording and hides delete even for
            // admins.
            boolean isSDCardRecord = mPlayerStateProvider.getRecordMode() == PlaybackStreamGroup.RecordMode.Channel;
            BCLog.d(TAG,"updateDeleteButton, isSDCardRecord "+isSDCardRecord);
            mDeletePlayback.setVisibility(isPlayback && isShowDeleteRecord &&
                    isDeviceHaveDeletePermission && !isSDCardRecord ? View.VISIBLE : View.GONE);
            moreButtonVisibleNumber += (mDeletePlayback.getVisibility() == View.VISIBLE ? 1 : 0);
        }

        if (mDownload != null) {
            mDownload.setVisibility(isPlayback ? View.VISIBLE : View.GONE);
            moreButtonVisibleNumber += (mDownload.getVisibility() == View.VISIBLE ? 1 : 0);
        }

        // With too many buttons, download and delete move into the more button
        if (mPlaybackMoreButton != null) {
            // Five or more visible buttons bring in the more button and hide download and delete.
            // Example: all five visible gives 5, leaving AI search, trajectory and speed on the
            // bar. Without delete permission the count is 4 and no more button appears.
            mPlaybackMoreButton.setVisibility(isPlayback && moreButtonVisibleNumber >= 5? View.VISIBLE : View.GONE);
            if (mPlaybackMoreButton.getVisibility() == View.VISIBLE) {
                mDownload.setVisibility(View.GONE);
                mDeletePlayback.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recomputes every playback button, not only delete.
     */
    public void updateDeleteButton() {

        updatePlaybackButton();
    }

    private void updateImmersiveButton() {
        if (mImmersiveButton == null) {
            return;
        }
        // Immersive is offered only in live.
        int visibility = mPlayerStateProvider.getIsWorkingForLive() ? View.VISIBLE : View.GONE;
        mImmersiveButton.setVisibility(visibility);
    }

    private void updatePIPButton() {
        if (mPIPButton == null) {
            return;
        }
        // PiP is offered only in live.
        int visibility = mPlayerStateProvider.getIsWorkingForLive() ? View.VISIBLE : View.GONE;
        mPIPButton.setVisibility(visibility);
    }

    /**
     * In binocular playback the line is hidden, and in binocular live it copies the day/night
     * button's visibility. Otherwise it shows when the manual alarm or floodlight button is
     * visible.
     */
    private void updateDivideLine() {
        if (mDivideLine == null) {
            return;
        }

        boolean isShowDivideLine = true;
        if (mPlayerStateProvider.getIsBinocularMode()) {
            if (!mPlayerStateProvider.getIsWorkingForLive()) {
                isShowDivideLine = false;
            } else {
                mDivideLine.setVisibility(mDayNightButton.getVisibility());
                return;
            }
        }

        boolean isShowAlarmOrFlood = (mManualAlarmBtn != null && mManualAlarmBtn.getVisibility() == View.VISIBLE) ||
                (mFloodLight != null && mFloodLight.getVisibility() == View.VISIBLE);

        mDivideLine.setVisibility(isShowDivideLine && isShowAlarmOrFlood ? View.VISIBLE : View.GONE);
    }

    /**
     * Recomputes the playback buttons, then sets the speed icon from the controller's current
     * speed, so the icon still matches after the bar is rebuilt.
     */
    public void updateReplaySpeedBtn() {
        mChannelProvider.getCurrentChannel();
        updatePlaybackButton();
        /**
         * Restore Playback Rate Setting
         */
        if (mPlayerStateProvider != null && mPlayerStateProvider.getPlaybackController() != null) {
            updateReplaySpeedUi(mPlayerStateProvider.getPlaybackController().getPlaybackSpeed());
        }
    }

    public void updatePlayButtonState() {
        if (mPlayerStateProvider.getIsWorkingForLive()) {
            // Selected means every live stream is closed; the playback branch checks playback
            // streams the same way.
            mPlayButton.setSelected(mPlayerStateProvider.getIsAllLiveClose());
        } else {
            mPlayButton.setSelected(mPlayerStateProvider.getIsAllPlaybackClose());
        }
    }

    public void updateRecordButtonState() {
        // With no selected stream the record button keeps its previous state.
        ChannelStreamOwner streamOwner = mChannelProvider.getSelectedStream();
        if (streamOwner == null) {
            return;
        }

        if (mPlayerStateProvider.getIsWorkingForLive()) {
            mRecordButton.setSelected(streamOwner.isLiveRecording());
        } else {
            mRecordButton.setSelected(streamOwner.isPlaybackRecording());
        }
    }

    public void updateSoundButtonState() {
        // Selected means sound is on, as reported by the state provider.
        mSoundButton.setSelected(mPlayerStateProvider.isSoundOn());
    }

    /**
     * Each screen-count choice closes the popups, sets the mode on the state provider and logs an
     * event with index 0 for one screen up to 3 for sixteen.
     */
    private void onScreenModeClick(View v) {
        if (mScreenModePopupWindow == null) {
            mScreenModeContentView = View.inflate(mPlayerStateProvider.getPlayerContext(), R.layout.preview_screen_mode_pop_layout, null);
            mOneScreenButton = mScreenModeContentView.findViewById(R.id.one_screen_mode);
            mFourScreenButton = mScreenModeContentView.findViewById(R.id.four_screen_mode);
            mNineScreenButton = mScreenModeContentView.findViewById(R.id.nine_screen_mode);
            mSixteenScreenButton = mScreenModeContentView.findViewById(R.id.sixteen_screen_mode);
            mScreenModePopupWindow = new PopupWindow(mScreenModeContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mScreenModePopupWindow.setBackgroundDrawable(new ColorDrawable());
            mScreenModePopupWindow.setTouchable(true);
            mScreenModePopupWindow.setOnDismissListener(this::setTopPanelMomentaryVisible);

            mOneScreenButton.setOnClickListener(click -> {
                hidePopupWindows();
                mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);

                // Event add: click multiple views mode button.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put(EventListManager.AppEventParameter.multiple_views_mode.toString(), 0);
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_multiple_views_mode_click.name(), "01_02_0001", paramsMap);
            });

            mFourScreenButton.setOnClickListener(click -> {
                hidePopupWindows();
                mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.FOUR);

                // Event add: click multiple views mode button.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put(EventListManager.AppEventParameter.multiple_views_mode.toString(), 1);
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_multiple_views_mode_click.name(), "01_02_0001", paramsMap);
            });

            mNineScreenButton.setOnClickListener(click -> {
                hidePopupWindows();
                mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.NINE);

                // Event add: click multiple views mode button.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put(EventListManager.AppEventParameter.multiple_views_mode.toString(), 2);
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_multiple_views_mode_click.name(), "01_02_0001", paramsMap);
            });

            mSixteenScreenButton.setOnClickListener(click -> {
                hidePopupWindows();
                mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.SIXTEEN);

                // Event add: click multiple views mode button.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put(EventListManager.AppEventParameter.multiple_views_mode.toString(), 3);
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_multiple_views_mode_click.name(), "01_02_0001", paramsMap);
            });
        }

        // Example: 5 streams show the one, four and nine choices and hide sixteen; 1 stream shows
        // only one.
        int streamCount = mChannelProvider.getStreamList().size();
        mOneScreenButton.setVisibility(View.VISIBLE);
        mFourScreenButton.setVisibility(streamCount > 1 ? View.VISIBLE : View.GONE);
        mNineScreenButton.setVisibility(streamCount > 4 ? View.VISIBLE : View.GONE);
        mSixteenScreenButton.setVisibility(streamCount > 9 ? View.VISIBLE : View.GONE);

        PLAYER_DEF.SCREEN_MODE screenMode = mPlayerStateProvider.getScreenMode();
        mOneScreenButton.setSelected(PLAYER_DEF.SCREEN_MODE.ONE == screenMode);
        mFourScreenButton.setSelected(PLAYER_DEF.SCREEN_MODE.FOUR == screenMode);
        mNineScreenButton.setSelected(PLAYER_DEF.SCREEN_MODE.NINE == screenMode);
        mSixteenScreenButton.setSelected(PLAYER_DEF.SCREEN_MODE.SIXTEEN == screenMode);

        mScreenModeContentView.measure(0, 0);
        // Centred under the button using the measured popup width.
        mScreenModePopupWindow.showAsDropDown(v, (v.getWidth() - mScreenModeContentView.getMeasuredWidth()) / 2, 0);
    }

    /**
     * Closes the stream, screen, speed, more and drag popups and the alarm dialog. Closing them
     * runs their dismiss listeners, which show the top panel. The floodlight tips and the playback
     * more popup are not handled here.
     */
    public void hidePopupWindows() {
        if (mStreamModePopupWindow != null && mStreamModePopupWindow.isShowing()) {
            mStreamModePopupWindow.dismiss();
        }
        if (mScreenModePopupWindow != null && mScreenModePopupWindow.isShowing()) {
            mScreenModePopupWindow.dismiss();
        }
        if (mReplaySpeedPopupWindow != null && mReplaySpeedPopupWindow.isShowing()) {
            mReplaySpeedPopupWindow.dismiss();
        }
        if (mManualAlarmDialog != null && mManualAlarmDialog.isShowing()) {
            mManualAlarmDialog.dismiss();
        }
        if (mMoreButtonPopupWindow != null && mMoreButtonPopupWindow.isShowing()) {
            mMoreButtonPopupWindow.dismiss();
        }
        if (mDragPopupWindow != null && mDragPopupWindow.isShowing()) {
            mDragPopupWindow.dismiss();
        }
    }

    /**
     * A null device, channel or selected stream returns without showing the popup.
     */
    private void onStreamModeClick(View v) {
        Device device = mChannelProvider.getCurrentDevice();
        Channel channel = mChannelProvider.getCurrentChannel();
        ChannelStreamOwner streamOwner = mChannelProvider.getSelectedStream();
        if (device == null || channel == null || streamOwner == null) {
            return;
        }

        if (mStreamModePopupWindow == null) {
            mStreamModeContentView = View.inflate(mPlayerStateProvider.getPlayerContext(), R.layout.preview_stream_mode_pop_layout, null);
            mFluentView = mStreamModeContentView.findViewById(R.id.fluent_button);
            mBalanceView = mStreamModeContentView.findViewById(R.id.balance_button);
            mClearView = mStreamModeContentView.findViewById(R.id.clear_button);
            mStreamModePopupWindow = new PopupWindow(mStreamModeContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mStreamModePopupWindow.setBackgroundDrawable(new ColorDrawable());
            mStreamModePopupWindow.setTouchable(true);
            mStreamModePopupWindow.setOnDismissListener(this::setTopPanelMomentaryVisible);

            // Fluent and balanced may show the low-resolution toast before the action; clear never
            // does. Every choice then redraws the stream button.
            mFluentView.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    showStreamToast();
                    hidePopupWindows();
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.STREAM_FLUENT);
                    updateStreamLayout();
                }
            });

            mBalanceView.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    showStreamToast();
                    hidePopupWindows();
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.STREAM_BALANCE);
                    updateStreamLayout();
                }
            });

            mClearView.setOnClickListener(view -> {
                if (mBarDelegate != null) {
                    hidePopupWindows();
                    mBarDelegate.barAction(IPlayerBarDelegate.ACTION.STREAM_CLEAR);
                    updateStreamLayout();
                }
            });
        }

        // Whether we can switch between primary stream and secondary stream
        boolean isSupportExtendStream = false;
        // Whether to support HD streams
        boolean isSupportHighStream = false;
        StreamGroup.ClarityType clarityType;

        // In live, clear is always offered, and balanced only for a single-group channel with
        // extend stream. In playback, balanced is never offered, and clear needs a single-group
        // channel or device replay extern stream support.
        if (mPlayerStateProvider.getIsWorkingForLive()) {
            isSupportHighStream = true;
            if (!channel.isSupportMultiStreamGroup()) {
                isSupportExtendStream = channel.getIsSupportExtendStream();
            }
            clarityType = channel.getPreviewClarityType(streamOwner.getLiveStream().getType());
        } else {
            if (!channel.isSupportMultiStreamGroup()) {
                isSupportHighStream = true;
            } else {
                isSupportHighStream = device.getDBAbilityInfo().getIsSupportReplayExternStream();
            }
            clarityType = channel.getPlaybackClarityType(streamOwner.getPlaybackStream().getType());
        }

        // Binocular mode hides the clear stream option
        if (mPlayerStateProvider.getIsBinocularMode()) {
            isSupportHighStream = false;
        }

        /// Stream selection does not support multi-buffer mode
        if (mPlayerStateProvider.getScreenMode() != PLAYER_DEF.SCREEN_MODE.ONE && mPlayerStateProvider.getScreenMode() != PLAYER_DEF.SCREEN_MODE.TWO) {
            clarityType = StreamGroup.ClarityType.FLUENT;
        }

        mBalanceView.setVisibility(isSupportExtendStream ? View.VISIBLE : View.GONE);
        mClearView.setVisibility(isSupportHighStream ? View.VISIBLE : View.GONE);

        mFluentView.setSelected(StreamGroup.ClarityType.FLUENT == clarityType);
        mBalanceView.setSelected(StreamGroup.ClarityType.BALANCED == clarityType);
        mClearView.setSelected(StreamGroup.ClarityType.CLEAR == clarityType);

        mStreamModeContentView.measure(0, 0);
        // Places the popup above the button: y = −(button height + popup height + 6dp). Example:
        // 40 + 120 + 12 gives −172 at density 2.
        mStreamModePopupWindow.showAsDropDown(v, (v.getMeasuredWidth() - mStreamModeContentView.getMeasuredWidth()) / 2,
                -(v.getMeasuredHeight() + mStreamModeContentView.getMeasuredHeight() + (int) Utility.dip2px(6)));
    }

    /**
     * Shows the toast only in playback, when the selected stream's playback type is 0 and the flag
     * is set. It clears the flag, so the toast shows once until updateStreamToastState sets it
     * again.
     */
    private void showStreamToast() {
        if (mChannelProvider.getSelectedStream() == null) {
            return;
        }

        if (mPlayerStateProvider.getIsWorkingForPlayback() && mChannelProvider.getSelectedStream().getPlaybackSelectStreamType() == 0
                && mIsNeedShowToast) {
            Utility.showToast(com.mcu.bralerex.R.string.share_bralerex_low_resolution_toast);
            mIsNeedShowToast = false;
        }
    }

    /**
     * IPC and binocular devices show the device name. Others show "channel(device)", for example
     * channel "Gate" on device "Home" gives "Gate(Home)". A null device or channel leaves the text
     * unchanged.
     */
    public void updateDeviceName() {
        if (mDeviceNameTextView == null) {
            return;
        }

        Device device = mChannelProvider.getCurrentDevice();
        Channel channel = mChannelProvider.getCurrentChannel();
        if (device == null || channel == null) {
            return;
        }

        String name;
        if (device.getIsIPCDevice() || device.getIsBinocularDevice()) {
            name = device.getDeviceName();
        } else {
            name = String.format("%s(%s)", channel.getName(), device.getDeviceName());
        }

        mDeviceNameTextView.setText(name);
    }

    /**
     * Hides the stream button in base mode, when no switch is possible, or, for binocular mode,
     * unless extend stream is supported. Otherwise it shows the button with an icon for the
     * current clarity and then retints it.
     */
    public void updateStreamLayout() {
        if (mBaseMode) {
            mStreamModeButton.setVisibility(View.GONE);
            return;
        }

        Device device = mChannelProvider.getCurrentDevice();
        Channel channel = mChannelProvider.getCurrentChannel();
        ChannelStreamOwner streamOwner = mChannelProvider.getSelectedStream();

        if (device == null || channel == null) {
            BCLog.d("updateStreamLayout: channel is null");
            return;
        }

        if (streamOwner == null) {
            BCLog.d(TAG, "updateStreamLayout: streamOwner is null");
            return;
        }

        // Whether we can switch between primary stream and secondary stream
        boolean isSupportExtendStream = false;
        // Live never changes this from true, so the button always shows in live outside binocular
        // mode.
        boolean isSupportStreamSwitch = true;
        if (mPlayerStateProvider.getIsWorkingForLive()) {
            if (!channel.isSupportMultiStreamGroup()) {
                isSupportExtendStream = channel.getIsSupportExtendStream();
            }
        } else {
            if (channel.isSupportMultiStreamGroup()) {
                isSupportStreamSwitch = device.getDBAbilityInfo().getIsSupportReplayExternStream();
            }
        }
        boolean hideMultiStream = mPlayerStateProvider.getIsBinocularMode();
        if (hideMultiStream) {
            isSupportStreamSwitch = false;
        }

        /// Toolbar Bitrate Selecting feature is hidden if the device does not support Extra Stream Switch
        if (!isSupportExtendStream && !isSupportStreamSwitch) {
            mStreamModeButton.setVisibility(View.GONE);
            return;
        }

        StreamGroup.Type previewStreamGroupType = streamOwner.getLiveStream().getType();
        StreamGroup.Type playbackStreamGroupType = streamOwner.getPlaybackStream().getType();

        mStreamModeButton.setVisibility(View.VISIBLE);
        int id;
        StreamGroup.ClarityType clarityType;

        clarityType = mPlayerStateProvider.getIsWorkingForLive() ?
                channel.getPreviewClarityType(previewStreamGroupType) : channel.getPlaybackClarityType(playbackStreamGroupType);

        BCLog.d(TAG, "updateStreamLayout: " + clarityType);
        /// Stream selection does not support multi-buffer mode
        if (mPlayerStateProvider.getScreenMode() != PLAYER_DEF.SCREEN_MODE.ONE && mPlayerStateProvider.getScreenMode() != PLAYER_DEF.SCREEN_MODE.TWO) {
            clarityType = StreamGroup.ClarityType.FLUENT;
        }

        // Clear uses the high icon and balanced the mid icon. Fluent and any other type use the
        // low icon.
        switch (clarityType) {
            case CLEAR:
                id = R.drawable.toolbar_high_selector;
                break;
            case BALANCED:
                id = R.drawable.toolbar_mid_selector;
                break;
            case FLUENT:
            default:
                id = R.drawable.toolbar_low_selector;
                break;
        }
        updatePlaybackButton();
        mStreamModeButton.setImageResource(id);
        // Runs after the image is set because the new drawable needs the current tint.
        updateChangeButtonMode();
    }

    /**
     * Orientation changed. Do something.
     *
     * @param isLandscape Current screen orientation. False indicates portrait.
     */
    public void onOrientationChanged(Boolean isLandscape) {
        // Entering landscape closes the popups. Both paths refresh the stream button and the
        // fish-eye buttons, which updateFishEyeStatus hides in landscape.
        if (isLandscape) {
            hidePopupWindows();
        }
        updateStreamLayout();
        updateFishEyeStatus();
    }

    public boolean getTopPanelVisible() {
        return mTopPanel != null && mTopPanel.getVisibility() == View.VISIBLE;
    }

    public void setTopPanelVisible(boolean isVisible) {
        if (mTopPanel != null) {
            // Uses GONE, not INVISIBLE, so the panel takes no layout space when hidden.
            mTopPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Used as a dismiss listener by several popups so the toolbar stays on screen after a choice.
     */
    public void setTopPanelMomentaryVisible() {
        if (mTopPanel != null) {
            mTopPanel.setVisibility(View.VISIBLE);
        }
    }

    public void updateMobileSignalStatus() {
        updateMobileSignalStatus(mChannelProvider.getCurrentChannel());
    }

    /**
     * Outside live, both icons are hidden. In live they show only when the device supports 4G and
     * eMode is not 0. eMode 1 gives the 2g icon, 2 gives 3g, and anything else 4g. Signal levels
     * 1–4 have their own icons; 5 and any other value use the level-5 icon.
     */
    public void updateMobileSignalStatus(Channel channel) {
        if (mMobileModeImg == null || mSignalIntensityImg == null) {
            BCLog.e(TAG, "updateMobileSignalStatus, imageView is null");
            return;
        }

        if (!mPlayerStateProvider.getIsWorkingForLive()) {
            mMobileModeImg.setVisibility(View.GONE);
            mSignalIntensityImg.setVisibility(View.GONE);
            return;
        }

        if (channel == null) {
            BCLog.e(TAG, "updateMobileSignalStatus, channel is null!!!");
            return;
        }

        Device device = channel.getDevice();
        if (device == null) {
            BCLog.e(TAG, "updateMobileSignalStatus, device is null!!!");
            return;
        }

        BC_3G_4G_INFO_BEAN info_bean = device.getDeviceBean().get3G4GInfo();
        // Support comes from the Go series P2P type or from a SIM module reported by the SDK.
        boolean isSupport4G = device.getSongP2PType().getIsGoSeries() || device.getIsSupportSimModuleFromSDK();

        boolean isGet4GReport = ((BC_3G_4G_INFO) info_bean.origin).eMode != 0;
        BCLog.d(TAG, "updateMobileSignalStatus isGet4GReport: " + isGet4GReport);
        if (isSupport4G && isGet4GReport) {
            int typeImage;
            if (((BC_3G_4G_INFO) info_bean.origin).eMode == 1) {
                typeImage = com.mcu.bralerex.R.drawable.liveview_stateicon_2g;
            } else if (((BC_3G_4G_INFO) info_bean.origin).eMode == 2) {
                typeImage = com.mcu.bralerex.R.drawable.liveview_stateicon_3g;
            } else {
                typeImage = com.mcu.bralerex.R.drawable.liveview_stateicon_4g;
            }

            int iSignalLevel = ((BC_3G_4G_INFO) info_bean.origin).iSignalLevel;
            BCLog.d(TAG, "updateMobileSignalStatus iSignalLevel: " + iSignalLevel);
            int signalImage;
            switch (iSignalLevel) {
                case 1:
                    signalImage = com.mcu.bralerex.R.drawable.liveview_stateicon_signal_1;
                    break;
                case 2:
                    signalImage = com.mcu.bralerex.R.drawable.liveview_stateicon_signal_2;
                    break;
                case 3:
                    signalImage = com.mcu.bralerex.R.drawable.liveview_stateicon_signal_3;
                    break;
                case 4:
                    signalImage = com.mcu.bralerex.R.drawable.liveview_stateicon_signal_4;
                    break;
                case 5:
                default:
                    signalImage = com.mcu.bralerex.R.drawable.liveview_stateicon_signal_5;
                    break;
            }
            mSignalIntensityImg.setVisibility(View.VISIBLE);
            mSignalIntensityImg.setImageResource(signalImage);

            mMobileModeImg.setVisibility(View.VISIBLE);
            mMobileModeImg.setImageResource(typeImage);
        } else {
            mMobileModeImg.setVisibility(View.GONE);
            mSignalIntensityImg.setVisibility(View.GONE);
        }

        // Retints after the icons are replaced so they keep the current white or default look.
        updateChangeButtonMode();
    }

    /**
     * false shows the stream button at once without checking channel support; the next
     * updateStreamLayout recomputes it.
     */
    public void switchBaseMode(boolean baseMode) {
        mBaseMode = baseMode;
        if (mStreamModeButton != null) {
            mStreamModeButton.setVisibility(baseMode ? View.GONE : View.VISIBLE);
        }
    }

    public void updateFloodlightState(boolean isOn) {
        // LIGHT_ON or LIGHT_OFF is chosen on the next click from this selected state.
        mFloodLight.setSelected(isOn);
    }

    /**
     * If the channel supports a 180-degree fish-eye configuration and the current displayed image is a 180-degree fish-eye image, display an expansion button
     */
    private void updateFishEyeStatus() {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            BCLog.i(TAG, "updateFishEyeStatus: channel is null");
            return;
        }

        if (mExpansionButton == null || mDragModeButton == null) {
            BCLog.i(TAG, "updateFishEyeStatus: button not init");
            return;
        }

        boolean isSatisfiedLive = false;
        if (mPlayerStateProvider.getIsWorkingForPlayback()) {
            isSatisfiedLive = channel.getDBAbilityInfo().getIsSupportFishEyeConfig() &&
                    channel.getDBAbilityInfo().getIsPlaybackFishMode();
        } else {
            isSatisfiedLive = channel.getDBAbilityInfo().getIsSupportFishEyeConfig() &&
                    (channel.getCMDHistory().getHasSucceedHistory(2372) ||
                            channel.getCMDHistory().getHasSucceedHistory(2373)) &&
                    channel.getChannelBean().getFishEyeConfig().getImageType() == 0;
        }

        boolean isFullScreen = Utility.getIsLandscape();
        /// Fish-eye 180 Landscape mode does not allow dragging the lens
        if (isSatisfiedLive && !isFullScreen) {
            // While force-hide is set, the buttons are not shown, but the drag popup is still
            // attempted.
            if (!isForceHideFishEyeButton) {
                mExpansionButton.setVisibility(View.VISIBLE);
                mDragModeButton.setVisibility(View.VISIBLE);
            }
            // showDragPopupWindow needs the drag button to be visible, so it does nothing while
            // the button is hidden.
            showDragPopupWindow();
        } else {
            mExpansionButton.setVisibility(View.GONE);
            mDragModeButton.setVisibility(View.GONE);
        }
    }

    public boolean getIsFishDragMode() {
        if (mDragModeButton == null) {
            return false;
        }

        // Reflects the toggle state set by clicks or by setDragModeSelected.
        return mDragModeButton.isSelected();
    }

    /**
     * Shows the first-use drag hint only in portrait, only while the stored flag is true, only for
     * a bar that has not yet created it, and only when the drag button is visible. The flag is
     * then written false.
     */
    private void showDragPopupWindow() {
        if (Utility.getIsLandscape()) {
            Log.d(TAG, "showDragPopupWindow: is landscape");
            return;
        }

        boolean isFirstShow = (boolean) Utility.getShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW", true);
        if (isFirstShow && mDragPopupWindow == null && mDragModeButton.getVisibility() == View.VISIBLE) {
            mDragPopupWindow = new DragModePopupWindow(getContext());
            mDragPopupWindow.show(mDragModeButton, false, false);
            // Makes the top panel visible so the hint's anchor button is on screen.
            setTopPanelVisible(true);
            mDragPopupWindow.setOnDismissListener(this::setTopPanelMomentaryVisible);

            Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW", false);
        }
    }

    /**
     * false does not show the buttons again; the next updateFishEyeStatus decides.
     */
    public void setForceHideFishEyeButton(boolean isForceHideFishEyeButton) {
        this.isForceHideFishEyeButton = isForceHideFishEyeButton;

        if (isForceHideFishEyeButton) {
            if (mDragModeButton != null) {
                mDragModeButton.setVisibility(View.GONE);
            }
            if (mExpansionButton != null) {
                mExpansionButton.setVisibility(View.GONE);
            }
        }
    }

    public void setDragModeSelected(boolean isSelected) {
        if (mDragModeButton == null) {
            return;
        }

        mDragModeButton.setSelected(isSelected);
    }

    public void hideCloudRedDot() {
        // Stays hidden only until the next updateTopPaneLayout, which decides again from the
        // stored flag.
        if (mCloudRedDot != null) {
            mCloudRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Set toolbar Button Event Callback
     */
    public void setBarDelegate(IPlayerBarDelegate mBarDelegate) {
        // Until this is called, delegated actions and the speed choices are ignored.
        this.mBarDelegate = mBarDelegate;
    }

    /**
     * Whether to display stream information in toast
     */
    public void updateStreamToastState(boolean isNeedShowToast) {
        // true allows one low-resolution toast on the next fluent or balanced choice in playback.
        this.mIsNeedShowToast = isNeedShowToast;
    }
}
