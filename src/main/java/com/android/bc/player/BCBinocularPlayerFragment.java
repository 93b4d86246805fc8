/*
 * Shows the channels of binocular devices two cells per page, along with the binocular channel
 * lists of NVR or home base devices that support multi-stream replay. Taps, buttons and stream
 * callbacks go to either the preview controller or the playback controller, whichever
 * mCurrentChannelsController holds. reloadControlChannels builds mControlChannels from the device
 * manager, and StreamManager turns it into the ChannelStreamOwner list. The inner data source
 * answers the cell controller's questions about status, text, frames and overlays by index into
 * that list. Stream, channel and device observers filter to the visible page or the current
 * device, then post UI refreshes of the cells, the player bar and the landscape controller. The
 * console child fragment's back stack drives the console and live sub-modes, and onFragmentVisible
 * and onFragmentInVisible subscribe and unsubscribe the command callbacks as a pair.
 */
package com.android.bc.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.bc.BaseActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ProgressDialog;
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.ChannelTalkStateObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.devicemanager.OnlineMonitored;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.TimeoutMonitor;
import com.android.bc.global.feedback.CheckPreviewTimeHelper;
import com.android.bc.global.feedback.UserFeedbackManager;
import com.android.bc.playback.PlaybackController;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.realplay.PreviewController;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.FlowUtilKt;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mcu.bralerex.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.playback.PLAYBACK_DEF;
import com.android.bc.realplay.ClipController;
import com.android.bc.realplay.PTZController;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.realplay.TalkController;
import com.bc.library.base.Global;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;
import java.util.Calendar;
import java.util.HashMap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.android.bc.ShareVideoActivity;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.album.VideoViewerActivity;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.player.consolefragment.ConsolePlaybackFragment;
import com.android.bc.util.CaptureSaveUtils;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.ScreenUtils;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;
import android.os.Parcelable;
import android.view.WindowManager;
import com.android.bc.ContainerActivity;
import com.android.bc.WebViewActivity;
import com.android.bc.account.cloud.cloudService.CloudGuideFragment;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.bcplayer.IBCPlayerPageExceptionDelegate;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.ViewUtils;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import java.util.Arrays;
import android.media.AudioManager;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.devicemanager.DeviceOnlineInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.global.DeviceManager;
import com.android.bc.remoteConfig.audio.AudioConfigFragment;
import com.bc.library.component.BCSnackBar;
import com.android.bc.RemoteActivity;
import com.android.bc.bean.channel.BC_DELETE_RECORD_FILE_BEAN;
import com.android.bc.component.DayNightDialog;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.jna.BC_DELETE_RECORD_FILE;
import com.android.bc.util.PermissionUtil;
import com.bralerex.design.component.dialog.BCDialog;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.IBCPlayerDelegate;
import com.android.bc.remoteConfig.hdd.HddFragment;
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteHddFragment;
import com.android.bc.bcplayer.BCPlayerExceptionPage;
import com.android.bc.bean.channel.BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN;
import com.android.bc.player.consolefragment.ConsoleClipFragment;
import com.android.bc.player.consolefragment.ConsolePTZFragment;
import com.android.bc.player.consolefragment.ConsoleTalkFragment;

/**
 * Player fragment for binocular devices. It shows two cells per page and hands channels, streams
 * and console state to the preview and playback controllers.
 *
 * Player screen that switches between preview and playback through mCurrentChannelsController, and
 * wires the player bar, capture sharing, tap handling and the playback seek bar to whichever
 * controller is active.
 *
 * Player fragment that shows channels two per page and routes control to the preview or playback
 * controller, depending on the console mode.
 *
 * Player fragment for binocular channels.
 *
 * Player page that shows camera streams in cells. It serves as the channel and state provider for
 * its playback controller, and it listens for network and mode changes.
 */
public class BCBinocularPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider, NetworkChangeReceiver.NetworkObserver, ModeChangeListener {
    private static final String TAG = BCBinocularPlayerFragment.class.getSimpleName();

    /**
     * Delay in milliseconds; it has the same value as the literal delay that onSelectedPageChanged
     * uses to wait for the page scroll animation.
     */
    public static final int PAGE_CHANGED_DELAY = 500;

    /**
     * Created lazily by getPlayerViewModel. Read it through that method, not this field, so it is
     * never null when used.
     */
    private PlayerViewModel playerViewModel;

    /**
     * Spacer sized to the system status bar height in findViews. onOrientationChanged hides it in
     * landscape and shows it in portrait.
     */
    private View mStatusBarHolder;

    /**
     * Player cell controller to manage player cells.
     */
    private BCPlayerController mPlayerController;

    /**
     * Both controllers receive this fragment twice, as channel provider and as state provider.
     * They are built when the fragment is constructed, so they exist before any view or callback.
     */
    private final PreviewController mPreviewController = new PreviewController(this, this);

    /**
     * Becomes the active controller when the console enters PLAYBACK mode (see
     * onConsoleModeChanged). Its hdd state and picked record mode also drive the storage tips in
     * checkSdCardAndShowTips.
     */
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    /**
     * Top and bottom player floating bar.
     */
    private BCPlayerBar mPlayerBar;
    /**
     * Divider above the console. onProgressVisibilityUpdated hides it while the playback seek bar
     * is shown in portrait and shows it again when the bar goes away.
     */
    private View mPlayerDivider;
    /**
     * Seek bar for the selected playback file. Its 0–100 progress is mapped to a time inside the
     * file by the listener set in findViews.
     */
    private PlaybackSeekBar mPlayerProgressBar;

    /**
     * Landscape player bar layout manager.
     */
    private PlayerLandscapeLayoutController mLandscapeController;
    /**
     * When visible, this mask swallows every touch through the listener in findViews, which blocks
     * the player cells.
     */
    private RelativeLayout mScreenTouchBlockMask;
    /**
     * Tip mask that hides itself on the first touch it receives and consumes that touch.
     */
    private RelativeLayout mPipScreenTouchBlockMask;
    /**
     * Created lazily by getPlayerProgressBar. onBackPressed ignores back while it is showing, and
     * onDestroy dismisses it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Shows the paired capture or record popup and handles its share and album buttons. It is
     * removed on every orientation change.
     */
    private BCCaptureController mCaptureController;

    /**
     * Player Device List of this Live.
     *
     * <pre>
     * The including channels of this list must be able to be shown with player.
     * </pre>
     */
    private List<Channel> mControlChannels = new ArrayList<>();

    /**
     * Player channel controller, currently including (Preview / Playback).
     */
    private IPlayerChannelsController mCurrentChannelsController;

    /**
     * Binder observer for stream group data listener.
     */
    private final StreamGroupListener streamListener = new StreamGroupListener();

    /**
     * Binder observer for device status listener.
     */
    private final PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();

    /**
     * Binder observer for channel preview status listener.
     */
    private final PreviewObserver mPreviewObserver = new PreviewObserver();

    /**
     * Binder observer for channel talk state listener.
     */
    private final ChannelTalkStateObserver mChannelTalkStateObserver = new PlayerTalkStateObserver();
    /**
     * Subscribed to command 2193 in setListener and unsubscribed in onDestroy.
     */
    private final BaseChannelStatusObserver mBaseChannelStatusObserver = new BaseChannelStatusObserver();
    /**
     * Two separate BatteryLowDelegate instances are kept, one per command id (2376 and -4007), so
     * that unsubscribeAll in onFragmentInVisible removes each from its own id.
     */
    private final BatteryLowDelegate mUnpairedBatteryDelegate = new BatteryLowDelegate();
    private final BatteryLowDelegate mLowBatteryDelegate = new BatteryLowDelegate();
    /**
     * Subscribed to command 2206 while the fragment is visible. It updates the mobile signal icon
     * for live view.
     */
    private final MobileInfoListener mMobileInfoListener = new MobileInfoListener();
    /**
     * This instance and mCloudServiceListener share one class but are subscribed to different ids
     * (-4036 and -4037). Both reload the console menus for the current device.
     */
    private final LatestCloudRomListener mCloudRomListener = new LatestCloudRomListener();
    private final LatestCloudRomListener mCloudServiceListener = new LatestCloudRomListener();

    // sub-fragments for console
    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();

    /**
     * Created once by addRecordEventListener. It keeps its own pairing state between callbacks and
     * is unsubscribed in onDestroy.
     */
    private ICallbackDelegate mRecordCallbackDelegate;

    /**
     * Stream that reloadControlChannels should select, ahead of the one saved in shared
     * preferences. saveSelectedChannel and setNeedPreviewDevice update it.
     */
    private ChannelStreamOwner mNeedSelectChannel;

    /**
     * Time bubble shown while the seek bar is dragged. It is built once, on the first drag.
     */
    private PopupWindow mProgressPopupWindow;

    /**
     * Changed only by onConsoleModeChanged. Together with mLiveMode it answers all the
     * getIsWorkingFor... predicates.
     */
    private PLAYER_MODE.SUB_CONSOLE_MODE mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;

    /**
     * Changed only by onLiveModeChanged. It matters only while mConsoleMode is LIVE.
     */
    private PLAYER_MODE.LIVE_SUB_MODE mLiveMode = PLAYER_MODE.LIVE_SUB_MODE.MAIN;
    /**
     * Final, so it stays MAIN for the lifetime of the fragment.
     */
    private final PLAYER_MODE.PLAYBACK_SUB_MODE mPlaybackMode = PLAYER_MODE.PLAYBACK_SUB_MODE.MAIN;

    /**
     * record if user control the sound by clicking sound button
     */
    private boolean mIsControlSoundByUser;

    /**
     * Sound state recorded when talk reaches SDK state 2. DeviceTalkStateChangeRunnable uses it to
     * decide whether to mute again once talk ends.
     */
    private boolean mIsSoundOpenBeforeTalk;
    /**
     * Pending, debounced page-change work. onSelectedPageChanged replaces it, and onPageScroll
     * cancels it, so only the last settled page is handled.
     */
    private Runnable mPageChangeRunnable;

    /**
     * Gives the rotation back to the user. setRequestedOrientation posts it 5 s after forcing an
     * orientation, and the fullscreen button removes it so that the forced landscape is not
     * undone. It does nothing while the fragment is hidden.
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
     * Open online-time tips. onConfigurationChanged repositions them, and each tip removes itself
     * from this list when dismissed.
     */
    private final List<PlayerOnlineTimeTip> timeTips = new ArrayList<>();
    /**
     * Set when deletePlayback stops a running stream, so that choosing Cancel in the confirm
     * dialog restarts playback once and then clears the flag.
     */
    private boolean mIsNeedRestartAfterCancel = false;

