package com.android.bc.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.android.bc.PlayerPictureInPictureActivity;
import com.android.bc.R;
import com.android.bc.ShareVideoActivity;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.album.VideoViewerActivity;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.playback.PlaybackController;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.realplay.PreviewController;
import com.android.bc.util.CaptureSaveUtils;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BCPlayerFragment extends BCFragment implements IPlayerChannelProvider,
                                                            IPlayerStateProvider,
                                                            NetworkChangeReceiver.NetworkObserver,
                                                            QuickReplyFragment.AddReplyMessageListener,
                                                            ModeChangeListener {
    private BCPlayerBar mPlayerBar;

    private BCPlayerController mPlayerController;

    private PlaybackSeekBar mPlayerProgressBar;

    private View mPlayerDivider;
    private RelativeLayout mScreenTouchBlockMask;
    private FrameLayout mStatusBarHolder;
    private LinearLayout mPreviewTipsLayout;
    private PlayerLandscapeLayoutController mLandscapeController;
    private IPlayerChannelsController mCurrentChannelsController;
    private
    ConsolePreviewFragment.GoToPreviewListFragmentDelegate mGoToPreviewListFragmentDelegate;

    private BCCaptureController mCaptureController;

    private final PreviewController mPreviewController = new PreviewController(this, this);

    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    private PopupWindow mProgressPopupWindow;

    private final Runnable mOrientationRequest = () -> {
        // A hidden fragment must not change the activity's orientation, so a delayed request is
        // dropped while hidden.
        if (isHidden()) return;

        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        else {
            Utility.showErrorTag();
        }
    };

    private void findViews() {
        // Without a fragment manager or a view nothing is built, and every field set below stays
        // null.
        if (getFragmentManager() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }

        PlayerControllerDelegate delegate = new PlayerControllerDelegate();
        mPlayerController = new BCPlayerController(getView(), new PlayerControllerDataSource(), delegate);

        mCaptureController = new BCCaptureController(getActivity());
        mCaptureController.setCallback(new BCCaptureController.CaptureClickCallback() {
            @Override
            public void onShareToWebClick(List<String> fileList) {
                if (fileList == null || fileList.size() < 1) {
                    return;
                }

                // jump to share video activity
                String filePath = fileList.get(0);
                // Low-resolution files are not shared; the user gets a toast and the capture view
                // is closed.
                if (!Utility.isHighQuality(filePath)) {
                    Utility.showToast(com.mcu.bralerex.R.string.share_bralerex_low_resolution_toast, 1);
                    mCaptureController.removeView();
                    return;
                }

                Intent intent = new Intent(getActivity(), ShareVideoActivity.class);
                intent.putExtra("SHARE_PATH", filePath);
                intent.putExtra("model", getCurrentChannel().getDevice().getModelNameForWebUrl());
                startActivity(intent);
                mCaptureController.removeView();
            }

            @Override
            public void onShareToOthers(List<String> fileList, boolean isVideoOrPic) {
                if (fileList == null || fileList.size() < 1) {
                    return;
                }

                String filePath = fileList.get(0);
                ViewGroup rootView = (ViewGroup) getView();
                // Removes whichever child of the root was added last, before the chooser opens.
                rootView.removeView(rootView.getChildAt(rootView.getChildCount() - 1));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Set different mime type ,depending on the file to be added
                shareIntent.setType(isVideoOrPic ? "video/*" : "image/*");
                // Get the URI by CaptureSaveUtils
                Uri fileUri;
                // A picture that already has a stored Uri is shared with it directly. Videos and
                // pictures without one go through FileProvider, with read/write grants so the
                // receiving app can open the content URI.
                if (!isVideoOrPic && CaptureSaveUtils.INSTANCE.hasUri(filePath)) {
                    fileUri = CaptureSaveUtils.INSTANCE.getUri(filePath);
                } else {
                    //The data stream that needs to specify temporary access rights
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // FileProvider needs a Context, so sharing stops here once the fragment is
                    // detached.
                    if (getActivity() == null)return;
                    // The authority string must match the FileProvider declared in the manifest,
                    // or getUriForFile throws.
                    fileUri = FileProvider.getUriForFile(getActivity(),
                            "com.mcu.bralerex.fileProvider", new File(filePath));
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                getActivity().startActivity(Intent.createChooser(shareIntent, "Share to"));
            }

            @Override
            public void goToAlbumFragment(List<String> fileList) {
                // The capture view is closed first, so it goes away even when the list is empty or
                // the fragment is detached.
                mCaptureController.removeView();

                if (fileList == null || fileList.size() < 1 || getContext() == null) {
                    return;
                }
                String filePath = fileList.get(0);
                // Only a case-sensitive ".mp4" suffix opens the video viewer; every other file
                // opens as a picture.
                boolean video = filePath.endsWith(".mp4");
                if (video) {
                    VideoViewerActivity.open(requireContext(), filePath);
                } else {
                    goToSubFragment(PictureViewerFragment.newInstance(filePath));
                }
            }
        });

        mPlayerBar = new BCPlayerBar(getView(), this, this);
        mPlayerBar.setBarDelegate(action -> {
            switch (action) {
                case BACK:
                    gotoMainActivity();
                    break;
                case PLAY:
                    mCurrentChannelsController.onBtnPlayClicked();
                    break;
                case CAPTURE:
                    mCurrentChannelsController.onBtnCaptureClicked();
                    break;
                case RECORD:
                    mCurrentChannelsController.onBtnRecordClicked();
                    break;
                case SOUND:
                    btnSoundAction(true);
                    break;
                case FULLSCREEN: {
                    Activity activity = getActivity();
                    // Fullscreen does nothing when detached or already in landscape.
                    if (activity == null || Utility.getIsLandscape()) {
                        break;
                    }
                    // Cancel any pending mOrientationRequest first; otherwise it could run after
                    // this line and reset the orientation to SCREEN_ORIENTATION_USER.
                    mUIHandler.removeCallbacks(mOrientationRequest);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mPlayerBar.setTopPanelVisible(false);
                    break;
                }
                case ALARM:
                    mCurrentChannelsController.onManualAlarmClick();
                    break;
                case DOWNLOAD:
                    gotoDownload();
                    break;
                case DELETE:
                    deletePlayback();
                    break;
                case DOWNLOAD_TRAJECTORY:
                    showDownloadDialog();
                    break;
                case STREAM_FLUENT:
                    BCLog.i("BCPlayerFragment", "click fluent stream");
                    mCurrentChannelsController.onBtnFluentClicked();
                    break;
                case STREAM_BALANCE:
                    BCLog.i("BCPlayerFragment", "click balance stream");
                    mCurrentChannelsController.onBtnBalanceClicked();
                    break;
                case STREAM_CLEAR:
                    BCLog.i("BCPlayerFragment", "click clear stream");
                    mCurrentChannelsController.onBtnClearClicked();
                    break;
                case SHOW_LIGHT:
                    runOnUiThread(() -> {}, 1000);
                    break;
                case LIGHT_ON:
                    setFloodlight(true);
                    break;
                case LIGHT_OFF:
                    setFloodlight(false);
                    break;
                case SETTINGS:
                    goRemoteConfigForDevice(null);
                    break;
                case BINO: {
                    gotoBinoModePlayer();
                    Map<String, Object> map = new HashMap<>();
                    map.put(EventListManager.AppEventParameter.single_and_dual_channel_mode.toString(), 1);
                    BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                            EventListManager.AppEventID.classic_player_single_and_dual_channel_click.name(),
                            "01_02_0001", map);
                    break;
                }
                case DAY_NIGHT:
                    dayNightClick();
                    break;
                case IMMERSIVE: {
                    BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                            EventListManager.AppEventID.classic_player_immersive_click.name(), "01_02_0001",
                            new HashMap<>());
                    ConsolePreviewFragment.GoToPreviewListFragmentDelegate previewListDelegate =
                            mGoToPreviewListFragmentDelegate;
                    if (previewListDelegate != null) {
                        previewListDelegate.goToPreviewListFragment();
                    }
                    break;
                }
                case PIP_LIVE: {
                    getCurrentChannel().setIsPreviewOnPictureInPicture(true);
                    Intent intent = new Intent(getActivity(), PlayerPictureInPictureActivity.class);
                    intent.putExtra("CHANNEL_ID", getSelectedStream().getChannelId());
                    intent.putExtra("DEVICE_ID", getSelectedStream().getDeviceId());
                    // The stream type travels as an enum ordinal, so reordering that enum changes
                    // what the receiving activity reads.
                    intent.putExtra("STREAM_TYPE", getSelectedStream().getType().ordinal());
                    intent.putExtra("IS_SOUND_ON", isSoundOn());
                    getCurrentChannel().setIsPreviewOnPictureInPicture(true);
                    startActivity(intent);
                    // The event and the closing of other activities happen only while this
                    // fragment is still attached.
                    if (getActivity() == null) {
                        break;
                    }
                    BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                            EventListManager.AppEventID.classic_player_pip_click.name(), "01_02_0001",
                            new HashMap<>());
                    // After this, only the picture-in-picture activity is left running.
                    GlobalApplication.getInstance().finishAllActivityExceptPipActivity();
                    break;
                }
                case EXPAND_BUTTON:
                    goExpansionFragment();
                    break;
                case CLOUD:
                    goToCloud();
                    break;
                case AI_SEARCH:
                    goToAiSearch();
                    break;
                default:
                    // Any action without a case above is only reported, never handled.
                    Utility.showErrorTag("no one handle this --- " + String.valueOf(action));
                    break;
            }
        });

        // The fragment starts in preview mode; the bar actions above route to whichever controller
        // this field holds.
        mCurrentChannelsController = mPreviewController;

        mLandscapeController = new PlayerLandscapeLayoutController(getView(), this, this);
        mLandscapeController.setLandscapeViewsDelegate(new PlayerLandscapeImpl());

        mStatusBarHolder = getView().findViewById(R.id.status_bar_holder);
        mPreviewTipsLayout = getView().findViewById(R.id.preview_tips_layout);

        ViewGroup.LayoutParams lp = mStatusBarHolder.getLayoutParams();
        // The holder takes the status bar's height so the content below starts under the status
        // bar.
        lp.height = ImmersiveEffectUtil.getStatusBarHeight(Utility.getApplicationContext());

        if (getActivity() != null) {
            ImmersiveEffectUtil.adjustNightMode(getActivity().getWindow());
        }

        // The tips disappear on the first touch down. Returning false lets the touch continue to
        // the views underneath.
        mPreviewTipsLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPreviewTipsLayout.setVisibility(View.GONE);
            }

            return false;
        });

        BCPlayerContainer mPlayerContainer = getView().findViewById(R.id.player_cells_container);
        if (mPlayerContainer != null) {
            mPlayerContainer.setOnDispatchTouchEventListener(new BCPlayerContainer.IOnDispatchTouchEventListener() {
                private float downX = 0;
                private float downY = 0;
                private boolean accept = true;

                private final Runnable delayAccept = () -> accept = true;

                private final Runnable delayTouchAction = () -> {
                    if (mPlayerBar == null) return;

                    // Update toolbar and progress bar
                    BCPlayerCell selectedPlayerCell = mPlayerController.mPlayer.getSelectedCell();
                    Channel channel = getCurrentChannel();
                    // With the top panel visible and a single-cell layout, landscape always hides
                    // it. Portrait hides it only for fisheye channels, or when canTouchToolbar
                    // allows it for the selected cell's height. A hidden panel is shown
                    // momentarily instead.
                    if (mPlayerBar.getTopPanelVisible()) {
                        if (getScreenMode() == PLAYER_DEF.SCREEN_MODE.ONE) {
                            if (!Utility.getIsLandscape()) {
                                if ((channel != null && channel.getDBAbilityInfo().getIsSupportFishEyeConfig())
                                        || (selectedPlayerCell != null &&
                                        mPlayerBar.canTouchToolbar(selectedPlayerCell.getDisplayHeight()))) {
                                    mPlayerBar.setTopPanelVisible(false);
                                }
                            } else {
                                mPlayerBar.setTopPanelVisible(false);
                            }
                        }
                    } else {
                        mPlayerBar.setTopPanelMomentaryVisible();
                    }

                    // In playback the progress bar follows the top panel in the same cases;
                    // otherwise a tap simply toggles the progress bar.
                    if (getIsWorkingForPlayback()) {
                        if ((channel != null && channel.getDBAbilityInfo().getIsSupportFishEyeConfig())
                                || (selectedPlayerCell != null &&
                                mPlayerBar.canTouchToolbar(selectedPlayerCell.getDisplayHeight()))) {
                            onProgressVisibilityUpdated(mPlayerBar.getTopPanelVisible());
                        } else {
                            onProgressVisibilityUpdated((mPlayerProgressBar.getVisibility() != View.VISIBLE));
                        }
                    }
                };


                @Override
                public void onDispatchTouchEvent(MotionEvent event) {
                    // Touches are not handled here in landscape.
                    if (Utility.getIsLandscape()) {
                        return;
                    }

                    // Remember the down position to detect a tap.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                    }

                    // Any new touch event cancels a toggle still waiting from the previous tap. A
                    // second touch within 200 ms therefore suppresses the first tap's toggle.
                    mUIHandler.removeCallbacks(delayTouchAction);
                    if (event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A release more than 10 px from the down point on either axis counts as a
                        // drag, not a tap, and leaves the panels unchanged.
                        if (Math.abs(event.getX() - downX) > 10f || Math.abs(event.getY() - downY) > 10f) {
                            return;
                        }

                        // Taps that the player bar or the player cells consume themselves must not
                        // also toggle the panels.
                        if (mPlayerBar.canHandleEvent(event)) {
                            return;
                        }

                        if (mPlayerController.canHandleEvent(event)) {
                            return;
                        }

                        // Debounce: only a tap arriving while accept is true queues the toolbar
                        // toggle. Every tap re-arms delayAccept, so a burst of taps less than 200
                        // ms apart queues nothing after the first.
                        if (accept) {
                            mUIHandler.postDelayed(delayTouchAction, 200);
                        }
                        accept = false;
                        mUIHandler.removeCallbacks(delayAccept);
                        mUIHandler.postDelayed(delayAccept, 200);
                    }
                }
            });
        }

        mScreenTouchBlockMask = getView().findViewById(R.id.screen_mask);
        // The mask consumes every touch, blocking the views beneath it while it is shown.
        mScreenTouchBlockMask.setOnTouchListener((v, event) -> true);

        mPlayerDivider = getView().findViewById(R.id.player_divider_line);
        mPlayerProgressBar = getView().findViewById(R.id.player_seek_bar);
        mPlayerProgressBar.setOnProgressChangeListener(new PlaybackSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartProgressChange() {
                BCLog.d("BCPlayerFragment", "onStartProgressChange");
                // The popup is built once and reused for every later drag.
                if (mProgressPopupWindow == null) {
                    View contentView = View.inflate(getContext(), R.layout.current_progress_layout, null);
                    mProgressPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mProgressPopupWindow.setBackgroundDrawable(new ColorDrawable());
                    // Measuring with UNSPECIFIED gives the content its natural size, which the
                    // positioning in onProgressChanged relies on.
                    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    mProgressPopupWindow.setTouchable(true);
                    // Touches outside the popup are swallowed only when it is not focusable.
                    mProgressPopupWindow.setTouchInterceptor((v, event) -> {
                        if ((event.getAction() == MotionEvent.ACTION_OUTSIDE) && !mProgressPopupWindow.isFocusable()) {
                            return true;
                        }
                        return false;
                    });
                }
            }

            @Override
            public void onProgressChanged(float progress) {
                // Every drag step keeps the controller in the seeking state, passing the stored
                // current time rather than the time being dragged to.
                mPlaybackController.onSeekStateChanged(true, mPlaybackController.getCurrentTime());

                // set progress to textview
                RemoteFileInfo currentFile = mPlaybackController.getCurrentSelectedFile();
                if (currentFile == null) {
                    BCLog.e("BCPlayerFragment", "(onProgressChanged) --- currentFile is null");
                    return;
                }

                Calendar startCalendar = currentFile.getFileStartTime();
                Calendar endCalendar = currentFile.getFileEndTime();
                Calendar mTimeFileCalendar = (Calendar) startCalendar.clone();
                // progress is a percentage (0 to 100) of the selected file's span. For example, 25
                // on a file from 10:00:00 to 10:40:00 (2,400,000 ms) gives 600,000 ms, so the
                // popup shows 10:10:00.
                int duration = (int) ((progress / 100f) * (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()));
                mTimeFileCalendar.add(Calendar.MILLISECOND, duration);
                if (mProgressPopupWindow == null) {
                    BCLog.e("BCPlayerFragment", "(onProgressChanged) --- null == mProgressPopupWindow");
                    return;
                }
                View contentView = mProgressPopupWindow.getContentView();
                if (contentView == null) {
                    BCLog.e("BCPlayerFragment", "(onProgressChanged) --- contentView is null");
                    return;
                }

                // Wait until the content view has been measured.
                if (contentView.getMeasuredWidth() == 0)
                    return;

                TextView tv = contentView.findViewById(R.id.current_progress);
                if (!mProgressPopupWindow.isShowing()) {
                    // The x offset centres the popup over the seek bar, e.g. (1000 - 200) / 2 =
                    // 400. showAsDropDown anchors below the bar, so the negative y offset of bar
                    // height plus popup height plus 20 raises the popup to sit above the bar.
                    mProgressPopupWindow.showAsDropDown(mPlayerProgressBar,
                            (mPlayerProgressBar.getMeasuredWidth() - contentView.getMeasuredWidth()) / 2,
                            -Utility.dip2sp(20f) - contentView.getMeasuredHeight() - mPlayerProgressBar.getMeasuredHeight());
                }

                if (tv != null) {
                    // Each field is padded to two digits, e.g. 9:5:3 becomes "09:05:03". Only the
                    // time of day is shown, not the date.
                    DecimalFormat format = new DecimalFormat("00");
                    int hour = mTimeFileCalendar.get(Calendar.HOUR_OF_DAY);
                    int minute = mTimeFileCalendar.get(Calendar.MINUTE);
                    int second = mTimeFileCalendar.get(Calendar.SECOND);
                    String showTime = format.format(hour) + ":" + format.format(minute) + ":" + format.format(second);
                    tv.setText(showTime);
                }

                // The top panel stays hidden while dragging and is shown again when the drag
                // stops.
                mPlayerBar.setTopPanelVisible(false);
            }

            @Override
            public void onStopProgressChange(float progress) {
                BCLog.d("BCPlayerFragment", "onStopProgressChange");
                if (mProgressPopupWindow != null) {
                    mProgressPopupWindow.dismiss();
                }
                mPlayerBar.setTopPanelVisible(true);
                // Even for a rejected progress the popup is dismissed and the top panel restored,
                // because those steps run before the check.
                if (progress < 0) {
                    BCLog.d("BCPlayerFragment", "not valid progress");
                    return;
                }

                RemoteFileInfo currentFile = mPlaybackController.getCurrentSelectedFile();
                if (currentFile == null) {
                    BCLog.e("BCPlayerFragment", "onStopProgressChange: currentFile is null");
                    return;
                }
                Calendar startCalendar = currentFile.getFileStartTime();
                Calendar endCalendar = currentFile.getFileEndTime();
                Calendar mTimeFileCalendar = (Calendar) startCalendar.clone();
                int duration = (int) ((progress / 100f) * (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()));
                mTimeFileCalendar.add(Calendar.MILLISECOND, duration);

                // The new time must be stored before the seek ends, because
                // onSeekStateChanged(false, ...) reads it back through getCurrentTime().
                mPlaybackController.setCurrentTime(mTimeFileCalendar);
                mPlaybackController.onSeekStateChanged(false, mPlaybackController.getCurrentTime());
            }
        });
    }

    private void goToAiSearch() {
        Device currentDevice = getCurrentDevice();
        Channel channel = getCurrentChannel();
        if (currentDevice == null || channel == null) {
            BCLog.e("BCPlayerFragment", "goToCloud: device is null");
            return;
        }
        BCLog.d("BCPlayerFragment", "goToAiSearch() called");
        int channelId = channel.getChannelId();
        // IPC devices pass -1 instead of the channel's own id.
        if (currentDevice.getIsIpcDeviceType()) {
            channelId = -1;
        }

        RnServiceImpl.INSTANCE.jumpToDeviceProfilePage(
                RouterAppPath.DeviceProfile.Router.EventLogsQueryByText,
                currentDevice.getDeviceUUid(),
                channelId,
                channel.getType()
        );
    }

}
