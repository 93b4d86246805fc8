package com.android.bc.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.android.bc.ShareVideoActivity;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.album.VideoViewerActivity;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.playback.PlaybackController;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.consolefragment.ConsolePlaybackFragment;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.realplay.PreviewController;
import com.android.bc.util.CaptureSaveUtils;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.ScreenUtils;
import com.mcu.bralerex.R;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Player screen that switches between preview and playback through mCurrentChannelsController, and
 * wires the player bar, capture sharing, tap handling and the playback seek bar to whichever
 * controller is active.
 */
public class BCBinocularPlayerFragment extends BCFragment
        implements IPlayerChannelProvider,
        IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver,
        ModeChangeListener {

    private static final String TAG;

    private BCPlayerController mPlayerController;
    private BCCaptureController mCaptureController;
    private BCPlayerBar mPlayerBar;

    private View mStatusBarHolder;
    private View mPlayerDivider;

    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);
    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();

    private IPlayerChannelsController mCurrentChannelsController;

    private RelativeLayout mScreenTouchBlockMask;
    private RelativeLayout mPipScreenTouchBlockMask;

    private PlayerLandscapeLayoutController mLandscapeController;

    private PlaybackSeekBar mPlayerProgressBar;
    private PopupWindow mProgressPopupWindow;

    /**
     * Hands orientation back to the user's setting, but only while this fragment is shown.
     * FULLSCREEN removes any pending run of this before forcing landscape, so a queued run cannot
     * undo the switch.
     */
    private final Runnable mOrientationRequest = () -> {
        if (isHidden()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            Utility.showErrorTag();
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    };

    /**
     * Splits the screen height between the player and the console playback panel below it. A max
     * height of -1 means the player height is not limited.
     */
    private void resetPlaybackPlayerHeight() {
        Log.d(TAG, "resetPlaybackPlayerHeight:start");
        // This only applies in playback mode, and only when the top fragment on the console's
        // stack is ConsolePlaybackFragment.
        if (mCurrentChannelsController != mPlaybackController) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        FragmentManager fragmentManager = mConsolePreviewFragment.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment currentFragment = null;
        if (fragments.size() > 0) {
            currentFragment = fragments.get(fragments.size() - 1);
        }

        if (!(currentFragment instanceof ConsolePlaybackFragment)) {
            return;
        }
        Fragment fragment = currentFragment;
        // On screens where getIsSelectScreenWidth580 holds, the height is not adjusted at all.
        if (ScreenUtils.getIsSelectScreenWidth580(currentFragment.getView())) {

            return;
        }
        ConsolePlaybackFragment playbackFragment = (ConsolePlaybackFragment) fragment;

        int screenHeight = GlobalApplication.getInstance().getScreenHeight();

        int statusBarHeight = ImmersiveEffectUtil.getStatusBarHeight(context);
        int playerViewHeight = mPlayerController.getPlayerHeight();

        // Example with made-up sizes: a screen of 2000, a status bar of 60 and a player of 900
        // give 960. With an unfold height of 1000, 1960 <= 2000, so the panel stays unfolded and
        // no fold button is set.
        int playerViewHeightWithMarginTop = playerViewHeight + statusBarHeight;
        // if shorter than unfold content height, reset player view height to none-limit and set
        // ConsolePlaybackFragment to unfold
        if (playerViewHeightWithMarginTop + ConsolePlaybackFragment.CONSOLE_PLAYBACK_UNFOLD_HEIGHT
                <= screenHeight) {
            // reset player height to none-limit
            mPlayerController.setMaxPlayerHeight(-1);
            // set ConsolePlaybackFragment to unfold
            playbackFragment.setPlaybackFolder(false, null);
            playbackFragment.setIsFold(false);
            return;
        }

        // The panel does not fit unfolded, so it gets a fold toggle. When the toggle is not
        // selected it unfolds, and the player is always capped to screen - status bar - unfold
        // height. When selected it folds, and the cap applies only if the folded panel still does
        // not fit.
        playbackFragment.setPlaybackFolder(true,
                                           v -> {
                                               if (!v.isSelected()) {
                                                   playbackFragment.setIsFold(false);
                                                   int maxPlayerHeight =
                                                           screenHeight - statusBarHeight
                                                                   -
                                                                   ConsolePlaybackFragment.CONSOLE_PLAYBACK_UNFOLD_HEIGHT;
                                                   // set max player height
                                                   mPlayerController.setMaxPlayerHeight(
                                                           maxPlayerHeight);
                                               } else {
                                                   playbackFragment.setIsFold(true);
                                                   // if shorter than fold content height,
                                                   // reset player view height to none-limit
                                                   if (playerViewHeight + statusBarHeight
                                                           + ConsolePlaybackFragment
                                                           .CONSOLE_PLAYBACK_FOLD_HEIGHT
                                                           <= screenHeight) {
                                                       mPlayerController.setMaxPlayerHeight(-1);
                                                   } else {
                                                       int maxPlayerHeight =
                                                               screenHeight - statusBarHeight -
                                                               ConsolePlaybackFragment
                                                               .CONSOLE_PLAYBACK_FOLD_HEIGHT;
                                                       // set max player height
                                                       mPlayerController.setMaxPlayerHeight(
                                                               maxPlayerHeight);
                                                   }
                                               }
                                           });

        // Starts folded. With the same sizes and a fold height of 1200, 960 + 1200 > 2000, so the
        // cap is 2000 - 60 - 1200 = 740.
        playbackFragment.setIsFold(true);
        // set max player height
        if (playerViewHeightWithMarginTop + ConsolePlaybackFragment.CONSOLE_PLAYBACK_FOLD_HEIGHT
                > screenHeight) {
            int maxPlayerHeight = screenHeight - statusBarHeight -
                                  ConsolePlaybackFragment.CONSOLE_PLAYBACK_FOLD_HEIGHT;
            mPlayerController.setMaxPlayerHeight(
                    maxPlayerHeight);
        } else {
            mPlayerController.setMaxPlayerHeight(-1);
        }
        // While folded at first, the file seek bar does not scroll vertically.
        playbackFragment.setFileSeekBarVerticalScrollingEnabled(false);
    }

    /**
     * Builds every controller and listener. It does nothing until both the context and the root
     * view exist, which leaves the fields null.
     */
    private void findViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        View rootView = getView();
        if (rootView == null) {
            return;
        }


        PlayerControllerDelegate playerControllerDelegate = new PlayerControllerDelegate();
        PlayerControllerDataSource playerControllerDataSource = new PlayerControllerDataSource();
        mPlayerController = new BCPlayerController(rootView, playerControllerDataSource,
                                                   playerControllerDelegate);
        mCaptureController = new BCCaptureController(getActivity());

        mCaptureController.setCallback(new BCCaptureController.CaptureClickCallback() {
            @Override
            public void onShareToWebClick(List<String> pathList) {
                mCaptureController.removeView();

                // Sharing to the web needs at least two paths, yet only the first one is used. It
                // must pass the high-quality check.
                if (pathList == null || pathList.size() < 2) {
                    return;
                }

                String path = pathList.get(0);
                if (!Utility.isHighQuality(path)) { // 仅支持高清画质
                    Utility.showToast(R.string.capture_video_share_to_web_function_low_resolution,
                                      Toast.LENGTH_LONG);
                    mCaptureController.removeView();
                    return;
                }
                Intent intent = new Intent(getActivity(), ShareVideoActivity.class);
                intent.putExtra("SHARE_PATH", path);
                intent.putExtra("model",
                                getCurrentChannel().getDevice().getModelNameForWebUrl());
                startActivity(intent);
            }

            @Override
            public void onShareToOthers(List<String> pathList, boolean isVideo) {
                mCaptureController.removeView();
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ViewGroup videoView = (ViewGroup) getView();
                if (videoView == null) {
                    return;
                }
                // Fewer than two paths shares nothing, even though the overlay has already been
                // removed.
                if (pathList == null || pathList.size() < 2) {
                    return;
                }
                // Drops the topmost child of the root view. The order matters: this relies on the
                // last-added child being the one to remove.
                videoView.removeView(videoView.getChildAt(videoView.getChildCount() - 1));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType(isVideo ? "video/*" : "image/*");
                // The receiving app gets access to the content URIs only through these grant
                // flags.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                     Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ArrayList<Uri> uriList = new ArrayList<>();
                for (String path : pathList) {
                    // A still image that already has a stored URI is shared as-is. Videos and
                    // other files go through FileProvider, whose authority string must match the
                    // one declared for the app.
                    if (!isVideo && CaptureSaveUtils.INSTANCE.hasUri(path)) {
                        uriList.add(CaptureSaveUtils.INSTANCE.getUri(path));
                    } else {
                        uriList.add(FileProvider.getUriForFile(
                                BCBinocularPlayerFragment.this.getActivity(),
                                "com.mcu.bralerex.fileProvider",
                                new File(path)));
                    }
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriList);
                startActivity(Intent.createChooser(shareIntent, "Share to"));
            }

            @Override
            public void goToAlbumFragment(List<String> pathList) {
                mCaptureController.removeView();
                if (pathList == null || pathList.size() < 1) {
                    return;
                }
                String path = pathList.get(0);
                // Only paths ending in ".mp4" open the video viewer; any other path is treated as
                // a picture.
                if (path.endsWith(".mp4")) { // 刚录制完的视频
                    VideoViewerActivity.open(requireContext(), path);
                } else {
                    goToSubFragment(PictureViewerFragment.newInstance(path));
                }
            }
        });
        mPlayerBar = new BCPlayerBar(rootView, this, this);
        mPlayerBar.setBarDelegate(action -> {
            switch (action) {
                case BACK: {
                    gotoMainActivity();
                    break;
                }
                case CAPTURE: {
                    mCurrentChannelsController.onBtnCaptureClicked();
                    break;
                }
                case RECORD: {
                    mCurrentChannelsController.onBtnRecordClicked();
                    break;
                }
                case PLAY: {
                    mCurrentChannelsController.onBtnPlayClicked();
                    break;
                }
                case SOUND: {
                    btnSoundAction(true);
                    break;
                }
                case FULLSCREEN: {
                    Activity activity = getActivity();
                    if (activity == null) {
                        break;
                    }
                    // This only acts from portrait. The pending orientation reset is cancelled
                    // first so it cannot override the forced landscape.
                    if (!Utility.getIsLandscape()) {
                        mUIHandler.removeCallbacks(mOrientationRequest);
                        activity.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mPlayerBar.setTopPanelVisible(false);
                    }
                    break;
                }
                case ALARM: {
                    mCurrentChannelsController.onManualAlarmClick();
                    break;
                }
                case DOWNLOAD: {
                    gotoDownload();
                    break;
                }
                case DELETE: {
                    deletePlayback();
                    break;
                }
                case STREAM_FLUENT: {
                    mCurrentChannelsController.onBtnFluentClicked();
                    break;
                }
                case STREAM_BALANCE: {
                    mCurrentChannelsController.onBtnBalanceClicked();
                    break;
                }
                case STREAM_CLEAR: {
                    mCurrentChannelsController.onBtnClearClicked();
                    break;
                }
                case SHOW_LIGHT: {

                    break;
                }
                case LIGHT_ON: {
                    setFloodlight(true);
                    break;
                }
                case LIGHT_OFF: {
                    setFloodlight(false);
                    break;
                }
                case SETTINGS: {
                    goRemoteConfigForDevice(getCurrentDevice(), null);
                    break;
                }
                case DAY_NIGHT: {
                    dayNightClick();
                    break;
                }
                case BINO: {
                    Log.d(TAG, "BINO");
                    Bundle arguments = getArguments();
                    if (arguments == null) {
                        arguments = new Bundle();
                        // After this case the arguments bundle is never null.
                        arguments.getBoolean("isBinocular", true);
                        setArguments(arguments);
                    } else {
                        arguments.getBoolean("isBinocular", true);
                    }


                    gotoCommonPlayer();
                    Map<String, Object> paramMap = new HashMap<>();
                    // The mode parameter is logged as 0 when leaving for the common player.
                    paramMap.put(EventListManager.AppEventParameter.single_and_dual_channel_mode.toString(),
                                 0);
                    BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                                          EventListManager.AppEventID.classic_player_single_and_dual_channel_click.name(),
                                          "01_02_0001", paramMap);
                    break;
                }
                case AI_SEARCH: {
                    goToAiSearch();
                    break;
                }

                case CLOUD: {
                    goToCloud();
                    break;
                }
                default: {
                    Utility.showErrorTag("no one handle this --- " + action);
                    break;
                }
            }
        });

        // Every screen starts in preview mode. Bar actions go to whichever controller is current.
        mCurrentChannelsController = mPreviewController;
        mLandscapeController = new PlayerLandscapeLayoutController(rootView, this, this);
        mLandscapeController.setLandscapeViewsDelegate(new PlayerLandscapeImpl());

        mStatusBarHolder = rootView.findViewById(com.android.bc.R.id.binocular_status_bar_holder);
        // The placeholder is sized to the status bar so content starts below it in immersive mode.
        mStatusBarHolder.getLayoutParams().height = ImmersiveEffectUtil.getStatusBarHeight(
                context);
        if (getActivity() != null) {
            ImmersiveEffectUtil.adjustNightMode(getActivity().getWindow());
        }

        BCPlayerContainer playerContainer = rootView.findViewById(com.android.bc.R.id.player_cells_container);
        if (playerContainer != null) {
            playerContainer.setOnDispatchTouchEventListener(
                    new BCPlayerContainer.IOnDispatchTouchEventListener() {
                        private float downX = 0f;
                        private float downY = 0f;
                        private boolean accept = true;
                        private final Runnable delayAccept = () -> accept = true;

                        private final Runnable delayTouchAction = () -> {
                            if (mPlayerBar == null) {
                                return;
                            }
                            if (mPlayerBar.getTopPanelVisible()) {
                                mPlayerBar.setTopPanelVisible(false);
                            } else {
                                mPlayerBar.setTopPanelMomentaryVisible();
                            }

                            if (null != mPlayerProgressBar && getIsWorkingForPlayback()) {
                                mPlayerProgressBar.setVisibility(
                                        mPlayerBar.getTopPanelVisible() ? View.VISIBLE : View.GONE);
                            }
                        };

                        @Override
                        public void onDispatchTouchEvent(MotionEvent ev) {
                            // Taps are ignored here in landscape.
                            if (Utility.getIsLandscape()) {
                                return;
                            }

                            if (MotionEvent.ACTION_DOWN == ev.getAction()) {
                                downX = ev.getX();
                                downY = ev.getY();
                            }
                            // Every touch event cancels a pending panel toggle, so a quick second
                            // tap cancels the first.
                            mUIHandler.removeCallbacks(delayTouchAction);

                            if (MotionEvent.ACTION_UP == ev.getAction() ||
                                MotionEvent.ACTION_CANCEL == ev.getAction()) {
                                // Movement over 10 px on either axis between down and up counts as
                                // a drag, not a tap.
                                if (Math.abs(ev.getX() - downX) > 10f
                                    || Math.abs(ev.getY() - downY) > 10f) {
                                    // not a valid click
                                    return;
                                }
                                // Touches the player bar consumes itself never toggle the panel.
                                if (mPlayerBar.canHandleEvent(ev)) {
                                    return;
                                }
                                // The accept flag debounces taps. In a double tap 100 ms apart,
                                // the first up posts the toggle for 200 ms later. The second down
                                // removes it, and the second up finds accept false, so nothing
                                // toggles. Accept returns 200 ms after the last up.
                                if (accept) {
                                    mUIHandler.postDelayed(delayTouchAction, 200L);
                                }
                                accept = false;
                                mUIHandler.removeCallbacks(delayAccept);
                                mUIHandler.postDelayed(delayAccept, 200L);
                            }
                        }
                    });
        }

        mScreenTouchBlockMask = rootView.findViewById(com.android.bc.R.id.screen_mask);
        mPipScreenTouchBlockMask = rootView.findViewById(com.android.bc.R.id.pip_tips_screen_mask);
        // The full mask swallows every touch. The PiP tips mask hides itself on the first touch
        // and also consumes that touch.
        mScreenTouchBlockMask.setOnTouchListener((v, ev) -> true);
        mPipScreenTouchBlockMask.setOnTouchListener((v, ev) -> {
            mPipScreenTouchBlockMask.setVisibility(View.GONE);
            return true;
        });

        mPlayerDivider = rootView.findViewById(com.android.bc.R.id.player_divider_line);

        mPlayerProgressBar = rootView.findViewById(com.android.bc.R.id.player_seek_bar);
        mPlayerProgressBar.setOnProgressChangeListener(
                new PlaybackSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onStartProgressChange() {
                        // The popup is built once and reused for every drag. Measuring it with
                        // UNSPECIFIED gives it a width before the first showAsDropDown.
                        if (mProgressPopupWindow == null) {
                            View popupView = View.inflate(getContext(),
                                                          com.android.bc.R.layout.current_progress_layout,
                                                          null);
                            mProgressPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                   ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                   true);
                            mProgressPopupWindow.setBackgroundDrawable(new ColorDrawable());
                            popupView.measure(View.MeasureSpec.UNSPECIFIED,
                                              View.MeasureSpec.UNSPECIFIED);

                            mProgressPopupWindow.setTouchable(true);
                            mProgressPopupWindow.setTouchInterceptor((v, event) -> {
                                if (event.getAction() == MotionEvent.ACTION_OUTSIDE &&
                                    !mProgressPopupWindow.isFocusable()) {
                                    return true;
                                }
                                return false;
                            });
                        }
                    }

                    @Override
                    public void onProgressChanged(float progress) {
                        // Seeking is marked as active on every progress step, before the current
                        // time changes.
                        mPlaybackController.onSeekStateChanged(true,
                                                               mPlaybackController.getCurrentTime());
                        RemoteFileInfo currentFile =
                                mPlaybackController.getCurrentSelectedFile();
                        if (currentFile == null) {
                            Log.e(getClass().getName(),
                                  "(onProgressChanged) --- currentFile is null");
                            return;
                        }
                        Calendar startTime = currentFile.getFileStartTime();
                        Calendar endTime = currentFile.getFileEndTime();

                        long startMillis = startTime.getTimeInMillis();
                        long endMillis = endTime.getTimeInMillis();

                        Calendar clone = (Calendar) startTime.clone();
                        // Progress is a percentage of the selected file's length. Example: a file
                        // from 10:00:00 to 10:30:00 lasts 1,800,000 ms, and progress 25 adds
                        // 450,000 ms, giving 10:07:30.
                        clone.add(Calendar.MILLISECOND,
                                  (int) ((float) (endMillis - startMillis) * (progress / 100f)));
                        mPlaybackController.setCurrentTime(clone);
                        // The time is already updated here even when the popup cannot be shown.
                        if (mProgressPopupWindow == null) {
                            Log.e(getClass().getName(),
                                  "(onProgressChanged) --- null == mProgressPopupWindow");
                            return;
                        }

                        View contentView = mProgressPopupWindow.getContentView();
                        if (contentView == null) {
                            Log.e(getClass().getName(),
                                  "(onProgressChanged) --- contentView is null");
                            return;
                        }

                        // 避免contentView长宽没测出来，在后面showAsDropDown的时候偏移和预期不符
                        if (contentView.getMeasuredWidth() == 0) {
                            return;
                        }

                        TextView currentProgressTv = contentView.findViewById(
                                com.android.bc.R.id.current_progress);

                        if (!mProgressPopupWindow.isShowing()) {
                            // The popup is centred horizontally over the seek bar. It is raised
                            // above the bar by its own height, the bar's height and a 20-unit gap.
                            mProgressPopupWindow.showAsDropDown(mPlayerProgressBar, (mPlayerProgressBar.getMeasuredWidth() - contentView.getMeasuredWidth()) / 2, -Utility.dip2sp(20.0F) - contentView.getMeasuredHeight() - mPlayerProgressBar.getMeasuredHeight());
                        }

                        if (currentProgressTv != null) {
                            // The time shows on a 24-hour clock, zero-padded to two digits.
                            // Example: 7:05:09 shows as "07:05:09".
                            DecimalFormat format = new DecimalFormat("00");
                            int hour = clone.get(Calendar.HOUR_OF_DAY);
                            int minute = clone.get(Calendar.MINUTE);
                            int second = clone.get(Calendar.SECOND);
                            currentProgressTv.setText(
                                    format.format(hour) + ":" + format.format(minute) + ":" +
                                    format.format((second)));
                        }
                        // The top panel stays hidden while dragging and comes back in
                        // onStopProgressChange.
                        mPlayerBar.setTopPanelVisible(false);
                    }

                    @Override
                    public void onStopProgressChange(float progress) {
                        // The popup is dismissed and the panel restored even when the progress is
                        // rejected below.
                        if (mProgressPopupWindow != null) {
                            mProgressPopupWindow.dismiss();
                        }
                        mPlayerBar.setTopPanelVisible(true);

                        // A negative progress ends the drag without seeking.
                        if (progress < 0) {
                            BCLog.d(TAG, "not valid progress");
                            return;
                        }

                        RemoteFileInfo currentFile =
                                mPlaybackController.getCurrentSelectedFile();
                        if (currentFile == null) {
                            BCLog.e(TAG, "onStopProgressChange: currentFile is null");
                            return;
                        }
                        Calendar startTime = currentFile.getFileStartTime();
                        Calendar endTime = currentFile.getFileEndTime();

                        long startMillis = startTime.getTimeInMillis();
                        long endMillis = endTime.getTimeInMillis();

                        Calendar clone = (Calendar) startTime.clone();
                        clone.add(Calendar.MILLISECOND,
                                  (int) ((float) (endMillis - startMillis) *
                                         (progress / 100)));
                        // The final time must be set before the seek is marked finished, so that
                        // the end of seeking reads this time.
                        mPlaybackController.setCurrentTime(clone);
                        mPlaybackController.onSeekStateChanged(false,
                                                               mPlaybackController.getCurrentTime());
                    }
                });
    }

    private void goToAiSearch() {
        Device currentDevice = getCurrentDevice();
        Channel currentChannel = getCurrentChannel();
        if (currentDevice == null || currentChannel == null) {
            BCLog.e(TAG, "goToCloud: device is null");
            return;
        }
        BCLog.d(TAG, "goToAiSearch() called");
        int channelNo = currentChannel.getChannelId();
        // IPC devices pass channel -1 instead of the channel id.
        if (currentDevice.getIsIpcDeviceType()) {
            channelNo = -1;
        }
        RnServiceImpl.INSTANCE.jumpToDeviceProfilePage(
                RouterAppPath.DeviceProfile.Router.EventLogsQueryByText,
                currentDevice.getDeviceUUid(),
                channelNo,
                currentChannel.getType());
    }


}