    /**
     * Result code 2 together with a logged-in account retries goToCloud. Any other result only
     * logs.
     */
    private final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 2 && AccountManager.getInstance().isLogin()) {
                    BCLog.d(TAG, "try login success");
                    goToCloud();
                } else {
                    BCLog.e(TAG, "try login failed.");
                }
            });

    /**
     * Continues to goToCloud only when the verification screen returns RESULT_OK and the account
     * now reports a verified email.
     */
    private final ActivityResultLauncher<Intent> emailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && AccountManager.getInstance().isEmailVerified()) {
                    BCLog.d(TAG, "try email verified success");
                    goToCloud();
                } else {
                    BCLog.e(TAG, "try email verified failed.");
                }
            });

    /**
     * UUIDs already reported by saveShowCloudEvent. The cloud view event is therefore saved at
     * most once per device for this fragment instance.
     */
    private HashSet<String> hasShowCloudDevice = new HashSet<>();

    /**
     * Subscribed to command 2060. Result 5 and any other non-zero result are ignored, and so is a
     * callback whose object is not the current channel's device. A match refreshes the storage
     * tips and tells the active controller that the abilities changed.
     */
    private ICallbackDelegate mHddCallbackDelegate = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object obj, int retValue, Bundle args) {
            if (5 == retValue) {
                return;
            }
            if (retValue != 0) {
                return;
            }
            Channel currentChannel = getCurrentChannel();
            if (currentChannel == null) {
                Utility.showErrorTag();
                return;
            }
            Device device = currentChannel.getDevice();
            if (device == null) {
                Utility.showErrorTag();
                return;
            }
            if (device != obj) {
                return;
            }
            checkSdCardAndShowTips();
            mCurrentChannelsController.onDeviceAbilityChanged(device);
        }
    };

    // Shows a tip for the visible channel whose online time ran out, letting the user keep it online.
    private final TimeoutMonitor.TimeoutListener mDeviceTimeoutListener = new TimeoutMonitor.TimeoutListener() {
        // Matches the monitored object against each visible channel and against that channel's
        // device. The tip is shown at vertical position 54 in landscape or 157 in portrait, the
        // same values onConfigurationChanged uses to reposition it.
        @Override
        public boolean onTimeout(OnlineMonitored monitored) {
            for (Channel channel : getVisibleChannels()) {
                if (!channel.getDevice().equals(monitored) && !channel.equals(monitored)) {
                    continue;
                }
                String message = Utility.getResString(channel.getDevice().isSupportPreviewReplayLimit()
                        ? R.string.player_views_about_battery_auto_offline_message
                        : R.string.player_views_about_battery_and_traffic_use_too_much_message);
                PlayerOnlineTimeTip tip = new PlayerOnlineTimeTip(requireContext(), getViewLifecycleOwner());
                tip.showTip(message, channel.getDevice().getName(), Utility.getIsLandscape() ? 54 : 157);
                timeTips.add(tip);
                tip.setOnDismissListener(dialog -> timeTips.remove(tip));
                tip.setListener(new PlayerOnlineTimeTip.HideTipListener() {
                    @Override
                    public void onContinueClick() {
                        // Continue restarts monitoring of the same object and increments
                        // delayCloseTimes. The branches below only log which continuation this is,
                        // and any count of 3 or more logs as the third.
                        TimeoutMonitor.getInstance().startMonitor(monitored);
                        monitored.getOnlineInfo().delayCloseTimes++;
                        BCLog.d(TAG, "20 min timeout, continue");
                        if (monitored.getOnlineInfo().delayCloseTimes == 1) {
                            BCLog.d(TAG, "20 min timeout, continue 1");
                        } else if (monitored.getOnlineInfo().delayCloseTimes == 2) {
                            BCLog.d(TAG, "20 min timeout, continue 2");
                        } else if (monitored.getOnlineInfo().delayCloseTimes >= 3) {
                            BCLog.d(TAG, "20 min timeout, continue 3");
                        }
                    }

                    @Override
                    public void onInteractTimeout() {
                        // No interaction before the tip's own timeout hands the decision back to
                        // the monitored object through onOnlineTimeout.
                        monitored.onOnlineTimeout();
                        BCLog.d(TAG, "20 min timeout, stop live");
                    }
                });
                // Returns true after showing a tip for the first matching visible channel. It
                // returns false when no visible channel or device matches.
                return true;
            }
            return false;
        }
    };

    /**
     * createPreviewTimeChecker may return null, so every use below is null-checked. The rating
     * checker also decides in onDestroy whether the rating prompt is shown.
     */
    private CheckPreviewTimeHelper ratingTimeChecker;

    private CheckPreviewTimeHelper surveyTimeChecker;
    /**
     * Created the first time talk enters SDK state 1 and reused afterwards. onDestroy dismisses
     * it.
     */
    private LoadingDialog talkLoading;
    private GoAlarmLiveListener mAlarmLiveListener;
    private ActivityResultLauncher<Intent> loginResultLauncher;

    /**
     * Built on the first setFloodlight call and reused for later requests.
     */
    private ICallbackDelegate mSetFloodlightCallback;

    /**
     * Scoped to the host activity's ViewModelStore, so every fragment of the same activity gets
     * the same PlayerViewModel instance. requireActivity throws if the fragment is detached.
     */
    @Override
    public PlayerViewModel getPlayerViewModel() {
        if (playerViewModel == null) {
            FragmentActivity owner = requireActivity();
            playerViewModel = new ViewModelProvider(owner.getViewModelStore(), owner.getDefaultViewModelProviderFactory(), owner.getDefaultViewModelCreationExtras()).get(PlayerViewModel.class);
        }
        return playerViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.android.bc.R.layout.player_binocular_fragment, container, false);
    }

    /**
     * findViews must run before the other steps because it creates mPlayerController, mPlayerBar
     * and mPlayerProgressBar. setListener, initController and observeEvent use them right away.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof PlayerActivity) {
            ((PlayerActivity) activity).setChannelProvider(this);
            ((PlayerActivity) activity).setStateProvider(this);
        }
        findViews();
        setListener();
        initController();
        initConsoleFragment();
        handlePreviewChecker();
        observeEvent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the fragment as lifecycle owner. Posting to the UI handler lets the
        // control channel list be rebuilt after the current dispatch finishes.
        LiveEventBus.get("KEY_BRALEREX_STREAM_GROUP_RESET", Boolean.class).observe(this, result -> {
            if (result) {
                mUIHandler.post(this::reloadControlChannels);
            }
        });
    }

    /**
     * The first flow selects the file that was just decrypted. The second resets the seek bar to 0
     * and disables the seek bar and both bars while the current file is encrypted, then enables
     * them again once it is not.
     */
    private void observeEvent() {
        FlowUtilKt.collectFlowInLifecycleOwner(getPlayerViewModel().getEncryptPresenter().getDecryptEvent(), getViewLifecycleOwner(), event -> {
            if (event instanceof HomeBaseDecryptEvent.Success) {
                mPlaybackController.setSelectedFile(getPlayerViewModel().getEncryptPresenter().getCurrentDecryptIndex());
            }
            return null;
        });
        FlowUtilKt.collectFlowInLifecycleOwner(getPlayerViewModel().getFileInfoDelegate().isCurrentFileEncrypted(), getViewLifecycleOwner(), result -> {
            BCLog.d("Leon", "isCurrentFileEncrypted " + result);
            if (result) {
                mPlayerProgressBar.setProgress(0.0F);
            }
            mPlayerProgressBar.setEnabled(!result);
            if (mLandscapeController != null) {
                mLandscapeController.setBarEnableWithEncrypted(result);
            }
            if (mPlayerBar != null) {
                mPlayerBar.setBarEnableWithEncrypted(result);
            }
            return null;
        });
    }

    /**
     * false creates the survey checker and true the rating checker. Each records its success once
     * and then releases itself. onPreviewStatusChange feeds them preview status changes.
     */
    private void handlePreviewChecker() {
        surveyTimeChecker = UserFeedbackManager.INSTANCE.createPreviewTimeChecker(false);
        ratingTimeChecker = UserFeedbackManager.INSTANCE.createPreviewTimeChecker(true);
        if (surveyTimeChecker != null) {
            surveyTimeChecker.setOnSuccess(() -> {
                UserFeedbackManager.INSTANCE.recordPreviewSuccess(false);
                surveyTimeChecker.release();
                return null;
            });
        }
        if (ratingTimeChecker != null) {
            ratingTimeChecker.setOnSuccess(() -> {
                UserFeedbackManager.INSTANCE.recordPreviewSuccess(true);
                ratingTimeChecker.release();
                return null;
            });
        }
    }

    /**
     * Fails with a toast when there is no current channel or device. Otherwise it sends command
     * 2231 asynchronously. Result 0 stays silent, 1010 shows the low-battery tip, and any other
     * code shows the generic failure toast.
     */
    public void setFloodlight(boolean isOn) {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            setFloodlightFail();
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            setFloodlightFail();
            return;
        }
        if (mSetFloodlightCallback == null) {
            mSetFloodlightCallback = (obj, retValue, args) -> {
                // 1010: the device battery is too low for the floodlight
                if (retValue == 1010) {
                    BCLog.e(TAG, "setFloodlight low battery");
                    BCToast.showToast(getContext(), R.string.device_low_battery_nonsupport_daylight_lamp_tip);
                } else if (retValue != 0) {
                    BCLog.e(TAG, "setFloodlight fail: " + retValue);
                    setFloodlightFail();
                }
            };
        }
        channel.postAsync(() -> channel.remoteFloodlightManual(isOn),
                2231, mSetFloodlightCallback);
    }

    private void setFloodlightFail() {
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    /**
     * Without OPEN_PLAYBACK_RIGHT_NOW, the console gets a fresh bundle holding only
     * isBinocular=true. With it, the flag bundle is created first and isBinocular is added to it,
     * so both keys reach the console fragment.
     */
    private void initConsoleFragment() {
        if (getArguments() != null && getArguments().getBoolean("OPEN_PLAYBACK_RIGHT_NOW", false)) {
            Bundle arg = new Bundle();
            arg.putBoolean("OPEN_PLAYBACK_RIGHT_NOW", true);
            mConsolePreviewFragment.setArguments(arg);
        }
        if (getArguments() != null && mConsolePreviewFragment.getArguments() != null) {
            mConsolePreviewFragment.getArguments().putBoolean("isBinocular", true);
        } else {
            Bundle arg = new Bundle();
            arg.putBoolean("isBinocular", true);
            mConsolePreviewFragment.setArguments(arg);
        }
        BCFragment.addFragmentToContainer(getChildFragmentManager(), com.android.bc.R.id.player_console_container,
                mConsolePreviewFragment);
        // The listener turns back stack pushes and pops of console pages into onConsoleModeChanged
        // and onLiveModeChanged calls.
        getChildFragmentManager().addOnBackStackChangedListener(new ConsoleStateChangeListener());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The storage tip is checked only for landscape outside live, because
        // checkSdCardAndShowTips shows errors only in landscape playback.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        onOrientationChanged(isLandscape);

        if (isLandscape && !getIsWorkingForLive()) {
            checkSdCardAndShowTips();
        }

        for (PlayerOnlineTimeTip t : timeTips) {
            t.updateLocation(Utility.getIsLandscape() ? 54 : 157);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the subscriptions from setListener and addRecordEventListener. The battery,
        // mobile and cloud subscriptions are removed earlier, in onFragmentInVisible.
        GlobalApplication.getInstance().removeNetworkObserver(this);
        CmdSubscriptionCenter.unsubscribe(mHddCallbackDelegate);
        CmdSubscriptionCenter.unsubscribe(mBaseChannelStatusObserver);
        if (mRecordCallbackDelegate != null) {
            CmdSubscriptionCenter.unsubscribe(mRecordCallbackDelegate);
        }
        if (mLandscapeController != null) {
            mLandscapeController.onDestroy();
        }
        mPreviewController.onDestroy();
        mPlaybackController.onDestroy();
        BaseActivity.removeGoToAlarmLiveListener(mAlarmLiveListener);

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (talkLoading != null) {
            talkLoading.dismiss();
        }
        // The rating prompt is checked only when the rating checker recorded a successful preview.
        // Both checkers are released either way.
        if (ratingTimeChecker != null) {
            if (ratingTimeChecker.isSuccess()) {
                UserFeedbackManager.INSTANCE.checkShowRating();
            }
            ratingTimeChecker.release();
        }
        if (surveyTimeChecker != null) {
            surveyTimeChecker.release();
        }
        super.onDestroy();
    }

    /**
     * Handled in order: leave landscape first, swallow back while the progress dialog shows, then
     * pop the console to its root. Only when already at the live root does it go to the main
     * activity and return false.
     */
    @Override
    public boolean onBackPressed() {
        // Exit full screen
        if (Utility.getIsLandscape()) {
            onLandscapeBackClick();
            return true;
        }

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Ignore back while the progress dialog is showing.
            return true;
        }

        if (!getIsLiveInRoot()) {
            gotoLive();
            return true;
        }

        gotoMainActivity();

        return false;
    }

    /**
     * Takes the slice of the stream list for the selected page. With 2 cells per page and page 1,
     * it checks indices 2 and 3, skips indices past the end of the list and owners without a
     * channel.
     */
    public List<Channel> getVisibleChannels() {
        List<Channel> visibleChannels = new ArrayList<>();
        List<ChannelStreamOwner> streamList = getStreamList();
        int itemsPerPage = mPlayerController.getCellsCountPerPage();
        int selectedPage = mPlayerController.getSelectedPageIndex();
        for (int i = itemsPerPage * selectedPage; i < itemsPerPage * (selectedPage + 1); i++) {
            if (i >= 0 && i < streamList.size()) {
                ChannelStreamOwner owner = streamList.get(i);
                Channel channel = owner.getChannel();
                if (channel != null) {
                    visibleChannels.add(channel);
                }
            }
        }
        return visibleChannels;
    }

    // ------------ public functions --------------

    private boolean isVisibleStream(StreamGroup<?> stream) {
        // A stream counts as visible only when its index falls in [page × cellsPerPage, (page + 1)
        // × cellsPerPage). A stream not in the list (-1) or a missing player controller gives
        // false.
        int index = getIndexOfStream(stream);
        if (index == -1) {
            return false;
        }

        if (mPlayerController != null) {
            int cellsCountPerPage = mPlayerController.getCellsCountPerPage();
            int pageNo = mPlayerController.getSelectedPageIndex();
            return index >= pageNo * cellsCountPerPage
                    && index < (pageNo + 1) * cellsCountPerPage;
        }
        return false;
    }

    @Override
    public ChannelStreamOwner getSelectedStream() {
        // Returns null when the selected cell index is outside the current stream list.
        return getStreamWithIndex(mPlayerController.getSelectedCellIndex());
    }

    @Override
    public List<ChannelStreamOwner> getCurrentStream() {
        List<ChannelStreamOwner> streams = new ArrayList<>();
        List<ChannelStreamOwner> servers = getStreamList();
        int cellsCountPerPage = mPlayerController.getCellsCountPerPage();
        int selectedPageIndex = mPlayerController.getSelectedPageIndex();
        for (int i = selectedPageIndex * cellsCountPerPage;
             i < (selectedPageIndex + 1) * cellsCountPerPage;
             i++) {
            if (i >= 0 && i < servers.size()) {
                streams.add(servers.get(i));
            }
        }
        return streams;
    }

    @Override
    public void saveShowCloudEvent() {
        Device device = getCurrentDevice();
        if (device == null)
            return;
        if(!hasShowCloudDevice.contains(device.getDeviceUUid())) {
            HashMap<String, Object> customData = new HashMap<>();
            customData.put(EventListManager.AppEventParameter.cloud_state_red_or_not.name(),
                    Global.INSTANCE.getKv().getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false) ? 1 : 0);
            BCEvent.INSTANCE.save(EventListManager.AppEventType.State.name(), EventListManager.AppEventID.player_cloud_view.name(),"02_01_0003", customData);
            hasShowCloudDevice.add(device.getDeviceUUid());
        }
    }

    @Override
    public List<ChannelStreamOwner> getStreamList() {
        return StreamManager.INSTANCE.getChannelStream(mControlChannels);
    }

    @Override
    public ChannelStreamOwner getStreamWithIndex(int i) {
        List<ChannelStreamOwner> servers = getStreamList();
        if (i >= 0 && i < servers.size()) {
            return servers.get(i);
        }
        return null;
    }

    @Override
    public Channel getChannelAtIndex(int i) {
        List<ChannelStreamOwner> servers = getStreamList();
        if (i >= 0 && i < servers.size()) {
            return servers.get(i).getChannel();
        }
        return null;
    }

    @Override
    public Channel getCurrentChannel() {
        if (mPlayerController == null)
            return null;

        Channel currentChannel = getChannelAtIndex(mPlayerController.getSelectedCellIndex());
        if (currentChannel == null)
            return null;

        Device device = currentChannel.getDevice();
        if (device != null && device.getIsSD7Device()) {
            // SD device
            List<Channel> channels = device.getChannelListUnsorted();
            if (channels.size() > 1) {
                currentChannel = channels.get(1);
            }
            return currentChannel;
        } else {
            return currentChannel;
        }

    }

    @Override
    public Channel getCurrentSnapChannel() {
        Channel channel = getCurrentChannel();
        if (channel == null)
            return null;
        if (channel.getDevice().getIsBinocularDevice()) {
            List<Channel> channels = channel.getDevice().getChannelListUnsorted();
            if (channels.size() > 1) {
                channel = channels.get(0);
            }
        }
        return channel;
    }

    @Override
    public List<Channel> getCurrentChannels() {
        List<Channel> channelList = new ArrayList<>();
        Device device = getCurrentDevice();
        if (device != null) {
            if (device.getIsNVRDevice() || device.getIsHomeBaseDevice()) {
                channelList.add(getCurrentChannel());
            } else {
                channelList.addAll(device.getChannelListUnsorted());
            }
        }
        return channelList;
    }

    @Override
    public Device getCurrentDevice() {
        Channel channel = getCurrentChannel();
        if (channel == null)
            return null;
        return channel.getDevice();
    }

    @Override
    public Context getPlayerContext() {
        return getContext();
    }

    @Override
    public Activity getPlayerActivity() {
        return getActivity();
    }

    @Override
    public void gotoLive() {
        if (!isAdded()) {
            return;
        }

        if (Utility.getIsLandscape()) {
            mLandscapeController.updateViews();
        }

        try {
            int stackCount = getChildFragmentManager().getBackStackEntryCount();
            if (stackCount > 0) {
                for (int i = 0; i < stackCount; i++) {
                    getChildFragmentManager().popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoPTZ() {
        if (!getIsWorkingForPTZ()) {
            mConsolePreviewFragment.backToBottomFragment();
            mUIHandler.postDelayed(mConsolePreviewFragment::goToPTZFragment, 50);
        }
    }

    @Override
    public boolean getIsWorkingForLive() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    }

    /**
     * True only at the live root, meaning LIVE console mode with the MAIN live sub-mode. Clip,
     * talk and PTZ pages make it false.
     */
    @Override
    public boolean getIsLiveInRoot() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE &&
                (mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.MAIN);
    }

    @Override
    public boolean getIsWorkingForPlayback() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK;
    }

    @Override
    public String getDeviceModeName() {
        if(getCurrentDevice() == null) {
            return "";
        }
        return getCurrentDevice().getModelName();
    }

    @Override
    public boolean getIsWorkingForClip() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE &&
                mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.CLIP;
    }

    @Override
    public boolean getIsWorkingForTalk() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE &&
                mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.TALK;
    }


    @Override
    public boolean getIsWorkingForPTZ() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE &&
                mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.PTZ;
    }


    @Override
    public PLAYER_DEF.SCREEN_MODE getScreenMode() {
        return mPlayerController.getScreenMode();
    }

    @Override
    public int getCurrentPageIndex() {
        return mPlayerController.getSelectedPageIndex();
    }

    @Override
    public int getCurrentPageCount() {
        return mPlayerController.getPagesCount();
    }

    @Override
    public int getCellsCountPerPage() {
        return mPlayerController.getCellsCountPerPage();
    }

    @Override
    public boolean isSoundOn() {
        return BCAudioPlayer.getPlayer().getIsPlaying();
    }

    @Override
    public boolean getIsAllLiveClose() {
        int pageIndex = getCurrentPageIndex();
        int cellsCountPerPage = getCellsCountPerPage();
        List<ChannelStreamOwner> serverList = getStreamList();
        for (int i = 0; i < serverList.size(); i++) {
            ChannelStreamOwner stream = serverList.get(i);
            if (i >= pageIndex * cellsCountPerPage && i < (pageIndex + 1) * cellsCountPerPage) {
                int previewStatus = stream.getPreviewStatus();
                if (-2 == previewStatus
                        || -8 == previewStatus
                        || -3 == previewStatus
                ) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean getIsAllPlaybackClose() {
        int pageIndex = getCurrentPageIndex();
        int cellsCountPerPage = getCellsCountPerPage();
        List<ChannelStreamOwner> serverList = getStreamList();
        for (int i = 0; i < serverList.size(); i++) {
            PlaybackStreamGroup stream = serverList.get(i).getPlaybackStream();
            if (i >= pageIndex * cellsCountPerPage && i < (pageIndex + 1) * cellsCountPerPage) {
                PLAYBACK_DEF.PLAYBACK_STATE playbackSDKState = stream.getSDKState();
                if (PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED != playbackSDKState) {
                    int realState = stream.getPlaybackStatus();
                    if (2 == realState
                            || 7 == realState
                            || 6 == realState
                    ) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void showPlayerTouchBlockMask() {
        // Closes the bar's popup windows before the mask starts blocking touches, so no popup
        // stays reachable.
        mPlayerBar.hidePopupWindows();
        mScreenTouchBlockMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayerTouchBlockMask() {
        mScreenTouchBlockMask.setVisibility(View.GONE);
    }

    @Override
    public void showPTZAnimation(PTZ_ACTION action) {
        mPlayerController.showPTZAnimation(action);
    }

    @Override
    public ProgressDialog getPlayerProgressBar() {
        // Created on the first request, with its cancel button hidden, and reused after that.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.hideCancelButton();
        }
        return mProgressDialog;
    }

    @Override
    public PTZController getPTZActionHandler() {
        return mPreviewController.getPTZController();
    }

    @Override
    public ClipController getClipController() {
        return mPreviewController.getClipController();
    }

    @Override
    public TalkController getTalkController() {
        return mPreviewController.getTalkController();
    }

    @Override
    public void onProgressVisibilityUpdated(boolean isShown) {
        if (Utility.getIsLandscape()) {
            mPlayerProgressBar.setVisibility(View.GONE);
        } else {
            if (isShown) {
                mPlayerDivider.setVisibility(View.INVISIBLE);
                if (mPlayerProgressBar.getVisibility() != View.VISIBLE && !Utility.getIsLandscape()) {
                    mPlayerProgressBar.setVisibility(View.VISIBLE);
                    mPlayerProgressBar.setProgress(mPlaybackController.getCurrentFilePlayProgress());
                }
            } else {
                mPlayerDivider.setVisibility(View.VISIBLE);
                mPlayerProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProgressAlarmUpdated() {
        BCLog.d(TAG, "onProgressAlarmUpdated");
        // Alarm marks are drawn only while the seek bar is visible.
        if (mPlayerProgressBar.getVisibility() != View.VISIBLE) {
            BCLog.d(TAG, "onProgressAlarmUpdated: progressBar is invisible");
            return;
        }

        List<RemoteFileInfo> fileList = mPlaybackController.getAllAlarmFiles();
        if (fileList == null || fileList.isEmpty() || mPlaybackController.isHddError()) {
            BCLog.d(TAG, "onProgressAlarmUpdated: allAlarmFiles is empty");
            // 清空之前的报警进度
            mPlayerProgressBar.setAlarmProgress(new HashMap<>());
            return;
        }
        RemoteFileInfo currentFile = mPlaybackController.getCurrentSelectedFile();
        if (null == currentFile) {
            BCLog.e(TAG, "onProgressAlarmUpdated: currentFile is null");
            return;
        }

        long selectedAlarmType = mPlaybackController.getCurrentSelectedType();

        // The selected file's start and end set the 0–100 scale of the bar.
        Calendar todayStartCalendar = currentFile.getFileStartTime();
        Calendar todayEndCalendar = currentFile.getFileEndTime();
        long durationTime = todayEndCalendar.getTimeInMillis() - todayStartCalendar.getTimeInMillis();

        // 把当前页面的文件的报警位置缓存
        HashMap<Float, Long> alarmProgress = new HashMap<>();
        for (RemoteFileInfo fileInfo : fileList) {
            long fileStartTime = fileInfo.getFileStartTime().getTimeInMillis();
            // Percent position of an alarm file inside the selected file. For example, with a
            // 10:00–11:00 file, an alarm starting at 10:15 gives 900000 / 3600000 × 100 = 25.
            // Anything outside 0–100 is skipped.
            float offset = (fileStartTime - todayStartCalendar.getTimeInMillis()) * 1.0f / durationTime * 100;
            if (offset < 0 || offset > 100) {
                continue;
            }

            // 只显示选定类型的报警
            if ((selectedAlarmType & fileInfo.getFileType()) == 0) {
                continue;
            }

            // When two alarms of different types land on the same offset, the mark is stored as
            // -1. Once -1, any later type differs from it, so the mark stays -1.
            if (alarmProgress.get(offset) != null) {
                Long type = alarmProgress.get(offset);
                if (type != fileInfo.getFileType()) {
                    alarmProgress.put(offset, -1L);
                    continue;
                }
            }
            alarmProgress.put(offset, fileInfo.getFileType());
        }
        mPlayerProgressBar.setAlarmProgress(alarmProgress);
    }

    @Override
    public void onPlayerProgressUpdated(int progress) {
        mPlayerProgressBar.setProgress(progress);
    }

    @Override
    public int[] getProgressBarLocation() {
        int[] location = new int[2];
        int[] rvLocation = new int[2];
        mPlayerProgressBar.getLocationInWindow(rvLocation);
        int left = rvLocation[1];
        int right = left + mPlayerProgressBar.getHeight();
        location[0] = left;
        location[1] = right;
        return location;
    }

    @Override
    public int getConsoleHeight() {
        View consoleFragmentView = mConsolePreviewFragment.getView();
        if (consoleFragmentView == null)
            return 0;
        return consoleFragmentView.getHeight();
    }

    @Override
    public void onCaptureSaved(List<String> list) {
        showCaptureOrRecordPopup(list, false);

    }

    @Override
    public void onRecordSaved(List<String> list) {
        showCaptureOrRecordPopup(list, true);
    }

    @Override
    public void onRecoveryViewTransform() {
        // Restores the transform (such as zoom) of the selected cell only. Nothing happens when no
        // cell is selected.
        if (mPlayerController != null && mPlayerController.mPlayer.getSelectedCell() != null) {
            mPlayerController.mPlayer.getSelectedCell().recoveryViewTransform(true);
        }
    }

    @Override
    public void onRecordModeChange(PlaybackStreamGroup.RecordMode mode) {
        if (mPlayerBar != null) {
            mPlayerBar.updateBarState();
        }
    }

    @Override
    public PlaybackStreamGroup.RecordMode getRecordMode() {
        return mPlaybackController.getPickedRecordMode();
    }

    /**
     * region NetworkObserver
     */

    @Override
    public void onNetworkChanged(BC_NET_TYPE net_type) {

        // Both updates are posted to the UI handler, so the active controller and the cells change
        // on that thread whatever thread reported the network change.
        mUIHandler.post(() -> {
            mCurrentChannelsController.onNetworkChanged(net_type);
            mPlayerController.updateAllCells();
        });
    }

    /**
     * endregion
     */
    // ---------- private functions -------------------

    private void showCaptureOrRecordPopup(List<String> list, boolean isRecord) {
        // Needs at least two paths, one per cell of the binocular page. A device without exactly
        // two channels is only logged, and the popup is still built.
        if (list == null || list.size() < 2) {
            return;
        }

        Context context = getContext();
        if (null == context) {
            return;
        }

        Resources resources = context.getResources();
        if (null == resources) {
            return;
        }

        if (getCurrentDevice() == null) {
            BCLog.e(TAG, "getCurrentDevice is null !!");
            return;
        } else {
            if (getCurrentDevice().getChannelListUnsorted() == null) {
                BCLog.e(TAG, "getChannelListUnsorted is null !!");
                return;
            }
            if (getCurrentDevice().getChannelListUnsorted().size() != 2) {
                BCLog.e(TAG, "getChannelListUnsorted not 2");
            }
        }
        ArrayList<BCCaptureController.CaptureItem> captures = new ArrayList<>();
        // The page's first cell is page × 2, so page 1 covers cells 2 and 3. Path i is paired with
        // cell firstIndex + i, and a missing stream leaves its pair out.
        int firstIndex = mPlayerController.getSelectedPageIndex() * 2;
        for (int i = 0; i < 2; i++) {
            int itemPos = firstIndex + i;
            int[] rect = new int[4];
            mPlayerController.getPlayerCellRectInWindow(itemPos, rect);
            ChannelStreamOwner stream = getStreamWithIndex(itemPos);
            if (stream != null) {
                // The thumbnail comes from the playback bitmap in playback mode and from the
                // preview bitmap otherwise.
                Bitmap snapBitmap = getIsWorkingForPlayback() ? stream.getPlaybackBitmap() : stream.getPreviewBitmap();
                captures.add(new BCCaptureController.CaptureItem(list.get(i), new BitmapDrawable(resources, snapBitmap), rect));
            }
        }

        // The popup sits 10 dp from the left, 230 dp above the screen bottom in landscape. In
        // portrait it moves to 10 dp below the top of the console container once that view is
        // found.
        float x = Utility.dip2px(10);
        final float yBelowLiveCell = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(230);

        float y = yBelowLiveCell;
        if (!Utility.getIsLandscape()) {
            View root = getView();
            if (root != null) {
                View consoleLayout = root.findViewById(com.android.bc.R.id.player_console_container);
                if (consoleLayout != null) {
                    int[] consoles = new int[2];
                    consoleLayout.getLocationInWindow(consoles);
                    y = consoles[1] + Utility.getResDimention(com.bc.library.R.dimen.dp_10);
                }
            }
        }

        if (isRecord) {
            mCaptureController.showRecordPopup(captures, (ViewGroup) getView(), x, y);
        } else {
            mCaptureController.showCapturePopup(captures, (ViewGroup) getView(), x, y);
        }
    }

    // ---------- private functions -------------------
    private void initController() {
        // Stores the binocular-player flag in shared preferences and fixes the layout at two cells
        // per page. It also sets the sound flags to their start values and lets the file info
        // delegate follow playback file changes. mPlayerController must already exist.
        Utility.setShareFileData(getActivity(), "SHARE_FILE_KEY_SELECTED_BINOCULAR", true);
        //双目设备，默认屏幕划分成两块
        mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.TWO);
        mIsSoundOpenBeforeTalk = false;
        mIsControlSoundByUser = true;
        mPlaybackController.addFileDelegate(getPlayerViewModel().getFileInfoDelegate());
    }

    /**
     * Only acts in playback. It first looks for a current playback stream with status 10 and
     * encrypt info, then falls back to the selected file when its state is KeyNotMatch. The dialog
     * opens only when a prompt, a file name and a valid file index (not -1) are all present. It
     * returns true when the dialog is shown, so callers stop there.
     */
    private boolean checkAndShowDecryptDialog() {
        if (getIsWorkingForPlayback()) {
            int currentSelectedFileIndex = getPlaybackController().getCurrentSelectedFileIndex();
            PlaybackStreamGroup.EncryptInfo encryptInfo = null;
            for (PlaybackStreamGroup stream : getCurrentPlaybackStreamList()) {
                PlaybackStreamGroup.EncryptInfo info = stream.getEncryptInfo();
                if (stream.getPlaybackStatus() == 10 && info != null) {
                    encryptInfo = info;
                    break;
                }
            }
            String prompt = null;
            String fileName = null;
            if (encryptInfo != null) {
                prompt = encryptInfo.getPrompt();
                fileName = encryptInfo.getFileName();
            }
            if (prompt == null) {
                RemoteFileInfo currentSelectedFile = getPlaybackController().getCurrentSelectedFile();
                if (currentSelectedFile != null) {
                    switch (currentSelectedFile.getEncryptState()) {
                        case KeyNotMatch:
                            prompt = currentSelectedFile.getPrompt();
                            fileName = currentSelectedFile.getEncryptFileName();
                            break;
                    }
                }
            }
            if (prompt != null && fileName != null && currentSelectedFileIndex != -1) {
                getPlayerViewModel().getEncryptPresenter().showDecryptDialog(currentSelectedFileIndex, prompt, fileName);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only while the playback controller is active and the top fragment of the console
     * fragment's manager is ConsolePlaybackFragment. Layouts that pass the width-580 check are
     * left alone.
     */
    private void resetPlaybackPlayerHeight() {
        Log.d(TAG, "resetPlaybackPlayerHeight:start");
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
        if (ScreenUtils.getIsSelectScreenWidth580(currentFragment.getView())) {

            return;
        }
        ConsolePlaybackFragment playbackFragment = (ConsolePlaybackFragment) fragment;

        int screenHeight = GlobalApplication.getInstance().getScreenHeight();

        int statusBarHeight = ImmersiveEffectUtil.getStatusBarHeight(context);
        int playerViewHeight = mPlayerController.getPlayerHeight();

        // Example: on a 2000 px screen with an 80 px status bar and a 900 px player, any unfold
        // height up to 1020 px fits. The player is then left uncapped and the console is shown
        // unfolded.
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

        // The fold toggle switches between states. An unselected toggle unfolds the console and
        // caps the player at screen minus status bar minus the unfold height. A selected toggle
        // folds it and caps the player only when the player does not fit above the fold height.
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

        // The console starts folded. The player is capped only when player plus status bar plus
        // fold height is taller than the screen, and -1 removes any cap.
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
        playbackFragment.setFileSeekBarVerticalScrollingEnabled(false);
    }

    /**
     * Returns early when the fragment has no context or view yet. In that case none of the
     * controllers or views below are created.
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
        // The cell controller pulls all cell content from PlayerControllerDataSource and reports
        // clicks and page changes to PlayerControllerDelegate, both defined below as inner
        // classes.
        mPlayerController = new BCPlayerController(rootView, playerControllerDataSource,
                                                   playerControllerDelegate);
        mCaptureController = new BCCaptureController(getActivity());

        mCaptureController.setCallback(new BCCaptureController.CaptureClickCallback() {
            @Override
            public void onShareToWebClick(List<String> pathList) {
                mCaptureController.removeView();

                // Sharing to the web needs both paths but sends only the first, and only when
                // Utility rates it high quality. Otherwise a long toast explains the limit.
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
                // Removes the last child of the fragment's root view before the share sheet opens.
                // Fewer than two paths cancels the share.
                ViewGroup videoView = (ViewGroup) getView();
                if (videoView == null) {
                    return;
                }
                if (pathList == null || pathList.size() < 2) {
                    return;
                }
                videoView.removeView(videoView.getChildAt(videoView.getChildCount() - 1));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType(isVideo ? "video/*" : "image/*");
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                     Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ArrayList<Uri> uriList = new ArrayList<>();
                for (String path : pathList) {
                    // Images that CaptureSaveUtils already has a Uri for use that Uri. Videos and
                    // other images go through FileProvider with the app's provider authority, and
                    // the intent grants read and write access to the receiver.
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
                // Opens only the first path. An .mp4 path opens the video viewer, and any other
                // path opens the picture viewer as a sub-fragment.
                if (pathList == null || pathList.size() < 1) {
                    return;
                }
                String path = pathList.get(0);
                if (path.endsWith(".mp4")) { // 刚录制完的视频
                    VideoViewerActivity.open(requireContext(), path);
                } else {
                    goToSubFragment(PictureViewerFragment.newInstance(path));
                }
            }
        });
        mPlayerBar = new BCPlayerBar(rootView, this, this);
        // Maps each player bar action to the active controller or to a local handler. An unknown
        // action shows an error tag.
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
                    // Removing the pending orientation reset first keeps mOrientationRequest from
                    // switching the screen back to user rotation after this forced landscape. It
                    // has no effect when already in landscape.
                    Activity activity = getActivity();
                    if (activity == null) {
                        break;
                    }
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
                // Switches the host back to the common player and logs the single/dual channel
                // click event with value 0.
                case BINO: {
                    Log.d(TAG, "BINO");
                    Bundle arguments = getArguments();
                    if (arguments == null) {
                        arguments = new Bundle();
                        arguments.getBoolean("isBinocular", true);
                        setArguments(arguments);
                    } else {
                        arguments.getBoolean("isBinocular", true);
                    }


                    gotoCommonPlayer();
                    Map<String, Object> paramMap = new HashMap<>();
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

        // The preview controller is active from the start, matching the initial LIVE console mode.
        mCurrentChannelsController = mPreviewController;
        mLandscapeController = new PlayerLandscapeLayoutController(rootView, this, this);
        mLandscapeController.setLandscapeViewsDelegate(new PlayerLandscapeImpl());

        mStatusBarHolder = rootView.findViewById(com.android.bc.R.id.binocular_status_bar_holder);
        mStatusBarHolder.getLayoutParams().height = ImmersiveEffectUtil.getStatusBarHeight(
                context);
        if (getActivity() != null) {
            ImmersiveEffectUtil.adjustNightMode(getActivity().getWindow());
        }

        // Treats a touch as a tap only in portrait, when it moved at most 10 px on each axis and
        // the bar did not handle it. The top panel is then toggled 200 ms later.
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

                            // In playback, the seek bar follows the top panel's visibility after
                            // each toggle.
                            if (null != mPlayerProgressBar && getIsWorkingForPlayback()) {
                                mPlayerProgressBar.setVisibility(
                                        mPlayerBar.getTopPanelVisible() ? View.VISIBLE : View.GONE);
                            }
                        };

                        @Override
                        public void onDispatchTouchEvent(MotionEvent ev) {
                            if (Utility.getIsLandscape()) {
                                return;
                            }

                            if (MotionEvent.ACTION_DOWN == ev.getAction()) {
                                downX = ev.getX();
                                downY = ev.getY();
                            }
                            // Every event cancels a pending toggle. Example: tap 1 lifts at t=0
                            // and schedules the toggle for 200 ms with accept set to false. Tap 2
                            // pressing at 100 ms cancels that toggle. Lifting at 150 ms posts
                            // nothing because accept is still false, so a double tap leaves the
                            // panel unchanged.
                            mUIHandler.removeCallbacks(delayTouchAction);

                            if (MotionEvent.ACTION_UP == ev.getAction() ||
                                MotionEvent.ACTION_CANCEL == ev.getAction()) {
                                if (Math.abs(ev.getX() - downX) > 10f
                                    || Math.abs(ev.getY() - downY) > 10f) {
                                    // not a valid click
                                    return;
                                }
                                if (mPlayerBar.canHandleEvent(ev)) {
                                    return;
                                }
                                // accept returns to true 200 ms after the last tap, and each new
                                // tap restarts that 200 ms window.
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
                        // The popup is built once and measured with UNSPECIFIED specs, so its size
                        // is known before it is first placed. Outside touches are consumed only
                        // while it is not focusable.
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
                        // Marks a seek in progress before changing the time, so the playback
                        // controller treats the new times as a drag and not as playback.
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

                        // Maps the 0–100 progress onto the file's span. For a 10:00:00–10:10:00
                        // file (600000 ms), progress 25 adds 150000 ms, which gives 10:02:30.
                        Calendar clone = (Calendar) startTime.clone();
                        clone.add(Calendar.MILLISECOND,
                                  (int) ((float) (endMillis - startMillis) * (progress / 100f)));
                        mPlaybackController.setCurrentTime(clone);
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
                            // Centers the bubble horizontally over the seek bar and lifts it above
                            // the bar by the bubble height, the bar height and 20 more.
                            mProgressPopupWindow.showAsDropDown(mPlayerProgressBar, (mPlayerProgressBar.getMeasuredWidth() - contentView.getMeasuredWidth()) / 2, -Utility.dip2sp(20.0F) - contentView.getMeasuredHeight() - mPlayerProgressBar.getMeasuredHeight());
                        }

                        if (currentProgressTv != null) {
                            DecimalFormat format = new DecimalFormat("00");
                            int hour = clone.get(Calendar.HOUR_OF_DAY);
                            int minute = clone.get(Calendar.MINUTE);
                            int second = clone.get(Calendar.SECOND);
                            currentProgressTv.setText(
                                    format.format(hour) + ":" + format.format(minute) + ":" +
                                    format.format((second)));
                        }
                        // Hides the top panel while dragging, and onStopProgressChange shows it
                        // again.
                        mPlayerBar.setTopPanelVisible(false);
                    }

                    @Override
                    public void onStopProgressChange(float progress) {
                        if (mProgressPopupWindow != null) {
                            mProgressPopupWindow.dismiss();
                        }
                        mPlayerBar.setTopPanelVisible(true);

                        // A negative progress dismisses the bubble but seeks nowhere and leaves
                        // the seek state unchanged.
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
                        // The final time is set before the seek state is cleared, so playback
                        // resumes from the released position.
                        mPlaybackController.setCurrentTime(clone);
                        mPlaybackController.onSeekStateChanged(false,
                                                               mPlaybackController.getCurrentTime());
                    }
                });
    }

    /**
     * IPC devices are searched with channel -1, and other devices with the current channel's id.
     */
    private void goToAiSearch() {
        Device currentDevice = getCurrentDevice();
        Channel currentChannel = getCurrentChannel();
        if (currentDevice == null || currentChannel == null) {
            BCLog.e(TAG, "goToCloud: device is null");
            return;
        }
        BCLog.d(TAG, "goToAiSearch() called");
        int channelNo = currentChannel.getChannelId();
        if (currentDevice.getIsIpcDeviceType()) {
            channelNo = -1;
        }
        RnServiceImpl.INSTANCE.jumpToDeviceProfilePage(
                RouterAppPath.DeviceProfile.Router.EventLogsQueryByText,
                currentDevice.getDeviceUUid(),
                channelNo,
                currentChannel.getType());
    }

    /**
     * Checks run in order: login, account data, verified email, current device. The login and
     * email screens return through their launchers, which call this method again on success. Each
     * path that leaves for another screen hides the cloud red dot and stores that choice.
     */
    private void goToCloud() {
        BCLog.d(TAG, "onClickCloud() called");
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.player_cloud_click.name(), "02_01_0003", null);
        if (!AccountManager.getInstance().isLogin()) {
            BCLog.e(TAG, "onClickCloud: not login.");
            loginLauncher.launch(new Intent(getContext(), LoginActivity.class));
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
            if(mPlayerBar != null) {
                mPlayerBar.hideCloudRedDot();
            }
            return;
        }

        if (!AccountManager.getInstance().getIsHasAccountData()) {
            BCLog.e(TAG, "onClickCloud(): no account data, refresh account");
            BCToast.showToast(getContext(), R.string.common_failed_to_get_info);
            AccountManager.getInstance().refreshAccount(null);
            return;
        }

        if (!AccountManager.getInstance().isEmailVerified()) {
            BCLog.e(TAG, "onClickCloud(): not verify email");
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("key_for_result", true);
            intent.putExtra("key_fragment", VerifyEmailFragment.class.getName());
            emailLauncher.launch(intent);
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
            if(mPlayerBar != null) {
                mPlayerBar.hideCloudRedDot();
            }
            return;
        }
        Device device = getCurrentDevice();
        if (device == null) {
            BCLog.e(TAG, "goToCloud: device is null");
            return;
        }

        Intent intent = new Intent(getActivity(), ContainerActivity.class);

        String targetUid = device.getDeviceUid();

        intent.putExtra("key_fragment", CloudGuideFragment.class.getName());
        intent.putExtra("KEY_TARGET_UID", targetUid);
        intent.putExtra("KEY_CLOUD_EVENT", true);
        startActivity(intent);
        Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
        if(mPlayerBar != null) {
            mPlayerBar.hideCloudRedDot();
        }
    }

    /**
     * Sends command 2203 to every current channel. Each channel's local mode is updated only when
     * its own request returns 0, so a partial failure can leave channels on different modes.
     */
    private void setDayNightMode(int mode) {
        List<Channel> channels = getCurrentChannels();
        for (final Channel channel : channels) {
            channel.postAsync(() -> channel.remoteSetChannelIspDayNightMode(mode), 2203, (request, resultCode, rspData) -> {
                if (resultCode != 0) {
                    return; 
                }
                channel.setDayNightMode(mode);
            });
        }
    }

    /**
     * gotoLive is handed to runOnUiThread with 1000 so that the console is reset after the
     * activity starts switching to its main screen.
     */
    private void gotoMainActivity() {
        PlayerActivity activity = (PlayerActivity)getActivity();
        if (activity != null) {
            runOnUiThread(this::gotoLive, 1000);
            activity.gotoMainActivity();
        }
    }


    /**
     * Returns early when there is no host activity, so none of the subscriptions below are made in
     * that case.
     */
    private void setListener() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        // Exception pages are numbered per page, so index × 2 gives the page's first cell. Each
        // handler acts only when that cell's device is the current device.
        mPlayerController.setPageExceptionDelegate(new IBCPlayerPageExceptionDelegate() {
            @Override
            public void pageEncryptClick(int index) {
                checkAndShowDecryptDialog();
            }

            @Override
            public void pagePasswordErrorClick(int index) {
                // Leaves landscape and resets the console before opening the re-login screen for
                // the device.
                Channel channel = getChannelAtIndex(index * 2);
                if(channel == null) {
                    return;
                }
                Device device = channel.getDevice();
                if (device == null || device != getCurrentDevice()) {
                    return;
                }
                if (Utility.getIsLandscape()) {
                    onLandscapeBackClick();
                }
                gotoLive();
                GlobalAppManager.getInstance().setEditDevice(device);
                ReLoginActivity.open(getContext(), device.getDeviceUUid(), false);
            }

            @Override
            public void pageNotInitClick(int index) {
                Channel channel = getChannelAtIndex(index * 2);
                if(channel == null) {
                    return;
                }
                Device device = channel.getDevice();
                if (device == null || device != getCurrentDevice()) {
                    return;
                }
                if (Utility.getIsLandscape()) {
                    onLandscapeBackClick();
                }
                RouterLaunch.gotoInitDevice(getContext(), device.getDeviceUUid());
            }

            @Override
            public void pageDataTrafficClick(int index) {
                Channel channel = getChannelAtIndex(index * 2);
                if(channel == null) {
                    return;
                }
                Device device = channel.getDevice();
                if (device == null || device != getCurrentDevice()) {
                    return;
                }
                mCurrentChannelsController.onBtnPlayClicked();
            }

            @Override
            public void pageOfflineClick(int index) {
                // Clears the stored offline flag before deciding. In live mode, or when the device
                // is not NOT_ONLINE, an OPENING device only refreshes both cells of the page. A
                // playback page whose device is NOT_ONLINE reopens the device. Either way the play
                // button action then runs on the active controller.
                index = index * 2;
                Channel channel = getChannelAtIndex(index);
                if(channel == null) {
                    return;
                }
                Device device = channel.getDevice();
                if (device == null || device != getCurrentDevice()) {
                    return;
                }
                String deviceUUid = device.getDeviceUUid();
                DeviceOfflineStateStorage.set(deviceUUid,false);
                BC_DEVICE_STATE_E state = device.getDeviceState();
                if(getIsWorkingForLive() || state != BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
                    if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                        for (int i = 0; i <= 1; i++) {
                            mPlayerController.updateCellStatus(index + i);
                        }
                    }
                } else {
                    device.openDeviceAsync();
                }
                mCurrentChannelsController.onBtnPlayClicked();
            }

            @Override
            public void pageOfflineHelpClick(int index) {
                Channel channel = getChannelAtIndex(index * 2);
                Device device = null;
                if (channel != null){
                    device = channel.getDevice();
                }
                Context context = getContext();
                String lang = Utility.getCurrentLanguageNoCountry();
                if(device == null || context == null) {
                    return;
                }
                if (device.getIsHomeBaseDevice()) {
                    String offlineHelpUrl = channel.getOfflineHelpUrl();
                    WebViewActivity.open(context, offlineHelpUrl, "", lang, channel.getModeNameFromChannel());
                    return;
                }

                // Pick the connection help page by the device's network interfaces
                ProfileDeviceInfoBean profileDeviceInfoBean = device.getProfileDeviceInfo();
                if (profileDeviceInfoBean != null) {
                    boolean hasEthNetwork = profileDeviceInfoBean.getHwFeature().ethInterface > 1;
                    boolean hasCellNetwork = profileDeviceInfoBean.getHwFeature().cellNetwork > 1;
                    boolean isSupportWifi = device.getIsSupportWifi();
                    String connectionUrl = "";
                    if (hasCellNetwork) {
                        if (hasEthNetwork) {
                            connectionUrl = "https://help.vendor.example/app-connection/cellular-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                        }else {
                            connectionUrl = "https://help.vendor.example/app-connection/cellular/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                        }
                    }else {
                        if (isSupportWifi) {
                            if (hasEthNetwork) {
                                connectionUrl = "https://help.vendor.example/app-connection/wlan-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                            }else {
                                connectionUrl = "https://help.vendor.example/app-connection/wlan/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                            }
                        }else {
                            connectionUrl = "https://help.vendor.example/app-connection/wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                        }
                    }
                    if (!connectionUrl.isEmpty()) {
                        connectionUrl += "&lang=" + lang;
                        WebViewActivity.open(context, connectionUrl, "", lang, device.getModelName());
                    }
                }
            }
        });

        // The alarm-live listener is kept in mAlarmLiveListener so that onDestroy can remove the
        // same instance.
        BaseActivity.addGoToAlarmLiveListener(mAlarmLiveListener = new GoAlarmLiveListener());
        CmdSubscriptionCenter.subscribe(2060, mHddCallbackDelegate);
        CmdSubscriptionCenter.subscribe(2193, mBaseChannelStatusObserver);
        addRecordEventListener();
    }

    /**
     * Pairs the two record files of one save so the record popup shows both cells. Example: a file
     * from channel A of the current device arrives and is held for 1000 ms. A file from channel B
     * of the same device, or from A again when A supports multiple stream groups, within that time
     * shows both paths in arrival order. Any other file drops the held one and is held in its
     * place.
     */
    private void addRecordEventListener() {
        if (mRecordCallbackDelegate == null) {
            // Pairs the record files of one device that are saved within a second of each other
            mRecordCallbackDelegate = new ICallbackDelegate() {

                private String mLastRecordFile;
                private Channel mLastCallbackChannel;
                private final Runnable mClearLastRecordEventRunnable = () -> {
                    mLastRecordFile = null;
                    mLastCallbackChannel = null;
                };

                @Override
                public void resultCallback(Object data, int resultCode, Bundle bundle) {
                    if (data == null || bundle == null) {
                        return;
                    }
                    if (!(data instanceof String)) {
                        return;
                    }
                    String path = (String) data;
                    Parcelable channelObj = bundle.getParcelable("CALLBACK_OBJECT_KEY");
                    if (!(channelObj instanceof Channel)) {
                        return;
                    }
                    Channel callbackChannel = (Channel) channelObj;
                    // Files from devices other than the current one are ignored. Accepted paths
                    // are announced to the media scanner before pairing.
                    if (callbackChannel.getDevice() != getCurrentDevice()) {
                        return;
                    }
                    Context context = getContext();
                    if (context != null) {
                        Utility.notifyFileSysUpdate(context, path);
                    }
                    if (mLastCallbackChannel != null) {
                        if ((callbackChannel != mLastCallbackChannel && callbackChannel.getDevice() == mLastCallbackChannel.getDevice())
                            || (callbackChannel == mLastCallbackChannel && callbackChannel.isSupportMultiStreamGroup())) {
                            mUIHandler.removeCallbacks(mClearLastRecordEventRunnable);
                            onRecordSaved(Arrays.asList(mLastRecordFile, path));
                            mLastRecordFile = null;
                            mLastCallbackChannel = null;
                            return;
                        } else {
                            mUIHandler.removeCallbacks(mClearLastRecordEventRunnable);
                            mLastRecordFile = null;
                            mLastCallbackChannel = null;

                        }
                    }
                    mLastRecordFile = path;
                    mLastCallbackChannel = callbackChannel;
                    mUIHandler.postDelayed(mClearLastRecordEventRunnable, 1000);
                }
            };
        }
        // Subscribes on every call while reusing the single delegate created above.
        CmdSubscriptionCenter.subscribe(-2012, mRecordCallbackDelegate);
    }

    /**
     * Entering PLAYBACK closes preview streams, sizes the player for the playback console and
     * dismisses the detect dialog. Leaving it stops playback, reopens preview only when the
     * fragment is visible and removes the player height cap. Cells and bar are refreshed only when
     * the active controller actually changed.
     */
    @Override
    public void onConsoleModeChanged(PLAYER_MODE.SUB_CONSOLE_MODE oldMode, PLAYER_MODE.SUB_CONSOLE_MODE newMode) {
        mConsoleMode = newMode;
        IPlayerChannelsController oldController = mCurrentChannelsController;
        if (PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK == newMode) {
            mCurrentChannelsController = mPlaybackController;
            mPreviewController.closeAllChannels();
            resetPlaybackPlayerHeight();
            ImageDetectTypeDialog.Builder.dimiss();
        } else {
            mCurrentChannelsController = mPreviewController;
            mPlaybackController.stopPlayback();
            if (isFragmentVisible()) {
                mPreviewController.handleAllChannels(true);
            }
            mPlayerController.setMaxPlayerHeight(-1);
        }

        if (!oldController.equals(mCurrentChannelsController)) {
            mPlayerController.updateAllCells();
            mPlayerBar.updateBarState();
        }
    }

    @Override
    public void onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE oldMode, PLAYER_MODE.LIVE_SUB_MODE newMode) {
        mLiveMode = newMode;
        mPreviewController.onLiveModeChanged(oldMode, newMode);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        setSystemStatusBarLight(!ViewUtils.getIsNightMode());
        

        GlobalApplication.getInstance().addNetworkObserver(this);
        addChannelObservers();
        mPlayerController.updateAllCells();
        if (Utility.getIsLandscape()) {
            mLandscapeController.updateViews();
        }
        mPlayerBar.showBitrateBar();
        mPlayerBar.updateBarState();

        TimeoutMonitor.getInstance().registerListener(mDeviceTimeoutListener);

        reloadControlChannels();
        refreshAlarmStatus();
        HashSet<Device> devices = GlobalAppManager.getDevicesForChannels(mControlChannels);
        List<Device> deviceList = new ArrayList<>(devices);
        GlobalAppManager.getInstance().closeAllBatteryExceptDevices(deviceList);

        
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        
        mPlayerController.updateAllCells();

        CmdSubscriptionCenter.subscribe(2376, mUnpairedBatteryDelegate);
        CmdSubscriptionCenter.subscribe(-4007, mLowBatteryDelegate);
        CmdSubscriptionCenter.subscribe(2206, mMobileInfoListener);
        CmdSubscriptionCenter.subscribe(-4036, mCloudRomListener);
        CmdSubscriptionCenter.subscribe(-4037, mCloudServiceListener);

        boolean isLandscape = Utility.getIsLandscape();
        onOrientationChanged(isLandscape);



    }

    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        
        // Closes preview streams and stops playback whenever the player is hidden, so no stream
        // keeps running in the background.
        mPreviewController.closeAllChannels(false, true);
        mPlaybackController.stopPlayback();
        mPlayerBar.hideBitrateBar();

        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        refreshAlarmStatus();
        GlobalApplication.getInstance().removeNetworkObserver(this);
        // Observers and subscriptions are dropped here, matching those added in onFragmentVisible.
        deleteChannelObservers();
        CmdSubscriptionCenter.unsubscribeAll(2376, mUnpairedBatteryDelegate);
        CmdSubscriptionCenter.unsubscribeAll(-4007, mLowBatteryDelegate);
        CmdSubscriptionCenter.unsubscribeAll(2206, mMobileInfoListener);
        CmdSubscriptionCenter.unsubscribeAll(-4036, mCloudRomListener);
        CmdSubscriptionCenter.unsubscribeAll(-4037, mCloudServiceListener);
        TimeoutMonitor.getInstance().unRegisterListener(mDeviceTimeoutListener);
    }

    /**
     * Refreshes the alarm badge of every cell in the list, not only the current page. An empty
     * list is logged and skipped.
     */
    private void refreshAlarmStatus() {
        List<ChannelStreamOwner> streams = getStreamList();
        if (streams.size() == 0) {
            BCLog.e(TAG, "refreshAlarmStatus   LiveStreamGroup list is null !!!");
            return;
        }
        for (int i = 0; i < streams.size(); i++) {
            mPlayerController.updateCellAlarmStatus(i);
        }
    }

    /**
     * In portrait, hdd errors on the current page are cleared, because checkSdCardAndShowTips
     * shows them only in landscape. The capture popup is removed on every change, and the playback
     * controller is notified only while it is active.
     */
    public void onOrientationChanged(boolean isLandscape) {
        if (mStatusBarHolder != null) {
            mStatusBarHolder.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        if (isLandscape) {
            hideSystemStatusBar();
        } else {
            showSystemStatusBar();
        }

        if (!isLandscape) {
            List<ChannelStreamOwner> groups = getCurrentStream();
            List<ChannelStreamOwner> allGroups = getStreamList();
            for (ChannelStreamOwner group : groups) {
                mPlayerController.updateHddErrorStatus(allGroups.indexOf(group), false, false, "", "");
            }
        }
        if (mPlayerController != null) {
            mPlayerController.onOrientationChanged();
        }

        if (mLandscapeController != null) {
            mLandscapeController.onOrientationChanged();
        }

        if (mPlayerBar != null) {
            mPlayerBar.onOrientationChanged(isLandscape);
            if (Utility.getIsLandscape()) {
                mPlayerBar.setTopPanelVisible(false);
            } else {
                mPlayerBar.setTopPanelMomentaryVisible();
            }
        }

        mCaptureController.removeView();

        if (mCurrentChannelsController == mPlaybackController) {
            mPlaybackController.onOrientationChanged();
        }
        if (isLandscape) {
            ImageDetectTypeDialog.Builder.dimiss();
        }
    }

    /**
     * Opens the talk page after returning to portrait in live view when the current non-doorbell
     * channel reports talk state 2 and the live sub-mode is not already TALK.
     */
    private void handleTalkOnConfigurationChange() {
        boolean isLandscape = Utility.getIsLandscape();
        Channel stream = getCurrentChannel();
        if (!isLandscape && getIsWorkingForLive() && stream != null && !stream.isDoorbell()
                && stream.getTalkStateFromSDK() == 2 && mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE && mLiveMode != PLAYER_MODE.LIVE_SUB_MODE.TALK) {
            gotoTalk();
        }
    }

    /**
     * Same two-step pattern as gotoPTZ: back to the console's bottom page, then the talk page 50
     * ms later.
     */
    private void gotoTalk() {
        if (!getIsWorkingForTalk()) {
            mConsolePreviewFragment.backToBottomFragment();
            mUIHandler.postDelayed(mConsolePreviewFragment::goToTalkFragment, 50);
        }
    }

    /**
     * Rebuilds mControlChannels from every binocular device and from the binocular channel lists
     * of NVR or home base devices that support multi-stream replay. The selection is restored, and
     * then exactly one of the count-changed or visible-changed notices is sent.
     */
    private void reloadControlChannels() {

        // The current selected channel, update it in the end.
        ChannelStreamOwner currentChannelOwner = getSelectedStream();

        List<Device> normalDevices = DeviceManager.getInstance().getNormalDeviceList();
        List<Channel> currentChannels = new ArrayList<>();
        for (Device currentDevice : normalDevices) {
            if (currentDevice.getIsBinocularDevice()) {
                currentChannels.addAll(currentDevice.getChannelListUnsorted());
            }

            // If current device is NVR, get it's binocular child channels.
            if (currentDevice.getIsNVRDevice() || currentDevice.getIsHomeBaseDevice()) {
                if(currentDevice.getIsSupportMultiStreamReplay()){
                    List<Channel> binoChannelList = currentDevice.getBinoChannelList();
                    currentChannels.addAll(binoChannelList);
                }
            }
        }

        // The old stream list is read before mControlChannels changes, so deleteChannelObservers
        // removes observers from the same owners they were added to.
        List<ChannelStreamOwner> oldStreamOwners = getStreamList();
        // remove observer
        deleteChannelObservers();

        mControlChannels = currentChannels;

        List<ChannelStreamOwner> newStreamOwners = getStreamList();

        // A different number of streams reloads the cell views. Otherwise only the visible
        // channels are re-handled.
        boolean diffNumberCells = false;
        if (oldStreamOwners.size() != newStreamOwners.size()) {
            diffNumberCells = true;
        }
        // add observer
        addChannelObservers();

        ChannelStreamOwner needSelect;
        // A stream requested through setNeedPreviewChannel or setNeedPreviewDevice wins over the
        // one restored from shared preferences.
        if (mNeedSelectChannel != null) {
            needSelect = mNeedSelectChannel;
        } else {
            ChannelStreamOwner savedSelectedChannel = getSavedSelectedChannel();
            needSelect = savedSelectedChannel;
        }


        // Did we get the previously selected camera?
        if (null != needSelect) {
            int indexOfCamera = newStreamOwners.indexOf(needSelect);

            if (mPlayerController == null) {
                BCLog.e(TAG, "mPlayerController is null ");
                return;
            }
            mPlayerController.selectCellAtIndex(indexOfCamera);
        }

        // Notify selected camera changed, because of device list update.
        ChannelStreamOwner newStream = getSelectedStream();
        // The first notice covers a selection moved by the reload itself. The second, after the
        // count and visibility notices, covers any selection change those notices caused.
        if(newStream != null && !newStream.equals(currentChannelOwner)){
            onSelectedChannelChanged(currentChannelOwner, newStream);
        }
        
        // visible channels change notify
        if(diffNumberCells){
            onChannelsCountChanged(newStreamOwners.size());
        }else{
            onVisibleChannelsChanged();
        }

        // Notify selected camera changed.
        ChannelStreamOwner newSelectedStream = getSelectedStream();
        if (null == newStream) {
            if(null != currentChannelOwner){
                onSelectedChannelChanged(currentChannelOwner, newSelectedStream);
            }
        } else {
            if (!newSelectedStream.equals(newStream)) {
                onSelectedChannelChanged(newStream, newSelectedStream);
            }
        }

    }

    /**
     * Observes both the live and the playback stream of each owner, every controlled channel for
     * preview and talk events, and each distinct device once.
     */
    private void addChannelObservers() {
        List<ChannelStreamOwner> currentStream = getStreamList();
        for (ChannelStreamOwner streamOwner : currentStream) {
            streamOwner.getLiveStream().observeStream(this, streamListener);
            streamOwner.getPlaybackStream().observeStream(this, streamListener);
        }

        for (Channel currentControlChannel : mControlChannels) {
            currentControlChannel.addObserver(mPreviewObserver);
            currentControlChannel.addObserver(mChannelTalkStateObserver);
        }

        HashSet<Device> currentDevices = GlobalAppManager.getDevicesForChannels(mControlChannels);
        for (Device device : currentDevices) {
            device.addObserver(mDeviceObserver);
        }
    }

    /**
     * Walks the same collections as addChannelObservers. It must run before mControlChannels is
     * replaced, or the old owners keep their listeners.
     */
    private void deleteChannelObservers() {
        List<ChannelStreamOwner> currentStream = getStreamList();
        for (ChannelStreamOwner streamOwner : currentStream) {
            streamOwner.getLiveStream().removeObserver(streamListener);
            streamOwner.getPlaybackStream().removeObserver(streamListener);
        }

        for (Channel currentControlChannel : mControlChannels) {
            currentControlChannel.deleteObserver(mPreviewObserver);
            currentControlChannel.deleteObserver(mChannelTalkStateObserver);
        }

        HashSet<Device> oldDevices = GlobalAppManager.getDevicesForChannels(mControlChannels);
        for (Device device : oldDevices) {
            device.deleteObserver(mDeviceObserver);
        }
    }


    private void onChannelsCountChanged(int newCount) {
        mPlayerController.reloadPlayerViews();
        mLandscapeController.onStreamGroupCountChanged(newCount);
    }

    private void onVisibleChannelsChanged() {
        Log.d(getClass().getName(), "(onVisibleChannelsChanged) --- ");
        mCurrentChannelsController.onVisibleChannelsChanged();
    }

    /**
     * If the selected cell is off the new page, the page's first cell is selected. With 2 cells
     * per page, moving to page 1 while cell 0 is selected selects cell 2 and reports the change
     * from 0 to 2.
     */
    private void onVisiblePlayerCellsChanged(int nPage) {

        onVisibleChannelsChanged();

        int selectedIndex = mPlayerController.getSelectedCellIndex();
        int firstCellIndex = nPage * getCellsCountPerPage();
        int lastCellIndex = firstCellIndex + getCellsCountPerPage();

        if (selectedIndex < firstCellIndex || selectedIndex >= lastCellIndex) {
            mPlayerController.selectCellAtIndex(firstCellIndex);
            ChannelStreamOwner oldStream = getStreamWithIndex(selectedIndex);
            ChannelStreamOwner newStream = getStreamWithIndex(firstCellIndex);
            onSelectedChannelChanged(oldStream, newStream);
        }

    }

    /**
     * Persists the new selection, updates the active controller and the landscape views, reloads
     * console menus in preview and reapplies the current sound state to refresh both sound
     * buttons. In landscape playback, hdd errors of the old channel's streams are cleared before
     * the file table is rebuilt.
     */
    private void onSelectedChannelChanged(ChannelStreamOwner oldStream, ChannelStreamOwner newStream) {

        saveSelectedChannel(newStream);
        mCurrentChannelsController.onSelectedChannelChanged(oldStream, newStream);
        if (null != mLandscapeController) {
            mLandscapeController.onChannelChanged();
        }

        // update console menu
        if (mCurrentChannelsController == mPreviewController) {
            mConsolePreviewFragment.reloadMenus();
        }

        // reset the sound's button
        setIsSoundOn(isSoundOn());

        // reset the state bar.
        mPlayerBar.updateBarState();

        // just update the sign and name of the camera
        if (Utility.getIsLandscape()) {
            mLandscapeController.updateCameraName();
            mLandscapeController.updateViews();
        }

        if (getIsWorkingForPlayback()) {
            if (Utility.getIsLandscape() && oldStream != null && oldStream.getChannel() != null) {
                List<ChannelStreamOwner> channelStreamOwners = StreamManager.INSTANCE.getChannelStream(oldStream.getChannel());
                for (ChannelStreamOwner owner : channelStreamOwners) {
                    int id = getStreamList().indexOf(owner);
                    mPlayerController.updateHddErrorStatus(id, false, false, "", "");
                }
                mLandscapeController.initFileTableLayoutManager();
            }
        }

        checkSdCardAndShowTips();

        ImageDetectTypeDialog.Builder.dimiss();
    }

    /**
     * Also stores the owner as mNeedSelectChannel, so the next reloadControlChannels reselects it.
     * Device id, channel id and stream type ordinal go to shared preferences.
     */
    private void saveSelectedChannel(ChannelStreamOwner streamOwner) {
        if (streamOwner == null) {
            return;
        }

        Channel selectedChannel = streamOwner.getChannel();
        StreamGroup.Type streamType = streamOwner.getType();
        if (selectedChannel == null) {
            return;
        }

        setNeedPreviewChannel(streamOwner);

        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", selectedChannel.getDeviceId());
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_CHANNEL", selectedChannel.getChannelId());
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_STREAM", streamType.ordinal());
    }

    /**
     * Get last selected channel from device list.
     */
    private ChannelStreamOwner getSavedSelectedChannel() {
        // Restores only the device. The device's channel 0 and stream type 0 are used, and a
        // missing or -1 id gives null.
        Integer selectedDeviceId = (Integer) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", -1);
        if (null != selectedDeviceId && -1 != selectedDeviceId) {
            Channel channel = GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(selectedDeviceId, 0);
            if (channel != null) {
                return StreamManager.INSTANCE.getChannelStreamWithType(channel, 0);
            }
        }
        return null;
    }

    /**
     * Each page change cancels the pending one and schedules its own run 500 ms later, so rapid
     * swipes are handled once after the last. onPageScroll also cancels the pending run.
     */
    private void onSelectedPageChanged(int oldPage, int newPage) {

        // wait for the animation of page scroll.
        if (null != mPageChangeRunnable) {
            mUIHandler.removeCallbacks(mPageChangeRunnable);
        }

        mPageChangeRunnable = () -> onVisiblePlayerCellsChanged(newPage);
        mUIHandler.postDelayed(mPageChangeRunnable, 500);
    }

    /**
     * Toggles sound from its current state. In playback it does nothing unless a file is shown and
     * its key matches or it has no key. The audio-off hint is shown only when opening sound in
     * preview.
     */
    private void btnSoundAction(boolean isOpenSound) {
        Channel channel = getCurrentChannel();
        if (null == channel) {
            Utility.showErrorTag();
            return;
        }

        Device device = channel.getDevice();
        if (null == device) {
            Utility.showErrorTag();
            return;
        }

        // In playback, ignore the button while no file is shown or its key does not match.
        if (getIsWorkingForPlayback()) {
            RemoteFileInfo currentFile = getPlaybackController().getCurrentShowingFile();
            if (currentFile == null || !currentFile.getEncryptState().isKeyMatchOrNoKey()) {
                return;
            }
        }

        // Marks the sound as user-controlled, so the talk-state handler does not mute it
        // automatically later.
        mIsControlSoundByUser = true;

        // if we now closed the sound, we click this button ask using open it,
        // and if the camera does not record audio, give a hint to ask user enable audio
        boolean needOpenSound = !isSoundOn();
        if (mPreviewController == mCurrentChannelsController) {
            if (needOpenSound) {
                checkOpenSoundHint();
            }
        }

        setIsSoundOn(needOpenSound);
    }

    /**
     * Check if need open the sound of recording
     */
    private void checkOpenSoundHint() {
        // The hint appears only when the channel neither separates audio frames nor encodes audio.
        // Visitors (no admin permission, or a shared device) get their own text and no Enable
        // button. For others the button opens the device's audio settings page.
        Channel channel = getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        Device currentDevice = channel.getDevice();
        if (currentDevice == null) {
            Utility.showErrorTag();
            return;
        }

        if (!channel.getIsSupportAudioFrameSeparation() && !channel.getDBInfo().getIsEncodeAudio()) {
            if (getContext() != null) {
                boolean isVisitor =
                        !currentDevice.getHasAdminPermission()
                                || currentDevice.getIsShareDevice();

                String hintString = Utility
                        .getResString(isVisitor
                                ? R.string.live_page_record_audio_off_tip_for_user
                                : R.string.live_page_record_audio_off_tip);

                BCSnackBar.Builder b = new BCSnackBar.Builder(getContext())
                        .setButtonText(R.string.common_enable)
                        .hideButton(isVisitor)
                        .setMessageText(hintString)
                        .setDelegate(() -> goRemoteConfigForDevice(currentDevice, AudioConfigFragment.class.getName()));
                b.show();
            }
        }
    }

    /**
     * Change sound status by the status.
     *
     * @param isToOpen Sound status set.
     */
    private void setIsSoundOn(boolean isToOpen) {

        // In preview, the current channel and device must exist, or nothing changes. The audio
        // player is global, so the new state applies to whatever channel feeds it.
        if (mCurrentChannelsController == mPreviewController) {
            Channel channel = getCurrentChannel();
            if (channel == null) {
                Utility.showErrorTag();
                return;
            }
            Device currentDevice = channel.getDevice();
            if (currentDevice == null) {
                Utility.showErrorTag();
                return;
            }
        }

        if (isToOpen) {
            BCAudioPlayer.getPlayer().startPlay();
        } else {
            BCAudioPlayer.getPlayer().stopPlay();
        }

        mPlayerBar.updateSoundButtonState();
        mLandscapeController.updateSoundButtonState();
        mCurrentChannelsController.onSoundStateChanged(isToOpen);
    }

    /**
     * Set Preview Channel list.
     *
     * @param device Device of channels.
     */
    public void setNeedPreviewDevice(Device device) {
        // Devices with no channels or no streams leave the pending selection unchanged.
        if (device != null && device.getChannelCount() > 0) {
            List<ChannelStreamOwner> currentStream = StreamManager.INSTANCE.getDeviceStream(device);
            if (!currentStream.isEmpty()) {
                mNeedSelectChannel = currentStream.get(0);
            }
        }
    }

    /**
     * Clears the console back stack and closes preview streams before reloading, so the alarm
     * device's channels open fresh on the live root.
     */
    public void goSeeAlarmLive() {

        backToBottomFragment();
        gotoLive();
        mPreviewController.closeAllChannels();
        reloadControlChannels();
        refreshAlarmStatus();
    }

    /**
     * The console is told whether the reload moved the selection to a different channel by
     * comparing the current channel before and after.
     */
    public void goSeeAlarmPlayback() {

        mPreviewController.closeAllChannels();
        Channel oldChannel = getCurrentChannel();
        reloadControlChannels();
        refreshAlarmStatus();
        Channel channel = getCurrentChannel();

        mConsolePreviewFragment.goSeeAlarmPlayback(oldChannel != channel);
    }

    /**
     * Ignored outside live mode. A base channel that reaches preview status -3 (OPEN_SUCCEED in
     * getCellStateAtIndex) gets new online info stamped with the current time.
     */
    private void onPreviewStatusChange(LiveStreamGroup group, int status) {
        if (!getIsWorkingForLive()) {
            return;
        }

        int previewStatus = group.getPreviewStatus();

        if (-3 == previewStatus) {
            Channel channel = group.getChannel();
            if (channel != null) {
                if (channel.getIsBaseChannel()) {
                    // Mark the base channel online.
                    DeviceOnlineInfo onlineInfo = new DeviceOnlineInfo(System.currentTimeMillis());
                    channel.setOnlineInfo(onlineInfo);
                }
            }
        }

        // Streams not in the list are dropped before any cell is touched.
        int index = getIndexOfStream(group);
        if(-1 == index){
            return;
        }

        mPlayerController.updateCellStatus(index);
        mPlayerBar.updateBarState();
        mLandscapeController.updateAllPlayState();

        Device device = group.getDevice();
        if(null != device){
            device.checkRelayTiming();
        }

        // Closes the image detect dialog once the selected cell leaves the succeeded, opening,
        // connecting and none states.
        BCPlayerCell selectedCell = mPlayerController.mPlayer.getSelectedCell();
        if (selectedCell != null) {
            PLAYER_DEF.CELL_STATUS cellStatus = selectedCell.getStatus();
            if (cellStatus != PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED && cellStatus != PLAYER_DEF.CELL_STATUS.OPENING && cellStatus != PLAYER_DEF.CELL_STATUS.CONNECTING && cellStatus != PLAYER_DEF.CELL_STATUS.NONE) {
                ImageDetectTypeDialog.Builder.dimiss();
            }
        }

        if (surveyTimeChecker != null) {
            surveyTimeChecker.previewStatusChange(group.getChannelId(), status);
        }

        if (ratingTimeChecker != null) {
            ratingTimeChecker.previewStatusChange(group.getChannelId(), status);
        }
    }

    /**
     * Ignored outside playback and for streams not in the list. Status 11 on the selected stream
     * shows the someone-else-is-accessing toast. Status 6 marks an encrypted current file as
     * key-matched. Status 10 marks it KeyNotMatch with the stream's file name and prompt and
     * closes every stream on the page.
     */
    private void onPlaybackStatusChange(PlaybackStreamGroup group, int status) {
        if (!getIsWorkingForPlayback()) {
            return;
        }

        int index = getIndexOfStream(group);
        if(-1 == index){
            return;
        }

        if(11 == status){
            if(null != getSelectedStream() && group == getSelectedStream().getPlaybackStream()){
                BCToast.showToast(getContext(), R.string.common_playback_someone_else_is_accessing);
            }
        }
        if (status == 6) {
            RemoteFileInfo currentFileInfo = getPlaybackController().getCurrentShowingFile();
            if (currentFileInfo != null && currentFileInfo.getIsEncrypted()) {
                if (!currentFileInfo.getEncryptState().isKeyMatchOrNoKey()) {
                    currentFileInfo.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
                }
            }
        } else if (status == 10) {
            RemoteFileInfo currentFileInfo = getPlaybackController().getCurrentShowingFile();
            if (currentFileInfo != null && currentFileInfo.getIsEncrypted()) {
                currentFileInfo.setEncryptState(RemoteFileEncryptState.KeyNotMatch);
                if (group.getEncryptInfo() != null) {
                    currentFileInfo.setEncryptFileName(group.getEncryptInfo().getFileName());
                    currentFileInfo.setPrompt(group.getEncryptInfo().getPrompt());
                }
            }

            List<ChannelStreamOwner> streamForEncrypt = getCurrentStream();
            for (ChannelStreamOwner streamOwner : streamForEncrypt) {
                streamOwner.closeStreamOnly();
            }
        }

        mPlaybackController.onPlaybackStatusChanged();
        mPlayerController.updateCellStatus(index);
        mPlayerBar.updateBarState();
        mLandscapeController.updateAllPlayState();
    }

    /**
     * Audio for channels outside getCurrentChannels is dropped, and so is audio while sound is
     * off. During talk state 2 with the talk speaker closed the data plays on the voice-call
     * stream, otherwise on the music stream.
     */
    private void onMixTalkAudioDataChange(Channel channel, BCAudioData audioData) {
        if(getCurrentChannels() != null && !getCurrentChannels().contains(channel)) {
            return;
        }

        boolean isTalkSpeakerOpen = mPreviewController.getIsTalkSpeakerOpen();
        boolean isSoundOn = isSoundOn();
        if (!isSoundOn) {
            return;
        }

        if(channel != null && 2 == channel.getTalkStateFromSDK() && !isTalkSpeakerOpen){
            audioData.setStreamType(AudioManager.STREAM_VOICE_CALL);
        }else{
            audioData.setStreamType(AudioManager.STREAM_MUSIC);
        }
        BCAudioPlayer.getPlayer().pushAudioData(audioData);
    }

    /**
     * While the talk page is open, the channel mixes audio, talk is in state 2 and the speaker is
     * open, this stream's audio is skipped. Only the selected live stream with preview status -3
     * and sound on is played.
     */
    private void onPreviewAudioDataChange(LiveStreamGroup group, BCAudioData audioData) {
        Channel channel = group.getChannel();
        boolean isTalkSpeakerOpen = mPreviewController.getIsTalkSpeakerOpen();
        // Mixed talk audio is played from the mix stream while the speaker is open.
        if(channel != null && getIsWorkingForTalk() && channel.getIsSupportMixAudioStream() && 2 == channel.getTalkStateFromSDK() && isTalkSpeakerOpen){
            return;
        }
        if (!getIsWorkingForLive()) {
            return;
        }
        StreamGroup currentStream = getSelectedStream().getLiveStream();
        if(currentStream != group){
            return;
        }
        if (group.getPreviewStatus() != -3) {
            return;
        }

        boolean isSoundOn = isSoundOn();
        if(!isSoundOn) return;

        if(channel != null && 2 == channel.getTalkStateFromSDK()){
            if (!isTalkSpeakerOpen) {
                audioData.setStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                audioData.setStreamType(AudioManager.STREAM_MUSIC);
            }
        }else{
            audioData.setStreamType(AudioManager.STREAM_MUSIC);
        }

        BCAudioPlayer.getPlayer().pushAudioData(audioData);
    }

    /**
     * Only the selected stream's playback audio is played, always on the music stream, and only
     * while sound is on.
     */
    private void onPlaybackAudioDataChange(PlaybackStreamGroup group, BCAudioData audioData) {
        if (!getIsWorkingForPlayback()) {
            return;
        }

        boolean isSoundOn = isSoundOn();
        if(!isSoundOn) return;

        if (group != getSelectedStream().getPlaybackStream()) {
            return;
        }

        audioData.setStreamType(AudioManager.STREAM_MUSIC);
        BCAudioPlayer.getPlayer().pushAudioData(audioData);
    }

    /**
     * Frames update a cell only in live mode and while preview status is -3 or -8.
     */
    private void onPreviewFrameDataChange(LiveStreamGroup group, YUVFrameData data) {
        if (!getIsWorkingForLive()) {
            return;
        }

        if (group.getPreviewStatus() != -3 && group.getPreviewStatus() != -8) {
            return;
        }

        int index = getIndexOfStream(group);
        if(-1 == index){
            return;
        }

        mPlayerController.updateCellImageData(index, () -> {
        });
    }

    /**
     * Frames must come from a current-page playback stream with a channel, a known index and
     * playback status 6, 7 or 12. An encrypted current file that delivers such frames is marked as
     * key-matched.
     */
    private void onPlaybackFrameDataChange(PlaybackStreamGroup group, YUVFrameData data) {
        if (!getIsWorkingForPlayback()) {
            return;
        }


        if (!getCurrentPlaybackStreamList().contains(group)) {
            return;
        }

        if (null == group.getChannel()) {
            Utility.showErrorTag();
            return;
        }

        int index = getIndexOfStream(group);
        if(-1 == index){
            return;
        }

        if (6 != group.getPlaybackStatus()
                && 7 != group.getPlaybackStatus()
                && 12 != group.getPlaybackStatus()) {
            return;
        }

        RemoteFileInfo file = getPlaybackController().getCurrentShowingFile();
        if (file != null && file.getIsEncrypted()) {
            if (!file.getEncryptState().isKeyMatchOrNoKey()) {
                file.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
            }
        }

        // For battery devices or battery cameras, frames whose pts is less than 500 past the first
        // pts are dropped before the cell is drawn.
        boolean isBatteryDevice = group.getDevice() != null && group.getDevice().isBatteryDevice()
                                    || group.getChannel() != null && group.getChannel().isBatteryCamera();
        if (isBatteryDevice && data != null && data.getPts() - data.getFirstPts() < 500) {
            return;
        }

        mPlaybackController.onPlaybackVideoDataChanged(group);
        mPlayerController.updateCellImageData(index, () -> {});
    }

    /**
     * Record badges update only when the stream type matches the mode, live streams in live and
     * playback streams in playback.
     */
    private void onRecordStatusChange(StreamGroup<?> group) {

        if (getIsWorkingForLive() && group instanceof LiveStreamGroup
                || getIsWorkingForPlayback() && group instanceof PlaybackStreamGroup) {
            int index = getIndexOfStream(group);
            if(-1 == index){
                return;
            }
            mPlayerController.updateCellRecordStatus(index);
            mPlayerBar.updateRecordButtonState();
            mLandscapeController.updateRecordButtonState();
        }
    }

    /**
     * Goes through setRequestedOrientation, so user-controlled rotation comes back 5 s after
     * forcing portrait. Errors are only printed.
     */
    private void onLandscapeBackClick() {
        if (getActivity() == null) {
            return;
        }

        boolean isLandscape = Utility.getIsLandscape();
        if (isLandscape) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                mPlayerBar.setTopPanelMomentaryVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Change screen orientation for a moment; the user orientation is
     * requested again after 5s.
     *
     * @param requestedOrientation Orientation requested by change, screen rotation.
     */
    private void setRequestedOrientation(int requestedOrientation) {
        // Removes any earlier pending reset, so only the most recent forced orientation's 5 s
        // timer runs.
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        mUIHandler.removeCallbacks(mOrientationRequest);
        activity.setRequestedOrientation(requestedOrientation);
        mUIHandler.postDelayed(mOrientationRequest, 5000);
    }

    /**
     * Skips devices that never reported abilities. Playback hdd state 1 or 2 shows an error on
     * each current-page cell, but only in landscape playback. In every other case those cells'
     * errors are cleared.
     */
    private void checkSdCardAndShowTips() {
        ChannelStreamOwner cso = getSelectedStream();
        if (cso == null) {
            return;
        }
        Channel channel = cso.getChannel();
        if (channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            return;
        }
        if (!device.getIsEverHaveAbility()) {
            return;
        }
        if (this.getContext() == null) {
            Utility.showErrorTag();
            return;
        }
        boolean noSdCard = (1 == mPlaybackController.getPlaybackHddState());
        boolean noHddFile = (2 == mPlaybackController.getPlaybackHddState());

        if ((!noSdCard && !noHddFile) || !this.getIsWorkingForPlayback() || !Utility.getIsLandscape()) {
            // reset the hdd error of the current streams
            List<ChannelStreamOwner> streamList = getCurrentStream();
            List<ChannelStreamOwner> ownerList = getStreamList();
            for (ChannelStreamOwner owner : streamList) {
                int index = ownerList.indexOf(owner);
                if (index != -1) {
                    mPlayerController.updateHddErrorStatus(index, false, false, "", "");
                }
            }
        } else {
            boolean isSupportSDCard = device.getIsSupportSDCard();
            if (!cso.equals(getSelectedStream())) {
                return;
            }
            BCLog.d(TAG, "checkSdCardAndShowTips: no hdd landscape");
            String hddErrorString;
            // The text depends on home base, SD card support or plain HDD, with separate wording
            // for state 2 and state 1. Playing an SD record replaces it with the SD card wording
            // and turns off formatting.
            if (device.getIsHomeBaseDevice()) {
                if (noHddFile) {
                    hddErrorString = this.getString(R.string.playback_base_no_storage_tip,
                            this.getString(R.string.common_homebase_name));
                } else {
                    hddErrorString = Utility.getResString(R.string.live_base_no_storage_tip);
                }
            } else if (isSupportSDCard) {
                if (noHddFile) {
                    hddErrorString = Utility.getResString(R.string.remote_playback_setting_menu_sd_card_not_formatted_tip);
                } else {
                    hddErrorString = Utility.getResString(R.string.live_no_sd_card_tip);
                }
            } else {
                if (noHddFile) {
                    hddErrorString = Utility.getResString(R.string.live_hdd_not_formatted_tip);
                } else {
                    hddErrorString = Utility.getResString(R.string.remote_playback_setting_menu_no_hdd_tip);
                }
            }
            boolean canFormatHdd = true;
            if (mPlaybackController.getPickedRecordMode().isPlaySdRecord()) {
                canFormatHdd = false;
                if (noHddFile) {
                    hddErrorString = Utility
                            .getResString(R.string.remote_playback_setting_menu_sd_card_not_formatted_tip);
                } else {
                    hddErrorString = Utility.getResString(R.string.live_no_sd_card_tip);
                }
            }
            // State 1 gets a help button and state 2 a format button.
            String hddFormatBtnString = Utility
                    .getResString(noSdCard ? R.string.common_click_for_help : R.string.common_Format);
            List<ChannelStreamOwner> streamList = getCurrentStream();
            List<ChannelStreamOwner> ownerList = getStreamList();
            for (ChannelStreamOwner owner : streamList) {
                int index = ownerList.indexOf(owner);
                if (index != -1) {
                    mPlayerController.updateHddErrorStatus(index, true, canFormatHdd, hddErrorString,
                            hddFormatBtnString);
                }
            }
        }
    }

    /**
     * Does nothing unless the host is a PlayerActivity.
     */
    private void gotoCommonPlayer() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof PlayerActivity)) {
            return;
        }
        ((PlayerActivity) activity).gotoCommonPlayer(true);
    }

    /**
     * Requires the playback controller, a current channel and device, a selected file whose key
     * matches or that has no key, and a record mode other than SD playback. The download page gets
     * every stream on the current page, plus the current time, the file and the files provider.
     */
    private void gotoDownload() {
        if (mCurrentChannelsController != mPlaybackController) {
            Utility.showErrorTag();
            return;
        }
        Channel channel = getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        RemoteFileInfo remoteFile = mPlaybackController.getCurrentSelectedFile();
        if (remoteFile == null) {
            BCToast.showToast(getContext(), R.string.playback_download_no_selected_file_tip);
            return;
        }
        if (!remoteFile.getEncryptState().isKeyMatchOrNoKey()) {
            return;
        }

        // check emmc or sd card
        if (mPlaybackController.getPickedRecordMode().isPlaySdRecord()) {
            BCToast.showToast(getContext(), R.string.homehub_cannot_download_for_now);
            return;
        }
        List<ChannelStreamOwner> ownerList = getCurrentStream();
        goToSubFragment(new BCBinocularDownloadFragment(ownerList,
                mPlaybackController.getCurrentTime(), remoteFile, mPlaybackController.getFilesProvider()));
    }

    /**
     * SD7 and B21 devices are always edited through their first unsorted channel. The settings
     * activity opens 150 ms later and only while the fragment is visible, after the console is
     * reset to live.
     */
    private void goRemoteConfigForDevice(Device edit, String targetPage) {
        if (edit == null) {
            Utility.showErrorTag();
            return;
        }
        Channel editChannel = getCurrentChannel();
        if (edit.getIsSD7Device() || edit.getIsB21Device()) {
            editChannel = edit.getChannelAtIndexUnsorted(0);
        }
        if (editChannel == null) {
            return;
        }
        runOnUiThread(this::gotoLive);
        GlobalAppManager.getInstance().setEditDevice(edit);
        GlobalAppManager.getInstance().setEditChannel(editChannel);

        if (isVisible()) {
            final Intent intent = new Intent(getActivity(), RemoteActivity.class);
            if (targetPage != null) {
                intent.putExtra("target_page", targetPage);
            }
            intent.putExtra("home_base_ipc", edit.getIsHomeBaseDevice());
            mUIHandler.postDelayed(() -> startActivity(intent), 150);
        }
    }

    /**
     * Logs the click, then opens the dialog on the current channel's mode. The change is sent only
     * when the mode picked at dismiss differs from the original.
     */
    private void dayNightClick() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Channel channel = getCurrentChannel();
        if (channel == null) {
            return;
        }

        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                EventListManager.AppEventID.classic_player_day_and_night_click.name(),
                "01_02_0001", new HashMap<>());

        DayNightDialog dialog = new DayNightDialog(context);
        int origin = channel.getDayNightMode();
        dialog.setMode(origin);
        dialog.setOnDismissListener((d) -> {
            int mode = dialog.getMode();
            if (origin != mode) {
                setDayNightMode(mode);
            }
        });
        dialog.show();
    }

    /**
     * The file to delete is derived from the shown file and the full file list. A running stream
     * is stopped first and restarted only if the user cancels.
     */
    private void deletePlayback() {
        Context context = getContext();
        if (context == null) {
            BCLog.e(TAG, "deletePlayback: context is null");
            return;
        }
        Channel channel = getCurrentSnapChannel();
        if (channel == null) {
            BCLog.e(TAG, "deletePlayback: channel is null");
            return;
        }

        RemoteFileInfo currentFile = getPlaybackController().getCurrentShowingFile();
        if (currentFile == null) {
            Utility.showToast(R.string.select_deleted_file_tips);
            return;
        }

        RemoteFileInfo deleteFile = RemoteFileInfo.findDeleteFile(currentFile, getPlaybackController().getAllFileList());
        if (deleteFile == null) {
            BCLog.e(TAG, "File to be deleted not found");
            return;
        }

        mIsNeedRestartAfterCancel = mPlaybackController.isCurrentStreamStarted();
        if (mIsNeedRestartAfterCancel) {
            mPlaybackController.stopPlayback();
        }

        Calendar startTime = deleteFile.getFileStartTime();
        Calendar endTime = deleteFile.getFileEndTime();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String msg = String.format(Utility.getResString(R.string.file_deletion_tips),
                format.format(new Date(startTime.getTimeInMillis())),
                format.format(new Date(endTime.getTimeInMillis())));
        BCDialog dialog = new BCDialog.Builder(getContext(), null)
                .setContent(msg)
                .addButton(new BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_cancel_button),
                        false, Utility.getResColor(R.color.b_6), (d) -> {
                    if (mIsNeedRestartAfterCancel) {
                        mIsNeedRestartAfterCancel = false;
                        mPlaybackController.onBtnPlayClicked();
                    }
                    d.dismiss();
                    return null;
                }))
                .addButton(new BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_ok_button),
                        true, Utility.getResColor(R.color.b_6), (d) -> {
                    BCLog.i(TAG, "click deletePlayback, onConfirm 1");
                    d.dismiss();
                    LoadingDialog loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                    BC_DELETE_RECORD_FILE_BEAN bean = new BC_DELETE_RECORD_FILE_BEAN();
                    // Each channel's bit is set in one mask: with the snap channel 0 and current
                    // channels 0 and 1, select = 1 | 2 = 3. The delete is merged over the file's
                    // start and end time and stream type.
                    long select = 1L << channel.getChannelId();
                    for (Channel c : getCurrentChannels()) {
                        select |= (1L << c.getChannelId());
                    }
                    ((BC_DELETE_RECORD_FILE) bean.origin).iChnbits = select;
                    bean.setIsMerge(true);
                    bean.setStartTime(startTime);
                    bean.setEndTime(endTime);
                    bean.setStreamType(deleteFile.getStreamType());
                    // Command 2542 goes through the snap channel. Success refreshes the file list,
                    // and failure only shows a toast and keeps the list.
                    channel.postAsync(() -> channel.remoteDeleteRecordFile(bean), 2542, (o, result, reserve) -> {
                        loadingDialog.dismiss();
                        if (result != 0) {
                            BCLog.e(TAG, "deletePlayback, fail " + result);
                            Utility.showToast(R.string.common_delete_failed_try_again);
                            return;
                        }
                        Utility.showToast(R.string.common_deleted);
                        mPlaybackController.refreshFileAfterDelete();
                    });

                    return null;
                }))
                .build();
        dialog.show();
    }

    @Override
    public String getModuleName() {
        return "player";
    }

    @Override
    public BCFragment getFragment() {
        return this;
    }

    @Override
    public boolean getIsBinocularMode() {
        // Always true, which tells shared player parts that this page lays channels out in pairs.
        return true;
    }

    @Override
    public boolean getShowPlaybackCover() {
        return true;
    }

    /**
     * Empty: the layout is fixed to two cells per page in initController.
     */
    @Override
    public void setScreenMode(PLAYER_DEF.SCREEN_MODE mode) {
    }

    @Override
    public void playerBarSwitchBaseMode(boolean baseMode) {

    }

    @Override
    public IPlaybackController getPlaybackController() {
        return mPlaybackController;
    }

    public void setNeedPreviewChannel(ChannelStreamOwner needSelectChannel) {
        mNeedSelectChannel = needSelectChannel;
    }

    /**
     * Each callback only posts a runnable to the UI handler, and the runnables decide whether the
     * channel is relevant.
     */
    private class PreviewObserver extends ChannelPreviewObserver {
        /**
         * <p>Callback when the alarm state changed on the specified Channel.</p>
         *
         * @param channel The Channel instance whose alarm state changed.
         */
        @Override
        public void previewAlarmReportChanged(Channel channel) {
            mUIHandler.post(new AlarmStateChangeRunnable(channel));
        }

        /**
         * <p>Callback when the floodlight state changed on the specified Channel.</p>
         *
         * @param channel The Channel instance whose floodlight state changed.
         */
        @Override
        public void previewFloodlightReportChanged(Channel channel) {
            mUIHandler.post(new FloodlightChangeRunnable(channel));
        }

        @Override
        public void previewImageStatusChanged(Channel channel) {
            mUIHandler.post(new ImageStatusChangeRunnable(channel));
        }
    }

    /**
     * Talk state changes are posted to the UI handler, while mixed talk audio is handled directly
     * on the calling thread.
     */
    private class PlayerTalkStateObserver extends ChannelTalkStateObserver {
        /**
         * <p>Callback when the talk state changed on the specified Channel.</p>
         *
         * @param channel The Channel instance whose talk state changed.
         */
        @Override
        public void talkStateChange(Channel channel) {
            mUIHandler.post(new DeviceTalkStateChangeRunnable(channel));
        }

        /**
         * <p>Callback when receive the audio data in talk mix mode.</p>
         *
         * @param channel The Channel instance that is the destination of the data.
         * @param data    The BCAudioData.
         */
        @Override
        public void talkMixAudioDataChange(Channel channel, BCAudioData data) {
            onMixTalkAudioDataChange(channel, data);
        }
    }

    /**
     * Events for devices other than the current one are dropped before anything is posted.
     */
    private class PlayerDeviceObserver extends DeviceObserver {

        /**
         * <p>Callback when the ability of the specified Device changed.</p>
         *
         * @param device The Device instance whose ability changed.
         */
        @Override
        public void deviceAbilityChanged(Device device) {
            if (device != getCurrentDevice()) {
                return;
            }
            mUIHandler.post(new DeviceAbilityChangeRunnable(device));
        }

        /**
         * <p>Callback when the login state changed of the specified Device.</p>
         *
         * @param device The Device instance whose login state changed.
         */
        @Override
        public void deviceLoginStateChanged(Device device) {
            if (device != getCurrentDevice()) {
                return;
            }
            mUIHandler.post(new DeviceLoginStateChangeRunnable(device));
        }

        /**
         * <p>Callback when the camera state changed of the specified Device.</p>
         *
         * @param device The Device instance whose camera state changed.
         */
        @Override
        public void deviceCameraStateChanged(Device device) {
            if (device != getCurrentDevice()) {
                return;
            }
            mUIHandler.post(new DeviceCameraStateChangeRunnable(device));
        }
    }

    /**
     * Subscribed to command 2193. On success, if the current channel is no longer bound to a base,
     * the active controller handles the unbind.
     */
    class BaseChannelStatusObserver implements ICallbackDelegate {
        @Override
        public void resultCallback(Object obj, int retValue, Bundle args) {
            if (5 == retValue) {
                return;
            }

            if (0 != retValue) {
                return;
            }
            Channel currentChannel = getCurrentChannel();
            if (currentChannel != null) {
                if (!currentChannel.getIsBaseBindingChannel()) {
                    mCurrentChannelsController.onUnbindCamera();
                }
            }
        }
    }

    /**
     * In live mode, updates the bar's mobile signal from the first sorted available channel of the
     * reporting device. Failures, result 5, non-device objects and devices without channels are
     * ignored.
     */
    private class MobileInfoListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object obj, int retValue, Bundle args) {
            if (5 == retValue) {
                return;
            }

            if (0 != retValue) {
                return;
            }

            if (!(obj instanceof Device)) {
                return;
            }

            if (!getIsWorkingForLive()) {
                return;
            }

            Device device = (Device) obj;
            if (device.getAvailableChannelCount() == 0) {
                return;
            }

            Channel channel = device.getAvailableChannelListSorted().get(0);
            BCLog.d(TAG, "test Mobile MobileInfoListener (successCallback) --- device = " + device.getDeviceUid());
            mPlayerBar.updateMobileSignalStatus(channel);
        }
    }

    /**
     * Reloads console menus only when the reporting object is the current device, the view is live
     * and the result is 0.
     */
    private class LatestCloudRomListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object obj, int retValue, Bundle args) {
            if (obj == getCurrentDevice() && getIsWorkingForLive() && retValue == 0) {
                mConsolePreviewFragment.reloadMenus();
            }
        }
    }

    private class GoAlarmLiveListener implements BaseActivity.GoToAlarmLiveListener {

        @Override
        public void onWillGoToPlayerForAlarmLive() {
            mPlayerBar.hidePopupWindows();
        }
    }

    /**
     * Runs on the UI handler after PlayerDeviceObserver has already checked that the device is the
     * current one.
     */
    private class DeviceCameraStateChangeRunnable implements Runnable {
        Device mDevice;

        DeviceCameraStateChangeRunnable(Device device) {
            mDevice = device;
        }

        @Override
        public void run() {
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }
            BCLog.d(TAG, "on device camera state change ");
            mCurrentChannelsController.onDeviceCameraStateChanged(mDevice);
        }
    }

    private class FloodlightChangeRunnable implements Runnable {
        Channel mChannel;

        public FloodlightChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            // Only the floodlight state of the current device is mirrored on the bar.
            if (mChannel == null) {
                Utility.showErrorTag();
                return;
            }
            Device device = mChannel.getDevice();
            if (device == null) {
                Utility.showErrorTag();
                return;
            }
            Device currentDevice = getCurrentDevice();
            if (currentDevice == null) {
                return;
            }
            if (device != currentDevice) {
                return;
            }
            mPlayerBar.updateFloodlightState(mChannel.isFloodlightOpen());
        }
    }

    /**
     * Landscape buttons route to the active controller or to the same local handlers the portrait
     * bar uses.
     */
    private class PlayerLandscapeImpl implements PlayerLandscapeLayoutController.ILandscapeViewsDelegate {

        @Override
        public void backClick() {
            onLandscapeBackClick();
        }

        @Override
        public void selectFile(RemoteFileInfo remoteFile) {
            // The chosen file is not used here. Selecting a file only re-checks whether a decrypt
            // dialog is needed.
            checkAndShowDecryptDialog();
        }

        @Override
        public void btnPlayClicked() {
            mCurrentChannelsController.onBtnPlayClicked();
        }

        @Override
        public void btnTalkClicked() {
            // Without microphone permission a toast is shown and nothing else happens. Talk state
            // 1 or 2 closes talk and returns to the PTZ page if its landscape menu is open,
            // otherwise to live.
            if (!PermissionUtil.requestPermission(getActivity(), 0, null)) {
                runOnUiThread(() -> BCToast.showToast(getContext(), R.string.common_no_microphone_permission_dialog_message));
                return;
            }
            Channel channel = getCurrentChannel();
            TalkController talkController = getTalkController();
            if (channel == null || talkController == null) {
                return;
            }
            if (1 == channel.getTalkStateFromSDK() || 2 == channel.getTalkStateFromSDK()) {
                talkController.closeTalkForChannel(channel);
                if (mLandscapeController != null && mLandscapeController.isPTZLandscapeMenuShown()) {
                    gotoPTZ();
                } else {
                    gotoLive();
                }
            } else {
                // A shared device without talk permission is refused unless it is a doorbell.
                // Otherwise the talk page opens before talk starts.
                if (channel.getDevice() != null && !channel.getDevice().isShareSupportTalk()
                        && !channel.isDoorbell()) {
                    runOnUiThread(() -> BCToast.showToast(getContext(), R.string.live_page_toolbar_talk_no_permission));
                    return;
                }
                gotoTalk();
                talkController.openTalk();
            }
        }

        @Override
        public void btnCaptureClicked() {
            mCurrentChannelsController.onBtnCaptureClicked();
        }

        @Override
        public void btnRecordClicked() {
            mCurrentChannelsController.onBtnRecordClicked();
        }

        @Override
        public void btnSoundClicked() {
            btnSoundAction(false);
        }

        @Override
        public void btnFluentClicked() {
            mCurrentChannelsController.onBtnFluentClicked();
        }

        @Override
        public void btnBalanceClicked() {
            mCurrentChannelsController.onBtnBalanceClicked();
        }

        @Override
        public void btnClearClicked() {
            mCurrentChannelsController.onBtnClearClicked();
        }

    }

    /**
     * stream group listener
     */
    private class StreamGroupListener implements IStreamGroupListener {

        /**
         * Type changes are ignored. Every other callback drops streams off the visible page before
         * dispatching by stream type.
         */
        @Override
        public void onStreamTypeChange(StreamGroup<?> streamGroup, int oldType, int newType) {

        }

        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int status) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }
            if (streamGroup instanceof LiveStreamGroup) {
                onPreviewStatusChange((LiveStreamGroup) streamGroup, status);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                onPlaybackStatusChange((PlaybackStreamGroup) streamGroup, status);
            }
        }

        @Override
        public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData audioData) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }
            if (streamGroup instanceof LiveStreamGroup) {
                onPreviewAudioDataChange((LiveStreamGroup) streamGroup, audioData);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                onPlaybackAudioDataChange((PlaybackStreamGroup) streamGroup, audioData);
            }
        }

        @Override
        public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData frameData) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }
            if (streamGroup instanceof LiveStreamGroup) {
                onPreviewFrameDataChange((LiveStreamGroup) streamGroup, frameData);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                onPlaybackFrameDataChange((PlaybackStreamGroup) streamGroup, frameData);
            }
        }

        @Override
        public void onRecordStateChange(StreamGroup<?> streamGroup) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }
            onRecordStatusChange(streamGroup);
        }
    }

    private class PlayerControllerDelegate implements IBCPlayerDelegate {
        @Override
        public void playerCellDidSingleClick(int cellIndex) {
            mLandscapeController.onCellClick(false);
        }

        @Override
        public void playerCellDidDoubleClick(int cellIndex) {
            mLandscapeController.onCellClick(false);
        }

        @Override
        public void reconnectViewClick(int cellIndex) {
            // In playback, a channel whose camera login state is 3 does not reconnect. A decrypt
            // dialog takes precedence over reconnecting.
            Channel channel = getCurrentChannel();

            if (channel != null) { // channel is null when there are no device
                if (getIsWorkingForPlayback()) {
                    if (channel.getCameraLoginState() == 3) {
                        return;
                    }
                }
            }

            if (checkAndShowDecryptDialog()) {
                return;
            }

            playerCellDidSingleClick(cellIndex);

            if (channel != null) {
                Device device = channel.getDevice();
                if (device != null) {
                    // The stored offline flag is cleared before the state checks. Outside live, a
                    // NOT_ONLINE device is reopened. An OPENING device refreshes the tapped cell.
                    DeviceOfflineStateStorage.set(device.getDeviceUUid(), false);

                    BC_DEVICE_STATE_E state = device.getDeviceState();
                    if (!getIsWorkingForLive()) {
                        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
                            device.openDeviceAsync();
                        }
                    }

                    if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                        mPlayerController.updateCellStatus(cellIndex);
                    }
                }

                // A password error leads to re-login, and a device still needing setup leads to
                // the init page. Neither reaches the controller's reconnect.
                if (device != null && (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == device.getDeviceState())) {
                    GlobalAppManager.getInstance().setEditDevice(device);
                    gotoLive();
                    ReLoginActivity.open(getContext(), device.getDeviceUUid(), false);
                    return;
                }

                if (device != null && device.getIsShowSetupWizard() &&
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.getDeviceState()) {
                    RouterLaunch.gotoInitDevice(getContext(), device.getDeviceUUid());
                    return;
                }
            }

            mCurrentChannelsController.onReconnectViewClick(cellIndex);
        }

        @Override
        public void onPageScroll() {
            // Cancels a pending page-change run while the user is still scrolling.
            if (mPageChangeRunnable != null) {
                mUIHandler.removeCallbacks(mPageChangeRunnable);
                mPageChangeRunnable = null;
            }
        }

        @Override
        public void onPageChanged(int page, int lastPage) {
            onSelectedPageChanged(page, lastPage);
        }

        @Override
        public void onPlayerScrollDown() {
            // Pulling the player down in portrait leaves for the main activity, and landscape
            // ignores it.
            if (Utility.getIsLandscape()) {
                return;
            }
            gotoMainActivity();
        }

        @Override
        public void playerCellOnStartElectronicZoomIn() {
        }

        @Override
        public boolean acceptElectronicZoomIn() {
            return mCurrentChannelsController.acceptElectronicZoomIn();
        }

        /**
         * Hdd state 2 opens a storage page after leaving landscape: the home base storage page for
         * a home base not playing SD records, the HDD page otherwise. Any other state shows the
         * help dialog with the device's SD slot image.
         */
        @Override
        public void onHddHelpButtonClick() {
            Log.d(getClass().getName(), "show hdd help dialog:  hdd click");

            if (getContext() == null) {
                return;
            }

            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }

            Device device = channel.getDevice();
            if (device == null) {
                return;
            }

            if (mPlaybackController.getPlaybackHddState() != 2) {
                new HddErrorTipsDialog(getContext(), GetSdCardSlotImageUrl.getImageUrl(device), null, true).show();
            } else {
                GlobalAppManager.getInstance().setEditDevice(device);
                GlobalAppManager.getInstance().setEditChannel(channel);
                onLandscapeBackClick();

                boolean isHomeBase = device.getIsHomeBaseDevice();
                boolean isPlaySd = mPlaybackController.getPickedRecordMode().isPlaySdRecord();
                if (isHomeBase && !isPlaySd) {
                    Bundle arg = new Bundle();
                    arg.putString("key_device_uuid", device.getDeviceUUid());
                    HomeBaseRemoteHddFragment fragment = HomeBaseRemoteHddFragment.newInstance(device.getDeviceUUid());
                    goToSubFragment(fragment);
                } else {
                    HddFragment fragment = HddFragment.newInstance(true);
                    goToSubFragment(fragment);
                }
            }
        }

        @Override
        public void onEncryptViewButtonClick(int cellIndex) {
            checkAndShowDecryptDialog();
        }
    }

    /**
     * Answers the cell controller by index into getStreamList, so every answer follows the current
     * mControlChannels.
     */
    private class PlayerControllerDataSource extends BCPlayerDataSource {
        @Override
        public int getCellsCount() {
            return getStreamList().size();
        }

        @Override
        public String getSnapPathAtIndex(int cellIndex) {
            ChannelStreamOwner stream = getStreamWithIndex(cellIndex);
            return stream != null ? stream.getLiveSnapPath() : null;
        }

        @Override
        public YUVFrameData getYUVDataAtIndex(int cellIndex) {
            ChannelStreamOwner stream = getStreamWithIndex(cellIndex);
            if (stream == null) {
                return null;
            }

            return getIsWorkingForLive() ? stream.getPreviewFrame() : stream.getPlaybackFrame();
        }

        @Override
        public PLAYER_DEF.CELL_STATUS getCellStateAtIndex(int cellIndex) {
            // Device-level checks come first: password error, setup wizard, offline or stored
            // offline, an unconnected home base camera in live, and privacy mode. Only then is the
            // stream status mapped.
            Channel channel = getChannelAtIndex(cellIndex);
            Device device = null;

            if (channel != null) {
                device = channel.getDevice();
            }

            // State stays CLOSED when there is no device. Each later branch that tests a device
            // state other than CLOSED therefore also has a non-null device and channel.
            BC_DEVICE_STATE_E state = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;

            if (device != null) {
                state = device.getDeviceState();
            }

            if (device != null && (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state
                    || BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == state)) {
                DeviceOfflineStateStorage.set(device.getDeviceUUid(), false);
            }

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == state) {
                return PLAYER_DEF.CELL_STATUS.NONE;
            } else if (device != null && device.getIsShowSetupWizard() &&
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state) {
                return PLAYER_DEF.CELL_STATUS.NONE;
            } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE ||
                    (device != null && DeviceOfflineStateStorage.get(device.getDeviceUUid()))) {
                // device is non-null here: with no device the state stays CLOSED and the
                // stored-offline test is skipped.
                DeviceOfflineStateStorage.set(device.getDeviceUUid(), true);
                return PLAYER_DEF.CELL_STATUS.NONE;
            }

            if (getIsWorkingForLive() && device != null && device.getIsHomeBaseDevice()) {
                if (channel.getCameraConnectState() == 0) {
                    return PLAYER_DEF.CELL_STATUS.NONE;
                }
            }

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state && channel.getSleepModeEnable()) {
                return PLAYER_DEF.CELL_STATUS.PRIVACY_MODE;
            }

            PLAYER_DEF.CELL_STATUS returnState = PLAYER_DEF.CELL_STATUS.NONE;

            ChannelStreamOwner stream = getStreamWithIndex(cellIndex);
            if (stream == null) {
                return returnState;
            }

            // Live mapping: -7 CLOSED, -1 OPENING only while the device opens, -8/-5/-2 OPENING,
            // -3 OPEN_SUCCEED, -10 CAMERA_UNBIND, -9 VIDEO_LOST. Any other status falls back to
            // the device's login state.
            if (getIsWorkingForLive()) {
                switch (stream.getPreviewStatus()) {
                    default: {
                        if (device != null) {
                            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == state || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == state) {
                                returnState = PLAYER_DEF.CELL_STATUS.LOGIN_FAILED;
                            } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                                returnState = PLAYER_DEF.CELL_STATUS.OPENING;
                            } else {
                                returnState = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                            }
                        } else {
                            returnState = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                        }
                    }
                    break;

                    case -7:
                        returnState = PLAYER_DEF.CELL_STATUS.CLOSED;
                        break;

                    case -1:
                        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            returnState = PLAYER_DEF.CELL_STATUS.OPENING;
                        }
                        break;

                    case -8:
                    case -5:
                    case -2:
                        returnState = PLAYER_DEF.CELL_STATUS.OPENING;
                        break;

                    case -3:
                        returnState = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                        break;

                    case -10:
                        returnState = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                        break;

                    case -9:
                        returnState = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                        break;
                }
            } else {
                // Playback mapping: 3/11 CLOSED, 6 OPEN_SUCCEED, 2/7 OPENING, 1 OPENING only while
                // the device opens, 8 CAMERA_UNBIND, 9 NO_FILE, 12 NO_FILE_IN_TIME. Status 10
                // stays NONE so the encrypt page can show.
                switch (stream.getPlaybackStatus()) {
                    default:
                        if (device != null) {
                            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == state || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == state) {
                                returnState = PLAYER_DEF.CELL_STATUS.LOGIN_FAILED;
                            } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                                returnState = PLAYER_DEF.CELL_STATUS.OPENING;
                            } else {
                                returnState = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                            }
                        } else {
                            returnState = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                        }
                        break;

                    case 3:
                    case 11:
                        returnState = PLAYER_DEF.CELL_STATUS.CLOSED;
                        break;

                    case 6:
                        returnState = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                        break;

                    case 2:
                    case 7:
                        returnState = PLAYER_DEF.CELL_STATUS.OPENING;
                        break;

                    case 1:
                        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            returnState = PLAYER_DEF.CELL_STATUS.OPENING;
                        }
                        break;

                    case 8:
                        returnState = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                        break;

                    case 9:
                        returnState = PLAYER_DEF.CELL_STATUS.NO_FILE;
                        break;
                    case 10:
                        break;
                    case 12:
                        returnState = PLAYER_DEF.CELL_STATUS.NO_FILE_IN_TIME;
                        break;

                }
            }

            return returnState;
        }

        @Override
        public String getCellStateStringAtIndex(final int cellIndex) {
            // Mirrors getCellStateAtIndex: the same device-level cases give an empty string, and
            // each stream status gives the text matching its state.
            Channel channel = getChannelAtIndex(cellIndex);
            Device device = channel == null ? null : channel.getDevice();

            BC_DEVICE_STATE_E state = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;

            if (device != null) {
                state = device.getDeviceState();
            }

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == state) {
                return "";
            } else if (device != null && device.getIsShowSetupWizard() &&
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state) {
                return "";
            } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE ||
                    (device != null && DeviceOfflineStateStorage.get(device.getDeviceUUid()))) {
                return "";
            }

            if (getIsWorkingForLive() && device != null && device.getIsHomeBaseDevice()) {
                if (channel.getCameraConnectState() == 0) {
                    return "";
                }
            }

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state && channel.getSleepModeEnable()) {
                return "";
            }

            String returnString = "";

            ChannelStreamOwner stream = getStreamWithIndex(cellIndex);
            if (stream == null) {
                return returnString;
            }

            // In live, -5 and an opening device show Connecting, -8 shows loading stream, and -2
            // shows opening or Connecting depending on the device state. -3 shows no text.
            if (getIsWorkingForLive()) {
                switch (stream.getPreviewStatus()) {
                    default: {
                        if (device != null) {
                            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == state || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == state) {
                                returnString = Utility.getResString(R.string.live_player_cell_login_failed);
                            } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == state) {
                                returnString = Utility.getResString(R.string.common_Connecting);
                            } else {
                                returnString = Utility.getResString(R.string.live_player_cell_open_failed);
                            }
                        } else {
                            returnString = Utility.getResString(R.string.live_player_cell_open_failed);
                        }
                        break;
                    }

                    case -7:
                        break;

                    case -1:
                        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            returnString = Utility.getResString(R.string.common_Connecting);
                        }
                        break;

                    case -5:
                        returnString = Utility.getResString(R.string.common_Connecting);
                        break;

                    case -8:
                        returnString = Utility.getResString(R.string.live_player_cell_loading_stream);
                        break;

                    case -2:
                        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state) {
                            returnString = Utility.getResString(R.string.live_player_cell_opening);
                        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == state) {
                            returnString = Utility.getResString(R.string.common_Connecting);
                        } else {
                            returnString = Utility.getResString(R.string.live_player_cell_opening);
                        }
                        break;

                    case -3:
                    case 9:
                        returnString = "";
                        break;

                    case -10:
                        returnString = Utility.getResString(R.string.live_player_cell_camera_untied);
                        break;

                    case -9:
                        returnString = Utility.getResString(R.string.live_player_cell_camera_lost);
                        break;
                }
            } else {
                // In playback, 3, 6, 10 and 11 show no text. 7 shows loading, 2 shows opening or
                // Connecting, and 12 shows the no-recording tip.
                switch (stream.getPlaybackStatus()) {
                    default:
                        if (device != null) {
                            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == state || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == state) {
                                returnString = Utility.getResString(R.string.live_player_cell_login_failed);
                            } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == state) {
                                returnString = Utility.getResString(R.string.common_Connecting);
                            } else {
                                returnString = Utility.getResString(R.string.remote_playback_cell_status_open_failed);
                            }
                        } else {
                            returnString = Utility.getResString(R.string.remote_playback_cell_status_open_failed);
                        }
                        break;

                    case 3:
                    case 6:
                    case 10:
                    case 11:
                        break;

                    case 7:
                        returnString = Utility.getResString(R.string.remote_playback_cell_status_loading_stream);
                        break;

                    case 1:
                        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            returnString = Utility.getResString(R.string.common_Connecting);
                        }
                        break;

                    case 2:
                        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == state) {
                            returnString = Utility.getResString(R.string.common_Connecting);
                        } else {
                            returnString = Utility.getResString(R.string.remote_playback_cell_status_opening);
                        }
                        break;

                    case 8:
                        returnString = Utility.getResString(R.string.live_player_cell_camera_untied);
                        break;

                    case 12:
                        returnString = Utility.getResString(R.string.playback_no_recording_tip);
                        break;
                }
            }

            return returnString;
        }

        @Override
        public boolean getIsShowRecordAtIndex(int cellIndex) {
            ChannelStreamOwner stream = getStreamWithIndex(cellIndex);
            if (stream == null) {
                return false;
            }

            // Live mode reads the live recording flag and playback mode the playback one.
            return getIsWorkingForLive() ? stream.isLiveRecording() : stream.isPlaybackRecording();
        }

        @Override
        public long getRecordMillisAtIndex(int cellIndex) {
            ChannelStreamOwner stream = getStreamWithIndex(cellIndex);
            if (stream == null) {
                return 0;
            }

            return getIsWorkingForLive() ? stream.getLiveRecordTime() : stream.getPlaybackRecordTime();
        }

        @Override
        public boolean getIsShowAlarmAtIndex(int cellIndex) {
            // Alarm badges show only in live mode and only for devices whose state is
            // OPEN_SUCCEED.
            Channel channel = getChannelAtIndex(cellIndex);

            if (!getIsWorkingForLive()) {
                return false;
            }

            if (channel == null) {
                return false;
            }

            BC_DEVICE_STATE_E deviceState = channel.getDevice().getDeviceState();
            if (deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                return false;
            }

            return channel.isMotion();
        }

        @Override
        public boolean getIsShowTalkAtIndex(int cellIndex) {
            if (!getIsWorkingForLive()) {
                return false;
            }

            // The talk badge shows on a cell when any channel of its device is in talk state 2,
            // not only the cell's own channel.
            Channel selectedChannel = getChannelAtIndex(cellIndex);
            if (selectedChannel == null || selectedChannel.getIsVideoLostFromSDK()) {
                return false;
            }

            if (!selectedChannel.getIsSupportTalk()) {
                return false;
            }

            Device device = selectedChannel.getDevice();
            List<Channel> channelList = device.getChannelListUnsorted();
            for (Channel channel : channelList) {
                if (channel.getTalkStateFromSDK() == 2) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean getIsShowLowBatteryAtIndex(int cellIndex) {
            // A channel with a connected camera uses its own battery-camera flag. Otherwise a
            // base-binding channel or a battery device shows low battery when it is low and not
            // charging. Outside live, nothing shows.
            Channel channel = getChannelAtIndex(cellIndex);

            if (getIsWorkingForLive()) {
                boolean isBatteryChannel = channel != null && (channel.getIsBaseBindingChannel() || channel.getDevice().isBatteryDevice());
                boolean isLowPowerNotCharging = channel != null && isBatteryChannel && channel.isLowPowerNotCharging();

                if (channel != null && channel.hasCameraConnect()) {
                    return channel.isBatteryCamera() && channel.isLowPowerNotCharging();
                } else {
                    return isLowPowerNotCharging;
                }
            }

            return false;
        }

        @Override
        public boolean getIsShowUnpairedBatteryAtIndex(int cellIndex) {
            Channel channel = getChannelAtIndex(cellIndex);

            if (getIsWorkingForLive()) {
                if (channel != null && channel.getDevice() != null) {
                    return channel.getDevice().getDBInfo().getIsBatteryUnpaired();
                }
            }
            return false;
        }

        @Override
        public boolean getIsAlarmForType(int cellIndex, long type) {
            Channel channel = getChannelAtIndex(cellIndex);

            if (!getIsWorkingForLive()) {
                return false;
            }

            if (channel == null) {
                return false;
            }

            BC_DEVICE_STATE_E deviceState = channel.getDevice().getDeviceState();
            if (deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                return false;
            }

            return channel.isAlarmForType(type);
        }

        @Override
        public boolean getIsAlarmForYoloType(int cellIndex, String type) {
            Channel channel = getChannelAtIndex(cellIndex);

            if (!getIsWorkingForLive()) {
                return false;
            }

            if (channel == null) {
                return false;
            }

            BC_DEVICE_STATE_E deviceState = channel.getDevice().getDeviceState();
            if (deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                return false;
            }

            return channel.isAlarmForYoloType(type);
        }


        /**
         * Pages are numbered per pair, so page p checks cell 2p. Checks run in order: offline, an
         * unconnected home base camera in live, password error (default password asks for one),
         * setup wizard, then encryption.
         */
        @Override
        public BCPlayerExceptionPage.EXCEPTION getPageException(int position) {
            Channel channel = getChannelAtIndex(position * 2);
            if (channel == null) {
                return BCPlayerExceptionPage.EXCEPTION.NONE;
            } else {
                Device device = channel.getDevice();
                if (device == null) {
                    return BCPlayerExceptionPage.EXCEPTION.NONE;
                }

                BC_DEVICE_STATE_E deviceState = device.getDeviceState();
                BCLog.d(TAG, "getPageException " + position + " deviceState: " + deviceState);

                if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                        || deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    DeviceOfflineStateStorage.set(device.getDeviceUUid(), false);
                }

                if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE == deviceState
                        || DeviceOfflineStateStorage.get(device.getDeviceUUid())) {
                    DeviceOfflineStateStorage.set(device.getDeviceUUid(), true);
                    return BCPlayerExceptionPage.EXCEPTION.OFFLINE;
                } else if (getIsWorkingForLive()
                        && device.getIsHomeBaseDevice()
                        && channel.getCameraConnectState() == 0) {
                    //A home base channel whose camera is not connected is shown as offline.
                    return BCPlayerExceptionPage.EXCEPTION.OFFLINE;
                } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {
                    // A device whose password equals its default gets the enter-password page.
                    // Battery devices get their own password error page.
                    if (device.getPassword().equals(device.getDefaultPassword())) {
                        return BCPlayerExceptionPage.EXCEPTION.ENTER_PASSWORD;
                    } else {
                        if (device.isBatteryDevice()) {
                            return BCPlayerExceptionPage.EXCEPTION.BATTERY_DEVICE_PASSWORD_ERROR;
                        } else {
                            return BCPlayerExceptionPage.EXCEPTION.PASSWORD_ERROR;
                        }
                    }
                } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState
                        && device.getIsShowSetupWizard()) {
                    return BCPlayerExceptionPage.EXCEPTION.NOT_INIT;
                } else {
                    // The encrypt page checks the selected stream, not the page's own cell, and
                    // only in playback with status 10.
                    ChannelStreamOwner streamOwner = getSelectedStream();
                    if (getIsWorkingForPlayback()
                            && streamOwner != null
                            && streamOwner.getPlaybackStatus() == 10) {
                        return BCPlayerExceptionPage.EXCEPTION.ENCRYPT;
                    } else {
                        return BCPlayerExceptionPage.EXCEPTION.NONE;
                    }
                }
            }
        }

        @Override
        public boolean needExceptionPage() {
            return true;
        }

        @Override
        public boolean getScaleToFull(int position) {
            // Cells fill their frame in portrait but not in landscape.
            return !Utility.getIsLandscape();
        }

        @Override
        public boolean isBackgroundTransparent(int position) {
            return false;
        }

        @Override
        public boolean getIsSupportAI(int position) {
            // Indexed by cell here, unlike getPageException, which is indexed by page.
            Channel channel = getChannelAtIndex(position);
            return null != channel && channel.getIsSupportAi();
        }

        @Override
        public boolean getIsShowStateString() {
            return true;
        }
    }

    private class ImageStatusChangeRunnable implements Runnable {
        Channel mChannel;

        public ImageStatusChangeRunnable(Channel channel) {
            this.mChannel = channel;
        }

        @Override
        public void run() {
            // With no channel, or outside live, the image detect dialog is dismissed. In live,
            // reports for the current channel rebuild the dialog with the reported detect type.
            if (this.mChannel == null) {
                Utility.showErrorTag();
                ImageDetectTypeDialog.Builder.dimiss();
                return;
            }

            Channel currentChannel = getCurrentChannel();
            if (currentChannel == null) {
                Utility.showErrorTag();
                return;
            }
            if (mChannel != currentChannel) {
                return;
            }
            if (!getIsWorkingForLive()) {
                ImageDetectTypeDialog.Builder.dimiss();
            } else {
                BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN.IMAGE_DETECT_TYPE type = mChannel.getChannelBean()
                        .getImageStatusReport().getDetectType();
                ImageDetectTypeDialog.Builder.buildAndShow(requireContext(), currentChannel.getUidFromDB(), type);
            }
        }
    }

    private class DeviceTalkStateChangeRunnable implements Runnable {
        Channel mChannel;

        public DeviceTalkStateChangeRunnable(Channel channel) {
            this.mChannel = channel;
        }

        @Override
        public void run() {
            // Acts only in live and only for the current channel.
            if (this.mChannel == null) {
                Utility.showErrorTag();
                return;
            }
            if (!getIsWorkingForLive()) {
                return;
            }

            Channel currentChannel = getCurrentChannel();
            if (currentChannel != null) {
                BCLog.d(TAG, "run: talk state change from"
                        + mChannel.getChannelId()
                        + ", "
                        + currentChannel.getChannelId()
                        + ", "
                        + (mChannel == currentChannel));
            }

            if (currentChannel == null || currentChannel != this.mChannel) {
                return;
            }

            BCLog.d(TAG, "run: talk state change modify.");
            int sdkTalkState = mChannel.getTalkStateFromSDK();
            // On talk state 2, the sound state is saved and, if it was off, sound is opened and
            // marked as not user-controlled. Example: sound off, talk opens, so sound turns on.
            // When talk later leaves state 1 and 2 without the user touching sound, it is muted
            // again.
            if (2 == sdkTalkState) {
                mIsSoundOpenBeforeTalk = isSoundOn();
                if (!isSoundOn()) {
                    setIsSoundOn(true);
                    checkOpenSoundHint();
                    mIsControlSoundByUser = false;
                }
            } else if (1 != sdkTalkState
                    && !mIsSoundOpenBeforeTalk && !mIsControlSoundByUser && isSoundOn()) {
                setIsSoundOn(false);
            }

            final boolean isMultiTalk = mChannel.getChannelBean().getTalkAbility().isSupportMixAudioStream();
            BCLog.d(TAG, "run: talk state change to " + sdkTalkState + ", "
                    + isMultiTalk + ", " + isSoundOn());

            //Devices that mix audio streams mute the sound while talk is in state 1 or 2.
            if (isMultiTalk) {
                if (2 == sdkTalkState
                        || 1 == sdkTalkState) {
                    BCLog.d(TAG, "run: talk state change to " + sdkTalkState + ", close sound.");
                    mCurrentChannelsController.onSoundStateChanged(false);
                } else {
                    BCLog.d(TAG, "run: talk state change to " + sdkTalkState + ", open sound.");
                    mCurrentChannelsController.onSoundStateChanged(isSoundOn());
                }
            }

            if (mLandscapeController != null) {
                mLandscapeController.updateTalkButtonState();
            }
            List<Channel> channels = getCurrentChannels();
            List<ChannelStreamOwner> streams = getCurrentStream();
            List<ChannelStreamOwner> playerStreams = getStreamList();
            // Refreshes talk badges only for current-page cells whose channel belongs to the
            // current device's channel list.
            for (int i = 0; i < streams.size(); i++) {
                if (!channels.contains(streams.get(i).getChannel())) {
                    continue;
                }
                mPlayerController.updateCellTalkStatus(playerStreams.indexOf(streams.get(i)));
            }

            //Show a loading dialog while talk is opening.
            if (1 == sdkTalkState) {
                if (talkLoading == null) {
                    talkLoading = new LoadingDialog(requireContext(), true);
                }
                if (!talkLoading.isShowing()) {
                    talkLoading.setLoadingText(getString(R.string.live_page_toolbar_talk_opening));
                    talkLoading.setCancelable(false);
                    talkLoading.show();
                }
            } else {
                if (talkLoading != null && talkLoading.isShowing()) {
                    talkLoading.dismiss();
                }
            }

            // States 3 and 4 show the open-failed toast, and state 5 shows the busy toast.
            if (3 == sdkTalkState
                    || 4 == sdkTalkState) {
                BCToast.showToast(getContext(), R.string.live_page_toolbar_talk_open_failed);
            } else if (5 == sdkTalkState) {
                BCToast.showToast(getContext(), R.string.common_Talk_busy_tip);
            }
        }
    }

    private class DeviceLoginStateChangeRunnable implements Runnable {
        Device mDevice;

        DeviceLoginStateChangeRunnable(Device device) {
            this.mDevice = device;
        }

        @Override
        public void run() {
            if (this.mDevice == null) {
                Utility.showErrorTag();
                return;
            }
            // The controller is told about every posted device. Cell states are refreshed only for
            // the current device's cells on the current page.
            mCurrentChannelsController.onDeviceLoginStateChanged(this.mDevice);

            if (getIsWorkingForLive()) {
                mConsolePreviewFragment.reloadMenus();
            }

            Device currentDevice = getCurrentDevice();
            if (this.mDevice == currentDevice) {
                List<ChannelStreamOwner> streams = getCurrentStream();
                List<ChannelStreamOwner> playerStreams = getStreamList();
                for (int i = 0; i < streams.size(); i++) {
                    int position = playerStreams.indexOf(streams.get(i));
                    if (position != -1) {
                        mPlayerController.updateCellStatus(position);
                    }
                }
            }
            mPlayerBar.updateDeviceName();
        }
    }

    //When the device's abilities change, refresh the sd card tips, menus and landscape views.
    private class DeviceAbilityChangeRunnable implements Runnable {
        Device mDevice;

        public DeviceAbilityChangeRunnable(Device device) {
            this.mDevice = device;
        }

        @Override
        public void run() {
            if (this.mDevice == null) {
                Utility.showErrorTag();
                return;
            }

            // Storage tips and the controller are refreshed for any posted device. Landscape views
            // refresh only when the device is still the current channel's device at run time.
            checkSdCardAndShowTips();

            mCurrentChannelsController.onDeviceAbilityChanged(this.mDevice);

            if (getIsWorkingForLive()) {
                mConsolePreviewFragment.reloadMenus();
            }

            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }

            Device device = channel.getDevice();
            if (!this.mDevice.equals(device)) {
                return;
            }

            if (Utility.getIsLandscape()) {
                mLandscapeController.updateViews();
            }
        }
    }

    //Turns changes of the console back stack into console and live mode changes.
    private class ConsoleStateChangeListener implements FragmentManager.OnBackStackChangedListener {
        /**
         * Remembers the top entry name after each change. A first push from an empty stack
         * (mLastName null) enters the matching mode. Popping to an empty stack leaves the mode
         * named by the last top entry. Example: push Playback switches LIVE to PLAYBACK, and
         * popping all switches it back. Pushes onto a non-empty stack change no mode.
         */
        private String mLastName;

        @Override
        public void onBackStackChanged() {
            FragmentManager parentManager = getChildFragmentManager();
            int count = parentManager.getBackStackEntryCount();
            String name = null;
            if (count == 0) {
                if (ConsolePlaybackFragment.class.getName().equals(mLastName)) {
                    onConsoleModeChanged(PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK, PLAYER_MODE.SUB_CONSOLE_MODE.LIVE);
                } else if (ConsolePTZFragment.class.getName().equals(mLastName)) {
                    onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.PTZ, PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                } else if (ConsoleClipFragment.class.getName().equals(mLastName)) {
                    onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.CLIP, PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                } else if (ConsoleTalkFragment.class.getName().equals(mLastName)) {
                    onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.TALK, PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                }
            } else {
                name = parentManager.getBackStackEntryAt(parentManager.getBackStackEntryCount() - 1).getName();
                if (mLastName == null) {
                    if (name.equals(ConsolePlaybackFragment.class.getName())) {
                        onConsoleModeChanged(PLAYER_MODE.SUB_CONSOLE_MODE.LIVE, PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK);
                    } else if (name.equals(ConsoleClipFragment.class.getName())) {
                        onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.CLIP);
                    } else if (name.equals(ConsolePTZFragment.class.getName())) {
                        onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.PTZ);
                    } else if (name.equals(ConsoleTalkFragment.class.getName())) {
                        onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.TALK);
                    }
                }
            }
            mLastName = name;
        }
    }

    private class BatteryLowDelegate implements ICallbackDelegate {
        @Override
        public void resultCallback(Object subscriber, int resultCode, Bundle params) {
            if (5 == resultCode) {
                return;
            }
            if (resultCode != 0) {
                return;
            }

            if (subscriber == null) {
                Utility.showErrorTag();
                return;
            }

            if (!(subscriber instanceof Channel)) {
                return;
            }
            Channel channel = (Channel) subscriber;
            if (!getIsWorkingForLive()) {
                return;
            }

            List<ChannelStreamOwner> streams = getCurrentStream();
            List<ChannelStreamOwner> playerStreams = getStreamList();
            for (int i = 0; i < streams.size(); i++) {
                if (streams.get(i).getChannel() != channel) {
                    continue;
                }
                int position = playerStreams.indexOf(streams.get(i));
                mPlayerController.updateCellLowBatteryStatus(position);
                mPlayerController.updateCellUnpairedBattery(position);
            }
        }
    }

    private class AlarmStateChangeRunnable implements Runnable {
        Channel mChannel;

        public AlarmStateChangeRunnable(Channel channel) {
            this.mChannel = channel;
        }

        @Override
        public void run() {
            // Only current-page cells of the reporting channel get their alarm badge refreshed.
            if (this.mChannel == null) {
                Utility.showErrorTag();
                return;
            }
            if (mControlChannels == null) {
                Utility.showErrorTag();
                return;
            }
            if (mPlayerController == null) {
                Utility.showErrorTag();
                return;
            }

            List<ChannelStreamOwner> streams = getCurrentStream();
            List<ChannelStreamOwner> playerStreams = getStreamList();
            for (int i = 0; i < streams.size(); i++) {
                if (streams.get(i).getChannel() != this.mChannel) {
                    continue;
                }
                int position = playerStreams.indexOf(streams.get(i));
                mPlayerController.updateCellAlarmStatus(position);
            }
        }
    }
}
