/*
 * Drives a multi-cell video player page. The BCPlayerController grid pulls each cell's frame,
 * status text and overlays from the inner PlayerControllerDataSource. Button, tap and gesture
 * actions from the portrait bar, the landscape controller and the cell delegate go to whichever of
 * the preview or playback controller mCurrentChannelsController points at. reloadControlChannels
 * rebuilds the controlled channel list, and stream, channel and device observers are re-attached
 * to match it; stream callbacks are then filtered by whether their stream sits on the current
 * page. Back-stack changes in the console container call onConsoleModeChanged and
 * onLiveModeChanged, which switch the controller and the mode flags that most getters read.
 * Subscriptions added in onFragmentVisible are removed in onFragmentInVisible, so the two must
 * stay paired.
 */
package com.android.bc.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.android.bc.BaseActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.PLAYER_DEF;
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
import com.android.bc.player.consolefragment.ConsoleDoorbellFragment;
import com.android.bc.player.consolefragment.ConsoleFragment;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.player.consolefragment.ExpansionFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.player.consolefragment.flow.ConsolePage;
import com.android.bc.player.consolefragment.flow.ConsolePageEnum;
import com.android.bc.realplay.PreviewController;
import com.android.bc.util.Utility;
import com.android.bc.view.bubble.Bubble;
import com.bc.library.BCLog;
import com.bc.library.base.Global;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.FlowUtilKt;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.jeremyliao.liveeventbus.LiveEventBus;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;
import java.util.HashMap;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.playback.PLAYBACK_DEF;
import com.android.bc.realplay.ClipController;
import com.android.bc.realplay.PTZController;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.realplay.TalkController;
import com.bc.library.util.BitmapUtils;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.android.bc.PlayerPictureInPictureActivity;
import com.android.bc.ShareVideoActivity;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.album.VideoViewerActivity;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.util.CaptureSaveUtils;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.ImmersiveEffectUtil;
import java.text.DecimalFormat;
import java.util.Map;
import android.view.WindowManager;
import com.android.bc.ContainerActivity;
import com.android.bc.account.cloud.cloudService.CloudVideoFragment;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.bcplayer.IBCPlayerPageExceptionDelegate;
import com.android.bc.database.DBManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.pushmanager.CallDoorBellActivity;
import com.bc.library.util.ViewUtils;
import android.os.Environment;
import android.os.StatFs;
import com.android.bc.player.consolefragment.ConsoleDownloadFragment;
import com.android.bc.util.PermissionUtil;
import com.bralerex.design.component.dialog.BCDialog;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.devicemanager.DeviceOnlineInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.info.AppClient;
import com.android.bc.remoteConfig.audio.AudioConfigFragment;
import com.android.bc.remoteConfig.doorbell.AudioMessageFragmentV2;
import com.android.bc.remoteConfig.doorbell.DoorbellAudioFragment;
import com.bc.library.component.BCSnackBar;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.android.bc.RemoteActivity;
import com.android.bc.bean.channel.BC_DELETE_RECORD_FILE_BEAN;
import com.android.bc.component.DayNightDialog;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.jna.BC_DELETE_RECORD_FILE;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.android.bc.WebViewActivity;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.IBCPlayerDelegate;
import com.android.bc.bcplayer.PLAYER_DEF.SCREEN_MODE;
import com.android.bc.bcsurface.TransformInfo;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.remoteConfig.hdd.HddFragment;
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteHddFragment;
import com.bc.library.router.RouterLaunch;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.event.EventListManager.AppEventID;
import com.bralerex.event.EventListManager.AppEventParameter;
import com.android.bc.bean.channel.BC_OSD_CFG_BEAN;
import com.android.bc.bcplayer.BCPlayerExceptionPage;
import com.android.bc.bean.channel.BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN;
import com.android.bc.player.consolefragment.ConsoleClipFragment;
import com.android.bc.player.consolefragment.ConsolePTZFragment;
import com.android.bc.player.consolefragment.ConsolePlaybackFragment;
import com.android.bc.player.consolefragment.ConsoleTalkFragment;

/**
 * Player screen fragment that supplies channels and player state to PlayerActivity. It hosts the
 * live and playback controllers and the console fragments, and listens for device, channel and
 * network changes.
 *
 * Player screen that shows channel streams in a grid of cells and hosts a console child fragment
 * (preview or doorbell). It tracks a console mode (LIVE or PLAYBACK) and, within LIVE, a sub mode
 * (MAIN, CLIP, TALK, PTZ, QUICK_REPLY).
 *
 * Player page that hosts both live preview and playback, switching which channels controller
 * drives the cells. Most command subscriptions are held only while the fragment is visible and are
 * dropped again in onFragmentInVisible.
 *
 * Hosts the player grid and switches between the preview and playback controllers. It keeps the
 * controlled channels, their observers, the selected stream (persisted in shared preferences) and
 * the console fragment in step.
 *
 * Player screen that swaps between the preview and playback channel controllers through
 * mCurrentChannelsController, and routes stream status, audio, frame and record callbacks to the
 * cell grid, the portrait bar and the landscape controller.
 *
 * This fragment hosts the live and playback player. It routes stream, device, talk, sleep and
 * network events to the preview and playback controllers and to the active console fragment.
 */
public class BCPlayerFragment extends BCFragment
        implements IPlayerChannelProvider,
        IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver,
        QuickReplyFragment.AddReplyMessageListener,
        ModeChangeListener {
    public static final int PAGE_CHANGED_DELAY = 500;
    private static final String TAG = "BCPlayerFragment";
    /**
     * Online-time tips that are showing right now. Each tip removes itself in its dismiss
     * listener, so the list only holds live tips, and onConfigurationChanged walks it to move
     * every tip to the offset for the new orientation.
     */
    private final List<PlayerOnlineTimeTip> timeTips = new ArrayList<>();

    /**
     * Posted 5000 ms after setRequestedOrientation forces an orientation, and hands rotation back
     * to the user setting so the screen can turn freely again. It does nothing while the fragment
     * is hidden. The FULLSCREEN action removes any pending run before it asks for landscape, so an
     * old timer cannot undo that request.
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

    private boolean mIsNeedRestartAfterCancel = false;
    private ActivityResultLauncher<Intent> loginResultLauncher;

    /**
     * Launchers must be registered while the fragment is being constructed, before it is created,
     * which is why this is a field initializer. A result code of 2 together with a logged-in
     * account calls goToCloud again, so the cloud flow resumes past the login gate. Any other
     * result only logs.
     */
    private final ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == 2
                                && AccountManager.getInstance().isLogin()) {
                            BCLog.d(TAG, "try login success");
                            goToCloud();
                        } else {
                            BCLog.e(TAG, "try login failed.");
                        }
                    });
    /**
     * Resumes the cloud flow after the email verification screen. RESULT_OK alone is not enough;
     * the account must also report a verified email, the same check goToCloud makes, so the
     * repeated call moves on to the device step instead of looping back here.
     */
    private final ActivityResultLauncher<Intent> emailLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK
                                && AccountManager.getInstance().isEmailVerified()) {
                            BCLog.d(TAG, "try email verified success");
                            goToCloud();
                        } else {
                            BCLog.e(TAG, "try email verified failed.");
                        }
                    });
    /**
     * UUIDs of devices whose cloud-view event was already saved during this fragment's life.
     * saveShowCloudEvent checks and fills it, so at most one event is recorded per device per
     * fragment instance.
     */
    private HashSet<String> hasShowCloudDevice = new HashSet<>();
    /**
     * Registered with TimeoutMonitor in onFragmentVisible and removed in onFragmentInVisible. On a
     * timeout it searches the visible channels for one whose device or channel equals the
     * monitored object. If it finds one, it shows a tip and returns true to claim the event. If
     * the object is not on screen, it returns false and leaves the event unclaimed.
     */
    private final TimeoutMonitor.TimeoutListener mDeviceTimeoutListener =
            new TimeoutMonitor.TimeoutListener() {
                @Override
                public boolean onTimeout(OnlineMonitored monitored) {
                    for (Channel channel : getVisibleChannels()) {
                        if (channel.getDevice().equals(monitored) || channel.equals(monitored)) {
                            // Devices that support the preview/replay limit get the auto-offline
                            // text. All others get the battery-and-traffic text.
                            int resId =
                                    channel.getDevice()
                                                    .isSupportPreviewReplayLimit()
                                            ? com.mcu.bralerex.R.string
                                                    .player_views_about_battery_auto_offline_message
                                            : com.mcu.bralerex.R.string
                                                    .player_views_about_battery_and_traffic_use_too_much_message;
                            String msg = Utility.getResString(resId);

                            // The tip is bound to the view lifecycle owner, not the fragment, so
                            // it follows the view's lifecycle.
                            final PlayerOnlineTimeTip tip =
                                    new PlayerOnlineTimeTip(
                                            requireContext(), getViewLifecycleOwner());
                            // The last argument is a vertical offset: 54 in landscape and 157 in
                            // portrait. onConfigurationChanged reapplies the same pair through
                            // updateLocation.
                            tip.showTip(
                                    msg,
                                    channel.getDevice().getName(),
                                    Utility.getIsLandscape() ? 54 : 157);
                            // Tracked so rotation can move the tip; the dismiss listener below
                            // removes it again.
                            timeTips.add(tip);
                            tip.setOnDismissListener(dialog -> timeTips.remove(tip));
                            tip.setListener(
                                    new PlayerOnlineTimeTip.HideTipListener() {
                                        @Override
                                        public void onContinueClick() {
                                            // Continue restarts monitoring of the same object and
                                            // increments delayCloseTimes on its online info. The
                                            // branches that follow only log whether this is the
                                            // first, second, or third-or-later extension; they
                                            // change nothing.
                                            TimeoutMonitor.getInstance().startMonitor(monitored);
                                            monitored.getOnlineInfo().delayCloseTimes++;

                                            BCLog.d(TAG, "20 min timeout, continue");
                                            if (monitored.getOnlineInfo().delayCloseTimes == 1) {
                                                BCLog.d(TAG, "20 min timeout, continue 1");

                                            } else if (monitored.getOnlineInfo().delayCloseTimes
                                                    == 2) {
                                                BCLog.d(TAG, "20 min timeout, continue 2");

                                            } else if (monitored.getOnlineInfo().delayCloseTimes
                                                    >= 3) {
                                                BCLog.d(TAG, "20 min timeout, continue 3");
                                            }
                                        }

                                        @Override
                                        public void onInteractTimeout() {
                                            // Called when the user does not answer before the
                                            // tip's own timer runs out. The decision passes to the
                                            // monitored object through onOnlineTimeout.
                                            monitored.onOnlineTimeout();
                                            BCLog.d(TAG, "20 min timeout, stop live");
                                        }
                                    });

                            return true;
                        }
                    }
                    return false;
                }
            };
    /**
     * Created lazily by getPlayerViewModel; read it through that method, never directly.
     */
    private PlayerViewModel playerViewModel;

    private LoadingDialog talkLoading;
    private View mPlayerDivider;
    private PlaybackSeekBar mPlayerProgressBar;
    private BCPlayerBar mPlayerBar;
    /**
     * Shows capture and record popups over the root view. onConfigurationChanged removes its view
     * so a popup placed for the old layout does not stay on screen.
     */
    private BCCaptureController mCaptureController;

    /*内层播放器控制器*/
    private BCPlayerController mPlayerController;

    /**
     * Channels shown by the grid, in cell order. getStreamList maps them to stream owners, so cell
     * index i is the i-th channel's stream. reloadControlChannels replaces the whole list, and it
     * detaches observers from the old list first because deleteChannelObservers reads this field.
     */
    private ArrayList<Channel> mControlChannels = new ArrayList<>();

    /**
     * Both channel controllers are built with this fragment as channel and state provider and live
     * as long as the fragment. Which one receives user actions depends only on
     * mCurrentChannelsController.
     */
    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);
    /**
     * One listener instance shared by every live and playback stream group of the controlled
     * channels. It is attached in addChannelObservers and detached in deleteChannelObservers.
     */
    private final StreamGroupListener streamListener = new StreamGroupListener();
    private LinearLayout mPreviewTipsLayout;
    private PopupWindow mProgressPopupWindow;
    private ProgressDialog mProgressDialog;

    /**
     * Stream to select on the next reload. It is set when the fragment goes invisible, before the
     * download page opens, by setCurrentItemWithIndex and by setNeedPreviewChannel. In
     * base-station mode its device also supplies the channel list, so it must be set before the
     * first reload there.
     */
    private ChannelStreamOwner mNeedSelectStream;
    private FrameLayout mStatusBarHolder;
    /**
     * Either mConsolePreviewFragment or mConsoleDoorbellFragment, whichever currently fills the
     * console container. It is swapped together with replaceWithFragment calls.
     */
    private ConsoleFragment mCurrentConsoleFragment;
    private ExpansionFragment mExpansionFragment;
    private ConsolePreviewFragment.GoToPreviewListFragmentDelegate mGoToPreviewListFragmentDelegate;
    private Runnable mPageChangeRunnable;
    /**
     * mPreviewController in LIVE mode, mPlaybackController in PLAYBACK. findViews sets it to the
     * preview controller, and after that only onConsoleModeChanged reassigns it. It is null until
     * findViews runs.
     */
    private IPlayerChannelsController mCurrentChannelsController;
    private final PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();
    private final PreviewObserver mPreviewObserver = new PreviewObserver();

    private final ChannelTalkStateObserver mChannelTalkStateObserver =
            new PlayerTalkStateObserver();

    private final BaseChannelStatusObserver mBaseChannelStatusObserver = new BaseChannelStatusObserver();
    /**
     * Two instances of one class let the unpaired-battery and low-battery command ids be
     * subscribed and unsubscribed separately.
     */
    private final BatteryLowDelegate mUnpairedBatteryDelegate = new BatteryLowDelegate();
    private final BatteryLowDelegate mLowBatteryDelegate = new BatteryLowDelegate();
    private final MobileInfoListener mMobileInfoListener = new MobileInfoListener();
    private final RealPlayListener mRealPlayListener = new RealPlayListener();
    private final FishEyeCfgListener mFishEyeCfgListener = new FishEyeCfgListener();
    private final RatioListener mRatioListener = new RatioListener();

    private final SleepModeReportListener mSleepStateListener = new SleepModeReportListener();
    /**
     * As with the battery delegates, one class backs two separately subscribed ids, the cloud
     * firmware and the cloud service command.
     */
    private final LatestCloudRomListener mCloudRomListener = new LatestCloudRomListener();
    private final LatestCloudRomListener mCloudServiceListener = new LatestCloudRomListener();
    private PlayerLandscapeLayoutController mLandscapeController;

    /**
     * Layout a double click returns to when it leaves single-cell mode. setScreenMode records it
     * each time it switches to ONE. initController starts it at FOUR, so a first double click from
     * ONE goes to four cells.
     */
    private PLAYER_DEF.SCREEN_MODE mScreenModeBeforeFullScreen;
    /**
     * Full-screen mask whose touch listener swallows every event, blocking the player while it is
     * visible.
     */
    private RelativeLayout mScreenTouchBlockMask;
    private ICallbackDelegate mSetFloodlightCallback;
    private View landHintBubble;

    /**
     * Both consoles are created up front. The preview console is added in initConsoleFragment; the
     * doorbell console is only added once a doorbell channel is seen.
     */
    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();
    private final ConsoleDoorbellFragment mConsoleDoorbellFragment = new ConsoleDoorbellFragment();
    private GoAlarmLiveListener mAlarmLiveListener;
    private ICallbackDelegate mRecordCallbackDelegate;

    /**
     * Every getIsWorkingFor method reads these two fields. They change through
     * onConsoleModeChanged and onLiveModeChanged, except that a web playback launch sets PLAYBACK
     * directly during console init.
     */
    private PLAYER_MODE.SUB_CONSOLE_MODE mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    private PLAYER_MODE.LIVE_SUB_MODE mLiveMode = PLAYER_MODE.LIVE_SUB_MODE.MAIN;

    private final PLAYER_MODE.PLAYBACK_SUB_MODE mPlaybackMode =
            PLAYER_MODE.PLAYBACK_SUB_MODE.MAIN;

    /**
     * True when the fragment was opened with OPEN_BASE_STATION_PLAYBACK. The channel list then
     * comes from mNeedSelectStream's device, and gotoLive does nothing.
     */
    private boolean mIsWorkingForBase = false;

    /** Set to true once the doorbell console fragment has to be set up. */
    private final MutableLiveData<Boolean> initDoorBeer = new MutableLiveData<>(false);

    /**
     * Index requested by setCurrentItemWithIndex while the fragment was not visible. -1 means none
     * is pending. onFragmentVisible applies it after reloading channels and then resets it to -1.
     */
    private int lastSelectedIndex = -1;

    /**
     * Either checker may be null when UserFeedbackManager creates none. Every use checks for null
     * first.
     */
    private CheckPreviewTimeHelper surveyTimeChecker;
    private CheckPreviewTimeHelper ratingTimeChecker;

    /** the delegate to receive HDD response. */
    private final ICallbackDelegate mHddCallbackDelegate = new ICallbackDelegate() {

        @Override
        public void resultCallback(Object sender, int msgId, Bundle bundle) {
            // A nonzero msgId is a failed response, and only successful ones refresh the view.
            if (msgId != 0) {
                return;
            }

            Channel currentChannel = getCurrentChannel();
            if (currentChannel == null) {
                Utility.showErrorTag();
                return;
            }

            Device currentDevice = currentChannel.getDevice();
            if (currentDevice == null) {
                Utility.showErrorTag();
                return;
            }

            // The subscription is global, so responses for devices other than the selected one are
            // dropped here.
            if (currentDevice != sender) {
                return;
            }

            // Rechecks the storage overlay, then lets the active controller refresh the device's
            // abilities.
            checkSdCardAndShowTips();
            mCurrentChannelsController.onDeviceAbilityChanged(currentDevice);
        }
    };

    /**
     * Built from the activity's ViewModelStore and factory, so any fragment of the same activity
     * that asks for PlayerViewModel gets this same instance, and it survives the fragment's view.
     */
    @Override
    public PlayerViewModel getPlayerViewModel() {
        if (playerViewModel == null) {
            playerViewModel =
                    new ViewModelProvider(
                                    requireActivity().getViewModelStore(),
                                    requireActivity().getDefaultViewModelProviderFactory(),
                                    requireActivity().getDefaultViewModelCreationExtras())
                            .get(PlayerViewModel.class);
        }

        return playerViewModel;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.android.bc.R.layout.player_fragment, container, false);
    }

    /**
     * Order matters. findViews builds mPlayerController, the bars and mCurrentChannelsController,
     * and the later steps dereference them. setListener, initController and initConsoleFragment
     * follow, and observeEvent comes last because it needs the view lifecycle owner.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        // Only a PlayerActivity host receives the providers; under any other host the fragment
        // runs without registering them.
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

    /**
     * Shows a one-time bubble pointing at the fullscreen button. It appears only in portrait, and
     * only when the selected channel's stored image ratio is at least 3.5555556. The KV flag is
     * written before the bubble is shown, so the hint is offered once per install.
     * onSelectedChannelChanged and RatioListener call this method, so it also removes a stale
     * bubble.
     */
    public void initLandscapeHint() {
        if (getContext() != null
                && !Utility.getIsLandscape()
                && !Global.INSTANCE
                        .getKv()
                        .getBoolean("KV_PLAYER_LANDSCAPE_HINTED", false)
                && getCurrentChannel() != null
                && getCurrentChannel().getImageRatioFromDB() >= 3.5555556F) {
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_LANDSCAPE_HINTED", true);
            View view = getView().findViewById(com.android.bc.R.id.player_toolbar_fullscreen_button);
            landHintBubble =
                    Bubble.INSTANCE.bubbleLandScape(
                            requireContext(),
                            view,
                            Bubble.HintOrientationGravity.TopRight,
                            Bubble.AttachedGravity.CENTER,
                            new Function0<Unit>() {
                                // The dismiss callback clears the reference so later checks see no
                                // bubble.
                                @Override
                                public Unit invoke() {
                                    landHintBubble = null;
                                    return null;
                                }
                            });
            // While the bubble is attached, switching to any console page other than the main one
            // removes it from its parent.
            ConsolePage.INSTANCE.observeForJava(
                    getLifecycle(),
                    consolePageEnum -> {
                        if (consolePageEnum != ConsolePageEnum.ConsolePage
                                && landHintBubble != null
                                && landHintBubble.getParent() != null) {
                            ViewParent viewParent = landHintBubble.getParent();
                            if (viewParent instanceof ViewGroup) {
                                ((ViewGroup) viewParent).removeView(landHintBubble);
                            }
                        }
                        return null;
                    });
        } else if (landHintBubble != null
                && landHintBubble.getParent() != null
                && getCurrentChannel() != null
                && getCurrentChannel().getImageRatioFromDB() < 3.5555556F) {
            // The newly selected channel is narrower than the threshold, so a bubble that is still
            // attached no longer applies and is taken down.
            ViewParent viewParent = landHintBubble.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(landHintBubble);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize the flow of console pages.
        ConsolePage.INSTANCE.consoleFlowInit(getLifecycle());
        // Observe changes in the 'initDoorBeer' flag.
        initDoorBeer.observe(
                getViewLifecycleOwner(),
                isInit -> {
                    // If 'initDoorBeer' is true and 'mConsoleDoorbellFragment' hasn't been added yet, initialize the doorbell console fragment.
                    if (isInit && !mConsoleDoorbellFragment.isAdded()) {
                        initDoorBellConsoleFragment();
                    }
                });

        // Observed with the fragment itself as owner, not the view owner. False values are
        // ignored. A true value reloads the channel list on the next pass of the UI queue instead
        // of inside the event callback.
        LiveEventBus.get("KEY_BRALEREX_STREAM_GROUP_RESET", Boolean.class)
                .observe(
                        this,
                        aBoolean -> {
                            if (!aBoolean) return;
                            mUIHandler.post(BCPlayerFragment.this::reloadControlChannels);
                        });
    }

    /**
     * Both flows are collected only while the view lifecycle is active. A successful decryption
     * passes the presenter's current decrypt index to the playback controller as the selected
     * file. The encrypted-file flow drives the seek bar and both tool bars.
     */
    private void observeEvent() {
        FlowUtilKt.collectFlowInLifecycleOwner(
                getPlayerViewModel().getEncryptPresenter().getDecryptEvent(),
                getViewLifecycleOwner(),
                event -> {
                    if (event instanceof HomeBaseDecryptEvent.Success) {
                        mPlaybackController.setSelectedFile(
                                getPlayerViewModel()
                                        .getEncryptPresenter()
                                        .getCurrentDecryptIndex());
                    }
                    return null;
                });

        FlowUtilKt.collectFlowInLifecycleOwner(
                getPlayerViewModel().getFileInfoDelegate().isCurrentFileEncrypted(),
                getViewLifecycleOwner(),
                isEncrypted -> {
                    // An encrypted file resets progress to 0 and disables seeking and both bars; a
                    // clear file enables them again.
                    if (isEncrypted) {
                        mPlayerProgressBar.setProgress(0f);
                    }
                    mPlayerProgressBar.setEnabled(!isEncrypted);
                    if (mLandscapeController != null) {
                        mLandscapeController.setBarEnableWithEncrypted(isEncrypted);
                    }
                    if (mPlayerBar != null) {
                        mPlayerBar.setBarEnableWithEncrypted(isEncrypted);
                    }
                    return null;
                });
    }

    /**
     * Each checker, when present, records a success with UserFeedbackManager and then releases
     * itself. onDestroy also asks the rating checker whether it succeeded before it shows the
     * rating prompt.
     */
    private void handlePreviewChecker() {
        surveyTimeChecker = UserFeedbackManager.INSTANCE.createPreviewTimeChecker(false);
        ratingTimeChecker = UserFeedbackManager.INSTANCE.createPreviewTimeChecker(true);

        if (surveyTimeChecker != null) {
            surveyTimeChecker.setOnSuccess(
                    () -> {
                        UserFeedbackManager.INSTANCE.recordPreviewSuccess(false);
                        surveyTimeChecker.release();
                        return null;
                    });
        }

        if (ratingTimeChecker != null) {
            ratingTimeChecker.setOnSuccess(
                    () -> {
                        UserFeedbackManager.INSTANCE.recordPreviewSuccess(true);
                        ratingTimeChecker.release();
                        return null;
                    });
        }
    }

    /**
     * Uses postValue so the call works from any thread. The current LiveData value blocks a second
     * post while one is pending, and the observer in onViewCreated then adds the doorbell console
     * once.
     */
    private void checkDoorBellConsoleInit(Channel channel) {
        if (channel != null
                && channel.getChannelIsdoorbellAndNoVideoLoss()
                && !mConsoleDoorbellFragment.isAdded()
                && !Boolean.TRUE.equals(initDoorBeer.getValue())) {
            initDoorBeer.postValue(true);
        }
    }

    /**
     * The result callback is created on first use and reused. postAsync runs the remote call and
     * delivers its result for command id 2231 to that callback. Error 0 stays silent, 1010 gets
     * its own toast, and any other nonzero code shows the generic failure toast.
     */
    public void setFloodlight(boolean enabled) {
        Channel channel = getCurrentChannel();

        if (channel == null) {
            BCLog.d("BCPlayerFragment", "channel == null: ");
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }

        if (channel.getDevice() == null) {
            BCLog.d("BCPlayerFragment", "device == null: ");
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }

        if (mSetFloodlightCallback == null) {
            mSetFloodlightCallback = (sender, errCode, bundle) -> {
                // 1010: the device battery is too low for the floodlight
                if (errCode == 1010) {
                    BCLog.e("BCPlayerFragment", "setFloodlight low battery");
                    BCToast.showToast(getContext(),
                            com.mcu.bralerex.R.string.device_low_battery_nonsupport_daylight_lamp_tip);
                } else if (errCode != 0) {
                    BCLog.e("BCPlayerFragment", "setFloodlight fail: " + errCode);
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                }
            };
        }
        channel.postAsync(() -> channel.remoteFloodlightManual(enabled),
            2231, mSetFloodlightCallback);
    }

    /**
     * Forwards at most one launch flag to the preview console, checked in the order base station,
     * immediate playback, web playback. Only the web flag also sets mConsoleMode to PLAYBACK here
     * and switches the stream toast state, before any back-stack change reports it.
     */
    private void initConsoleFragment() {
        if (getArguments() != null && getArguments().getBoolean("OPEN_BASE_STATION_PLAYBACK", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("OPEN_BASE_STATION_PLAYBACK", true);
            mConsolePreviewFragment.setArguments(bundle);
        } else if (getArguments() != null && getArguments().getBoolean("OPEN_PLAYBACK_RIGHT_NOW", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("OPEN_PLAYBACK_RIGHT_NOW", true);
            mConsolePreviewFragment.setArguments(bundle);
        } else if (getArguments() != null && getArguments().getBoolean("OPEN_PLAYBACK_FROM_WEB", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("OPEN_PLAYBACK_FROM_WEB", true);
            mConsolePreviewFragment.setArguments(bundle);
            mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK;
            if (mPlayerBar != null) {
                mPlayerBar.updateStreamToastState(true);
            }
        }
        addFragmentToContainer(getChildFragmentManager(),
                com.android.bc.R.id.player_console_container, mConsolePreviewFragment);
        // Listens for later pushes and pops of console sub-pages; ConsoleStateChangeListener turns
        // those into mode callbacks.
        getChildFragmentManager().addOnBackStackChangedListener(new ConsoleStateChangeListener());

        mCurrentConsoleFragment = mConsolePreviewFragment;
    }

    /**
     * Same flag handling as initConsoleFragment without the base-station flag. If a console
     * already exists it replaces itself with the doorbell console; otherwise the doorbell console
     * is added straight into the container.
     */
    private void initDoorBellConsoleFragment() {
        // The doorbell console reports quick-reply additions back to this fragment.
        mConsoleDoorbellFragment.setAddReplyMessageListener(this);

        if (getArguments() != null && getArguments().getBoolean("OPEN_PLAYBACK_RIGHT_NOW", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("OPEN_PLAYBACK_RIGHT_NOW", true);
            mConsoleDoorbellFragment.setArguments(bundle);
        } else if (getArguments() != null && getArguments().getBoolean("OPEN_PLAYBACK_FROM_WEB", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("OPEN_PLAYBACK_FROM_WEB", true);
            mConsoleDoorbellFragment.setArguments(bundle);
            mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK;
            if (mPlayerBar != null) {
                mPlayerBar.updateStreamToastState(true);
            }
        }

        if (mCurrentConsoleFragment != null) {
            mCurrentConsoleFragment.replaceWithFragment(
                    mConsoleDoorbellFragment,
                    false,
                    -1
            );
        } else {
            addFragmentToContainer(
                    getChildFragmentManager(),
                    com.android.bc.R.id.player_console_container,
                    mConsoleDoorbellFragment
            );
        }

        mCurrentConsoleFragment = mConsoleDoorbellFragment;
    }

    /**
     * In landscape the storage tip is rechecked only outside live mode. In portrait the selected
     * cell's storage overlay is cleared, because checkSdCardAndShowTips only shows it in landscape
     * playback.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            if (!getIsWorkingForLive()) {
                checkSdCardAndShowTips();
            }
        } else {
            mPlayerController.updateHddErrorStatus(
                    mPlayerController.getSelectedCellIndex(), false, false, "", "");
        }
        mCaptureController.removeView();
        onOrientationChanged(isLandscape);
        // Tips are repositioned from Utility.getIsLandscape, not from newConfig, using the same
        // 54/157 pair as the timeout listener.
        for (PlayerOnlineTimeTip tip : timeTips) {
            tip.updateLocation(Utility.getIsLandscape() ? 54 : 157);
        }
    }

    /**
     * Tears down what outlives visibility: the network observer, the HDD, base-status and record
     * subscriptions from setListener, the three controllers, the alarm-live listener and both
     * dialogs. A rating checker that succeeded triggers the rating prompt before it is released.
     */
    @Override
    public void onDestroy() {
        GlobalApplication.getInstance().removeNetworkObserver(this);
        CmdSubscriptionCenter.unsubscribe(mHddCallbackDelegate);
        CmdSubscriptionCenter.unsubscribe(mBaseChannelStatusObserver);
        if (mRecordCallbackDelegate != null) {
            CmdSubscriptionCenter.unsubscribe(mRecordCallbackDelegate);
        }
        if (mLandscapeController != null) {
            mLandscapeController.onDestroy();
        }
        if (mPreviewController != null) {
            mPreviewController.onDestroy();
        }
        if (mPlaybackController != null) {
            mPlaybackController.onDestroy();
        }

        BaseActivity.removeGoToAlarmLiveListener(mAlarmLiveListener);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (null != talkLoading) {
            talkLoading.dismiss();
        }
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
     * Returns true whenever the press is handled here. The order is: a BCFragment stacked above
     * this one gets first say, then landscape returns to portrait, a showing progress dialog
     * swallows the press, and a console sub-page pops back to live. Only from the live root does
     * the activity go to main, and false is returned.
     */
    @Override
    public boolean onBackPressed() {
        // Let the topmost BCFragment above this one handle the back press first
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            List<Fragment> list = manager.getFragments();
            if (!Utility.isEmpty(list)) {
                // Walks the fragment list from the last entry downwards and stops when it reaches
                // this fragment. The first BCFragment found above decides the result.
                for (int i = 1; i < list.size(); i++) {
                    Fragment fragment = list.get(list.size() - i);
                    if (fragment == this) {
                        break;
                    }
                    if (fragment instanceof BCFragment) {
                        return ((BCFragment) fragment).onBackPressed();
                    }
                }
            }
        }

        if (Utility.getIsLandscape()) {
            onLandscapeBackClick();
            return true;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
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
     * The selected page covers stream indices pageIndex*cellCount up to (pageIndex+1)*cellCount-1.
     * With four cells per page, page 1 covers indices 4 to 7, and on a partly filled last page the
     * indices past the list end are skipped. The result is empty while the fragment is not
     * visible.
     */
    public List<Channel> getVisibleChannels() {
        ArrayList<Channel> ret = new ArrayList<>();
        if (this.isVisible()) {
            List<ChannelStreamOwner> streams = this.getStreamList();
            int cellCount = mPlayerController.getCellsCountPerPage();
            int pageIndex = mPlayerController.getSelectedPageIndex();
            for (int i = pageIndex * cellCount; i < (pageIndex + 1) * cellCount; i++) {
                if (i < 0 || i >= streams.size()) {
                    continue;
                }
                Channel channel = streams.get(i).getChannel();
                if (channel != null) {
                    ret.add(channel);
                }
            }
        }
        return ret;
    }

    /**
     * Same page window as getVisibleChannels, but it returns the stream owners themselves.
     */
    public List<ChannelStreamOwner> getVisibleStream() {
        ArrayList<ChannelStreamOwner> ret = new ArrayList<>();
        if (this.isVisible()) {
            List<ChannelStreamOwner> streams = this.getStreamList();
            int cellCount = mPlayerController.getCellsCountPerPage();
            int pageIndex = mPlayerController.getSelectedPageIndex();
            for (int i = pageIndex * cellCount; i < (pageIndex + 1) * cellCount; i++) {
                if (i < 0 || i >= streams.size()) {
                    continue;
                }
                ChannelStreamOwner stream = streams.get(i);
                if (stream != null) {
                    ret.add(stream);
                }
            }
        }
        return ret;
    }

    /**
     * Gate used by StreamGroupListener. -1 from getIndexOfStream means the group belongs to no
     * controlled channel. A group on another page also returns false, so its callbacks are
     * ignored.
     */
    private boolean isVisibleStream(StreamGroup<?> stream) {
        int index = this.getIndexOfStream(stream);
        if (index == -1) {
            return false;
        }
        if (mPlayerController != null) {
            int cellCount = mPlayerController.getCellsCountPerPage();
            int pageIndex = mPlayerController.getSelectedPageIndex();
            return index >= pageIndex * cellCount && index < (pageIndex + 1) * cellCount;
        } else {
            return false;
        }
    }

    /**
     * Saves the event once per device UUID. The parameter is 1 when the cloud red dot has already
     * been hidden and 0 otherwise.
     */
    @Override
    public void saveShowCloudEvent() {
        Device device = getCurrentDevice();
        if (device != null && !hasShowCloudDevice.contains(device.getDeviceUUid())) {
            HashMap<String, Object> param = new HashMap<>();
            param.put(EventListManager.AppEventParameter.cloud_state_red_or_not.name(),
                    Global.INSTANCE.getKv().getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false) ? 1 : 0);
            BCEvent.INSTANCE.save(EventListManager.AppEventType.State.name(),
                    EventListManager.AppEventID.player_cloud_view.name(), "02_01_0003", param);
            hasShowCloudDevice.add(device.getDeviceUUid());
        }
    }

    /**
     * Asks StreamManager for the owners of mControlChannels on every call. Indices from one call
     * line up with cell indices only while mControlChannels is unchanged.
     */
    @Override
    public List<ChannelStreamOwner> getStreamList() {
        return StreamManager.INSTANCE.getChannelStream(mControlChannels);
    }

    @Override
    public ChannelStreamOwner getStreamWithIndex(int i) {
        List<ChannelStreamOwner> list = getStreamList();
        if (i >= 0 && i < list.size()) {
            return list.get(i);
        }
        return null;
    }

    /**
     * Always a one-element list; the element is null when no stream is selected.
     */
    @Override
    public List<ChannelStreamOwner> getCurrentStream() {
        ArrayList<ChannelStreamOwner> list = new ArrayList<>();
        ChannelStreamOwner stream = getSelectedStream();
        list.add(stream);
        return list;
    }

    @Override
    public ChannelStreamOwner getSelectedStream() {
        return getStreamWithIndex(mPlayerController.getSelectedCellIndex());
    }

    @Override
    public Channel getChannelAtIndex(int i) {
        List<ChannelStreamOwner> list = getStreamList();
        if (i >= 0 && i < list.size()) {
            return list.get(i).getChannel();
        }
        return null;
    }

    /**
     * Null before findViews has built mPlayerController, or when the selected cell has no channel.
     */
    @Override
    public Channel getCurrentChannel() {
        if (mPlayerController == null) {
            return null;
        }
        return getChannelAtIndex(mPlayerController.getSelectedCellIndex());
    }

    @Override
    public List<Channel> getCurrentChannels() {
        ArrayList<Channel> list = new ArrayList<>();
        Channel channel = getCurrentChannel();
        if (channel != null) {
            list.add(channel);
        }
        return list;
    }

    @Override
    public Device getCurrentDevice() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            return null;
        }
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

    /**
     * Queues one popBackStack per entry, which returns the console to its bottom page. When the
     * stack empties, ConsoleStateChangeListener reports the mode change named by the last entry.
     * Nothing happens while the fragment is detached or working for a base station.
     */
    @Override
    public void gotoLive() {
        if (!isAdded()) {
            return;
        }
        if (mIsWorkingForBase) {
            return;
        }

        if (Utility.getIsLandscape()) {
            mLandscapeController.updateViews();
        }
        try {
            int count = getChildFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    getChildFragmentManager().popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the console stack first and opens the PTZ page 50 ms later, after the queued pops.
     */
    @Override
    public void gotoPTZ() {
        if (!getIsWorkingForPTZ()) {
            mConsolePreviewFragment.backToBottomFragment();
            mUIHandler.postDelayed(mConsolePreviewFragment::goToPTZFragment, 50L);
        }
    }

    @Override
    public boolean getIsWorkingForLive() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    }

    /**
     * Live root means LIVE mode with no sub-page open. onBackPressed uses it to choose between
     * returning to live and leaving the player.
     */
    @Override
    public boolean getIsLiveInRoot() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.MAIN;
    }

    @Override
    public boolean getIsWorkingForPlayback() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK;
    }

    @Override
    public String getDeviceModeName() {
        // Empty string when no device is selected.
        return getCurrentDevice() == null ? "" : getCurrentDevice().getModelName();
    }

    @Override
    public boolean getIsWorkingForClip() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.CLIP;
    }

    @Override
    public boolean getIsWorkingForTalk() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.TALK;
    }

    @Override
    public boolean getIsWorkingForPTZ() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.PTZ;
    }

    @Override
    public boolean getIsWorkingForQuickReply() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE
                && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.QUICK_REPLY;
    }

    @Override
    public PLAYER_DEF.SCREEN_MODE getScreenMode() {
        return mPlayerController.getScreenMode();
    }

    /**
     * Applies a grid layout. Layouts larger than needed are refused: with at most one stream no
     * multi-cell layout, with at most four nothing above four cells, with at most nine nothing
     * above nine. For example, three streams and a target whose count is 9 fail the second test
     * and return unchanged.
     */
    @Override
    public void setScreenMode(PLAYER_DEF.SCREEN_MODE target) {
        PLAYER_DEF.SCREEN_MODE origin = getScreenMode();
        if (origin == target) {
            return;
        }

        int streamCount = getStreamList().size();
        if ((streamCount <= 1 && target.count > 1)
                || (streamCount <= 4 && target.count > 4)
                || (streamCount <= 9 && target.count > 9)) {
            return;
        }

        // When the active controller refuses layout changes, single-cell ONE is still allowed.
        if (!mCurrentChannelsController.acceptChangeScreenMode()) {
            if (PLAYER_DEF.SCREEN_MODE.ONE != target) {
                return;
            }
        }

        // Entering ONE records the layout to return to and lets the fisheye button show. Leaving
        // ONE hides that button, closes talk and dismisses the image-detect dialog.
        if (PLAYER_DEF.SCREEN_MODE.ONE == target) {
            mScreenModeBeforeFullScreen = origin;
            setForceHideFishEyeButton(false);
            if (mPlayerBar != null) {
                mPlayerBar.updateBarState();
            }
            if (mLandscapeController != null) {
                mLandscapeController.updateViews();
            }
        } else {
            Log.d("BCPlayerFragment", "setScreenMode: close drag button");
            setForceHideFishEyeButton(true);
            getTalkController().closeTalk();
            ImageDetectTypeDialog.Builder.dimiss();
        }

        // The controller hears about the change before the player switches layouts and again
        // after, so it sees both the old layout and the applied one.
        mCurrentChannelsController.onScreenModeWillChange(origin, target);
        if (mPlayerController != null) {
            mPlayerController.setScreenMode(target);
            BCPlayerCell cell = mPlayerController.mPlayer.getSelectedCell();
            if (mPlayerBar != null && cell != null) {
                mPlayerBar.checkCurrentBarMode(target, getCurrentChannel(),
                    cell.isMaskVisible(), cell.getDisplayHeight());
            }
        }
        // Persisted under the same key initController reads, so the next visit restores this
        // layout.
        Utility.setShareFileData(getActivity(), "ChChoose_Mode", target.value);
        mCurrentChannelsController.onScreenModeDidChanged(origin, target);

        if (!Utility.getIsLandscape()) {
            mPlayerBar.setTopPanelMomentaryVisible();
        }
        if (mPlayerBar != null) {
            mPlayerBar.updateStreamLayout();
        }

        if (mLandscapeController != null) {
            mLandscapeController.updateLiveStreamButtonState();
        }

        // A new layout changes which streams are on the page, so the controller recalculates its
        // visible channels.
        onVisibleChannelsChanged();
    }

    /**
     * Set whether to forcibly hide the fisheye button.
     */
    public void setForceHideFishEyeButton(boolean isForceHide) {
        // Hiding also deselects drag mode in both bars, so drag mode never stays on without its
        // button.
        if (mPlayerBar != null) {
            mPlayerBar.setForceHideFishEyeButton(isForceHide);
            if (isForceHide) {
                mPlayerBar.setDragModeSelected(false);
            }
        }
        if (mLandscapeController != null) {
            mLandscapeController.setIsForceCloseDragButton(isForceHide);
            if (isForceHide) {
                mLandscapeController.setDragModeSelected(false);
            }
        }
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

    /**
     * Only streams on the current page count. Returns false at the first one whose preview status
     * is -2, -8 or -3, which the data source shows as opening, opening and open. Every other
     * status counts as closed, and a page with no streams returns true.
     */
    @Override
    public boolean getIsAllLiveClose() {
        int pageIndex = getCurrentPageIndex();
        int cellCountPerPage = getCellsCountPerPage();
        List<ChannelStreamOwner> streams = getStreamList();
        boolean isAllClose = true;
        // traverse all of the live streams
        for (int i = 0; i < streams.size(); ++i) {
            ChannelStreamOwner stream = streams.get(i);
            LiveStreamGroup liveStream = stream.getLiveStream();
            // only for current page
            if (i < pageIndex * cellCountPerPage || i >= (pageIndex + 1) * cellCountPerPage) {
                continue;
            }
            int previewStatus = liveStream.getPreviewStatus();

            if (previewStatus == -2
                    || previewStatus == -8
                    || previewStatus == -3) {
                isAllClose = false;
                break;
            }
        }
        return isAllClose;
    }

    /**
     * Paused streams count as closed whatever their status. Statuses 2, 7 and 6, shown by the data
     * source as opening, opening and open, make the page not closed.
     */
    @Override
    public boolean getIsAllPlaybackClose() {
        int pageIndex = getCurrentPageIndex();
        int cellCountPerPage = getCellsCountPerPage();
        List<ChannelStreamOwner> streams = getStreamList();
        boolean isAllClose = true;
        // traverse all of the playback streams
        for (int i = 0; i < streams.size(); ++i) {
            ChannelStreamOwner stream = streams.get(i);
            PlaybackStreamGroup playback = stream.getPlaybackStream();
            // only for current page
            if (i < pageIndex * cellCountPerPage || i >= (pageIndex + 1) * cellCountPerPage) {
                continue;
            }

            PLAYBACK_DEF.PLAYBACK_STATE playbackSDKState = playback.getSDKState();
            if (playbackSDKState == PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED) {
                continue;
            }
            int playbackStatus = playback.getPlaybackStatus();
            if (playbackStatus == 2
                    || playbackStatus == 7
                    || playbackStatus == 6) {
                isAllClose = false;
                break;
            }
        }
        return isAllClose;
    }

    @Override
    public void showPlayerTouchBlockMask() {
        // Closes the bar's popups first so none stays above the mask.
        mPlayerBar.hidePopupWindows();
        mScreenTouchBlockMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void playerBarSwitchBaseMode(boolean isBaseMode) {
        mPlayerBar.switchBaseMode(isBaseMode);
        mLandscapeController.switchBaseMode(isBaseMode);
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
        // Created on first request with its cancel button hidden, then reused until onDestroy
        // dismisses it.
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

    /**
     * The divider and the seek bar swap visibility. Progress is read from the playback controller
     * only on the hidden-to-visible change, so repeated calls while the bar is shown do not move
     * it.
     */
    @Override
    public void onProgressVisibilityUpdated(boolean visible) {
        if (Utility.getIsLandscape()) {
            // Always hide in landscape
            mPlayerProgressBar.setVisibility(View.GONE);
            return;
        }
        if (visible) {
            mPlayerDivider.setVisibility(View.INVISIBLE);
            // only set the progress when the bar becomes visible
            if (mPlayerProgressBar.getVisibility() != View.VISIBLE
                    && !Utility.getIsLandscape()) {
                mPlayerProgressBar.setVisibility(View.VISIBLE);
                mPlayerProgressBar.setProgress(mPlaybackController.getCurrentFilePlayProgress());
            }
        } else {
            mPlayerDivider.setVisibility(View.VISIBLE);
            mPlayerProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds seek-bar markers keyed by position in percent of the selected file. For a file from
     * 10:00:00 to 10:10:00, that is 600000 ms, an alarm starting at 10:03:00 gives 180000 / 600000
     * * 100 = 30. An empty list or an HDD error clears all markers; a missing selected file leaves
     * them as they are.
     */
    @Override
    public void onProgressAlarmUpdated() {
        BCLog.d("BCPlayerFragment", "onProgressAlarmUpdated");
        List<RemoteFileInfo> fileList = mPlaybackController.getAllAlarmFiles();
        if (fileList == null || fileList.isEmpty() || mPlaybackController.isHddError()) {
            BCLog.d("BCPlayerFragment", "onProgressAlarmUpdated: allAlarmFiles is empty");
            mPlayerProgressBar.setAlarmProgress(new HashMap<Float, Long>());
            return;
        }

        RemoteFileInfo currentFile = mPlaybackController.getCurrentSelectedFile();
        if (currentFile == null) {
            BCLog.e("BCPlayerFragment", "onProgressAlarmUpdated: currentFile is null");
            return;
        }

        long searchType = mPlaybackController.getCurrentSelectedType();

        Calendar startTime = currentFile.getFileStartTime();
        Calendar endTime = currentFile.getFileEndTime();
        long fileDuration = endTime.getTimeInMillis() - startTime.getTimeInMillis();
        // Map<ratio, type>
        HashMap<Float, Long> alarmMap = new HashMap<>();
        for (RemoteFileInfo file : fileList) {
            float ratio = ((file.getFileStartTime().getTimeInMillis() -
                    startTime.getTimeInMillis()) * 1.0f) / fileDuration * 100.0f;
            // Alarms that start outside the selected file's span are skipped.
            if (ratio < 0 || ratio > 100) {
                continue;
            }

            // Only files whose type bits overlap the selected search type are marked. Two
            // different types at the same position collapse to -1, while the same type twice keeps
            // its value.
            if ((file.getFileType() & searchType) != 0) {
                Long type = alarmMap.get(ratio);
                if (type != null && type != file.getFileType()) {
                    alarmMap.put(ratio, -1L);
                } else {
                    alarmMap.put(ratio, file.getFileType());
                }
            }
        }
        mPlayerProgressBar.setAlarmProgress(alarmMap);
    }

    @Override
    public void onPlayerProgressUpdated(int progress) {
        mPlayerProgressBar.setProgress(progress);
    }

    @Override
    public void onCaptureSaved(List<String> files) {
        // Default anchor is 10 dp from the left and 230 dp above the screen bottom. In portrait it
        // moves to the divider line's window y plus dp_10, which puts the popup just under the
        // player.
        float x = Utility.dip2px(10.0F);
        float y = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(230.0F);

        if (!Utility.getIsLandscape()) {
            View parentView = getView();
            if (parentView != null) {
                View divider = parentView.findViewById(com.android.bc.R.id.player_divider_line);
                if (divider != null) {
                    int location[] = new int[2];
                    divider.getLocationInWindow(location);
                    // the y is just below the divider line's top
                    y = location[1] + Utility.getResDimention(com.bc.library.R.dimen.dp_10);
                }
            }
        }
        showCaptureOrRecordPopup(x, y, false, files);
    }

    @Override
    public void onRecordSaved(List<String> files) {
        // Recording stops in the active controller before anything else, even when no file turns
        // out to qualify.
        mCurrentChannelsController.forceStopRecord();
        boolean hasFile = false;
        for (String path : files) {
            File fi = new File(path);
            BCLog.d("BCPlayerFragment", "onRecordSaved, file length " + fi.length());
            if (fi.exists() && fi.length() > 1024) {
                // very small files don't count as saved
                hasFile = true;
                break;
            }
        }
        if (!hasFile) {
            // No file, don't show popup
            BCLog.e("BCPlayerFragment", "onRecordSaved, no file saved");
            return;
        }

        float x = Utility.dip2px(10.0F);
        float y = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(230.0F);

        if (!Utility.getIsLandscape()) {
            View parentView = getView();
            if (parentView != null) {
                View divider = parentView.findViewById(com.android.bc.R.id.player_divider_line);
                if (divider != null) {
                    int location[] = new int[2];
                    divider.getLocationInWindow(location);
                    // the y is just below the divider line's top
                    y = location[1] + Utility.getResDimention(com.bc.library.R.dimen.dp_10);
                }
            }
        }
        showCaptureOrRecordPopup(x, y, true, files);
    }

    @Override
    public void onRecoveryViewTransform() {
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
     * Returns the seek bar's top and bottom y in window coordinates. A top of 800 and a height of
     * 40 give {800, 840}.
     */
    @Override
    public int[] getProgressBarLocation() {
        int[] result = new int[2];
        int[] progressBarLocation = new int[2];
        mPlayerProgressBar.getLocationInWindow(progressBarLocation);
        int top = progressBarLocation[1];
        int bottom =  progressBarLocation[1] + mPlayerProgressBar.getHeight();
        result[0] = top;
        result[1] = bottom;
        return result;
    }

    @Override
    public int getConsoleHeight() {
        // 0 when no console exists or its view has not been created yet.
        if (mCurrentConsoleFragment == null) {
            return 0;
        }
        View view = mCurrentConsoleFragment.getView();
        if (view == null) {
            return 0;
        }
        return view.getHeight();
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE bcNetType) {
        // Posted to the UI handler, so the controller update and the redraw of every cell run on
        // the handler's thread.
        mUIHandler.post(() -> {
            mCurrentChannelsController.onNetworkChanged(bcNetType);
            mPlayerController.updateAllCells();
        });
    }

    /**
     * Only the first file is used. The thumbnail is the current playback or preview bitmap of the
     * selected stream, rotated 270 degrees when its frame reports rotate 1. The selected cell's
     * rect in window coordinates goes into the item together with the file path.
     */
    private void showCaptureOrRecordPopup(float x, float y, boolean isRecord, List<String> files) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        if (res == null) {
            return;
        }
        String filePath = null;
        if (files != null && files.size() > 0) {
            // Get first file
            filePath = files.get(0);
        }
        // rect of the selected cell
        int location[] = new int[4];
        mPlayerController.getPlayerSelectedCellRectInWindow(location);
        Log.d("BCPlayerFragment", "showCaptureOrRecordPopup: " + filePath);
        ChannelStreamOwner streamOwner = getSelectedStream();
        if (streamOwner == null) {
            return;
        }
        Bitmap bitmap;
        if (getIsWorkingForPlayback()) {
            bitmap = streamOwner.getPlaybackBitmap();
            if (streamOwner.getPlaybackFrame() != null && streamOwner.getPlaybackFrame().getRotate() == 1) {
                bitmap =  BitmapUtils.rotate(bitmap, 270, 0.0F, 0.0F);
            }
        } else {
            bitmap = streamOwner.getPreviewBitmap();
            if (streamOwner.getPreviewFrame() != null && streamOwner.getPreviewFrame().getRotate() == 1) {
                bitmap =  BitmapUtils.rotate(bitmap, 270, 0.0F, 0.0F);
            }
        }
        List<BCCaptureController.CaptureItem> data = Collections.singletonList(
                new BCCaptureController.CaptureItem(filePath, new BitmapDrawable(res, bitmap), location));
        if (isRecord) {
            mCaptureController.showRecordPopup(data, (ViewGroup) getView(), x, y);
        } else {
            mCaptureController.showCapturePopup(data, (ViewGroup) getView(), x, y);
        }
    }

    /**
     * Must run after findViews, because it sets the layout on mPlayerController. The saved-layout
     * key is the one setScreenMode writes. Any layout other than ONE starts with the fisheye
     * button hidden, the same rule setScreenMode applies.
     */
    private void initController() {
        // Initial binocular share file state
        Utility.setShareFileData(getActivity(), "SHARE_FILE_KEY_SELECTED_BINOCULAR", false);

        Bundle bundle = getArguments();
        // Base-station mode is fixed here for the fragment's life.
        mIsWorkingForBase = bundle != null && bundle.getBoolean("OPEN_BASE_STATION_PLAYBACK");

        // Get the last screen mode and set to the controller.
        PLAYER_DEF.SCREEN_MODE mode = PLAYER_DEF.SCREEN_MODE.getEnumByValue((Integer) Utility.getShareFileData(
                getContext(),
                "ChChoose_Mode",
                PLAYER_DEF.SCREEN_MODE.DEFAULT.value));
        mPlayerController.setScreenMode(mode);
        mScreenModeBeforeFullScreen = PLAYER_DEF.SCREEN_MODE.FOUR;

        if (mode != PLAYER_DEF.SCREEN_MODE.ONE) {
            Log.d("BCPlayerFragment", "initController: close drag button");
            setForceHideFishEyeButton(true);
        }
        // Lets the playback controller report file info to the shared view model, which feeds the
        // encrypted-file flow in observeEvent.
        mPlaybackController.addFileDelegate(getPlayerViewModel().getFileInfoDelegate());
    }

    /**
     * Returns early when detached or when there is no view; mPlayerController and the bars then
     * stay null. Otherwise it builds, in order, the player controller with this fragment's data
     * source and delegate, the capture popup, the portrait bar with its action switch, and the
     * landscape controller. It then wires the touch handling and the seek bar.
     */
    private void findViews() {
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
                // Low-resolution files are turned away with a toast before the share screen, and
                // the popup is closed.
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
                rootView.removeView(rootView.getChildAt(rootView.getChildCount() - 1));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Set different mime type ,depending on the file to be added
                shareIntent.setType(isVideoOrPic ? "video/*" : "image/*");
                // Get the URI by CaptureSaveUtils
                Uri fileUri;
                // Pictures already registered with CaptureSaveUtils are shared by their stored
                // URI. Videos and unregistered files go through the FileProvider with read and
                // write grants, so the receiving app can open the file.
                if (!isVideoOrPic && CaptureSaveUtils.INSTANCE.hasUri(filePath)) {
                    fileUri = CaptureSaveUtils.INSTANCE.getUri(filePath);
                } else {
                    //The data stream that needs to specify temporary access rights
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (getActivity() == null)return;
                    fileUri = FileProvider.getUriForFile(getActivity(),
                            "com.mcu.bralerex.fileProvider", new File(filePath));
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                getActivity().startActivity(Intent.createChooser(shareIntent, "Share to"));
            }

            @Override
            public void goToAlbumFragment(List<String> fileList) {
                mCaptureController.removeView();

                if (fileList == null || fileList.size() < 1 || getContext() == null) {
                    return;
                }
                String filePath = fileList.get(0);
                // A .mp4 ending opens the video viewer; any other path is shown as a picture in a
                // sub-fragment.
                boolean video = filePath.endsWith(".mp4");
                if (video) {
                    VideoViewerActivity.open(requireContext(), filePath);
                } else {
                    goToSubFragment(PictureViewerFragment.newInstance(filePath));
                }
            }
        });

        mPlayerBar = new BCPlayerBar(getView(), this, this);
        // Routes bar actions. Most go straight to the active channels controller, so the same
        // button acts on live or playback depending on mode.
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
                    // Ignored when already in landscape or detached. The pending orientation reset
                    // is removed first so its timer cannot flip the request back.
                    if (activity == null || Utility.getIsLandscape()) {
                        break;
                    }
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
                    // Marks the channel as shown in picture-in-picture and passes the selected
                    // stream's channel id, device id, stream type ordinal and sound state to the
                    // new activity. All other activities are then finished.
                    getCurrentChannel().setIsPreviewOnPictureInPicture(true);
                    Intent intent = new Intent(getActivity(), PlayerPictureInPictureActivity.class);
                    intent.putExtra("CHANNEL_ID", getSelectedStream().getChannelId());
                    intent.putExtra("DEVICE_ID", getSelectedStream().getDeviceId());
                    intent.putExtra("STREAM_TYPE", getSelectedStream().getType().ordinal());
                    intent.putExtra("IS_SOUND_ON", isSoundOn());
                    getCurrentChannel().setIsPreviewOnPictureInPicture(true);
                    startActivity(intent);
                    if (getActivity() == null) {
                        break;
                    }
                    BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                            EventListManager.AppEventID.classic_player_pip_click.name(), "01_02_0001",
                            new HashMap<>());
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
                    Utility.showErrorTag("no one handle this --- " + String.valueOf(action));
                    break;
            }
        });

        // Starts in live; onConsoleModeChanged swaps it later.
        mCurrentChannelsController = mPreviewController;

        mLandscapeController = new PlayerLandscapeLayoutController(getView(), this, this);
        mLandscapeController.setLandscapeViewsDelegate(new PlayerLandscapeImpl());

        mStatusBarHolder = getView().findViewById(R.id.status_bar_holder);
        mPreviewTipsLayout = getView().findViewById(R.id.preview_tips_layout);

        // The holder's height is set to the system status bar height, so portrait content starts
        // below the bar; onOrientationChanged hides the holder in landscape.
        ViewGroup.LayoutParams lp = mStatusBarHolder.getLayoutParams();
        lp.height = ImmersiveEffectUtil.getStatusBarHeight(Utility.getApplicationContext());

        if (getActivity() != null) {
            ImmersiveEffectUtil.adjustNightMode(getActivity().getWindow());
        }

        // A touch on the first-visit tips hides them. Returning false leaves the event unconsumed.
        mPreviewTipsLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPreviewTipsLayout.setVisibility(View.GONE);
            }

            return false;
        });

        BCPlayerContainer mPlayerContainer = getView().findViewById(R.id.player_cells_container);
        if (mPlayerContainer != null) {
            // Turns a tap on the cell area into a toggle of the top panel and, in playback, of the
            // seek bar, carried out 200 ms later. Landscape taps are not handled here.
            mPlayerContainer.setOnDispatchTouchEventListener(new BCPlayerContainer.IOnDispatchTouchEventListener() {
                private float downX = 0;
                private float downY = 0;
                private boolean accept = true;

                // accept turns true again 200 ms after the last tap. A tap inside that window
                // schedules no new toggle, so the two taps of a double click toggle only once.
                private final Runnable delayAccept = () -> accept = true;

                // In single-cell mode a visible panel is hidden: always in landscape, and in
                // portrait only for fisheye channels or when the cell's display height allows
                // toolbar touches. A hidden panel is shown for a moment.
                private final Runnable delayTouchAction = () -> {
                    if (mPlayerBar == null) return;

                    // Update toolbar and progress bar
                    BCPlayerCell selectedPlayerCell = mPlayerController.mPlayer.getSelectedCell();
                    Channel channel = getCurrentChannel();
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

                    // In playback, for the same cases, the seek bar follows the panel; otherwise
                    // the seek bar toggles on its own.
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

                    // Each event cancels a pending toggle, so a new gesture within 200 ms replaces
                    // the old one.
                    mUIHandler.removeCallbacks(delayTouchAction);
                    if (event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // Movement over 10 pixels on either axis is a drag, not a tap.
                        if (Math.abs(event.getX() - downX) > 10f || Math.abs(event.getY() - downY) > 10f) {
                            return;
                        }

                        // Taps that the bar or the player controller handle themselves do not
                        // toggle anything.
                        if (mPlayerBar.canHandleEvent(event)) {
                            return;
                        }

                        if (mPlayerController.canHandleEvent(event)) {
                            return;
                        }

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
        mScreenTouchBlockMask.setOnTouchListener((v, event) -> true);

        mPlayerDivider = getView().findViewById(R.id.player_divider_line);
        mPlayerProgressBar = getView().findViewById(R.id.player_seek_bar);
        mPlayerProgressBar.setOnProgressChangeListener(new PlaybackSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartProgressChange() {
                BCLog.d("BCPlayerFragment", "onStartProgressChange");
                // Built once and measured at once, because its measured size is needed to centre
                // it over the bar.
                if (mProgressPopupWindow == null) {
                    View contentView = View.inflate(getContext(), R.layout.current_progress_layout, null);
                    mProgressPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mProgressPopupWindow.setBackgroundDrawable(new ColorDrawable());
                    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    mProgressPopupWindow.setTouchable(true);
                    mProgressPopupWindow.setTouchInterceptor((v, event) -> {
                        // Outside touches are swallowed only while the window is not focusable.
                        if ((event.getAction() == MotionEvent.ACTION_OUTSIDE) && !mProgressPopupWindow.isFocusable()) {
                            return true;
                        }
                        return false;
                    });
                }
            }

            @Override
            public void onProgressChanged(float progress) {
                // Each drag step tells the controller a seek is in progress, passing its current
                // time.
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
                // Turns percent into a time inside the file. At 25 on a 40-minute file the offset
                // is 0.25 * 2400000 = 600000 ms, so the label shows start plus 10 minutes.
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
                // Shown once per drag, centred horizontally over the bar and lifted above it by a
                // 20-unit gap plus the heights of the popup and the bar.
                if (!mProgressPopupWindow.isShowing()) {
                    mProgressPopupWindow.showAsDropDown(mPlayerProgressBar,
                            (mPlayerProgressBar.getMeasuredWidth() - contentView.getMeasuredWidth()) / 2,
                            -Utility.dip2sp(20f) - contentView.getMeasuredHeight() - mPlayerProgressBar.getMeasuredHeight());
                }

                if (tv != null) {
                    DecimalFormat format = new DecimalFormat("00");
                    int hour = mTimeFileCalendar.get(Calendar.HOUR_OF_DAY);
                    int minute = mTimeFileCalendar.get(Calendar.MINUTE);
                    int second = mTimeFileCalendar.get(Calendar.SECOND);
                    // Two digits per field, so 9:05:07 shows as 09:05:07.
                    String showTime = format.format(hour) + ":" + format.format(minute) + ":" + format.format(second);
                    tv.setText(showTime);
                }

                mPlayerBar.setTopPanelVisible(false);
            }

            @Override
            public void onStopProgressChange(float progress) {
                BCLog.d("BCPlayerFragment", "onStopProgressChange");
                if (mProgressPopupWindow != null) {
                    mProgressPopupWindow.dismiss();
                }
                mPlayerBar.setTopPanelVisible(true);
                // Negative progress is not a valid position. The popup closes and the panel
                // returns, but no seek happens.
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

                // Seeks by setting the absolute time, then ends the seek state with that time.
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
        // IPC-type devices pass channel -1 instead of the channel id.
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

    /**
     * Gates run in order: login, account data, verified email, selected device. Failed login and
     * email checks launch screens whose results call this method again. Each path that launches a
     * screen also hides the cloud red dot and stores that it was hidden.
     */
    private void goToCloud() {
        BCLog.d("BCPlayerFragment", "onClickCloud() called");

        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
            EventListManager.AppEventID.player_cloud_click.name(), "02_01_0003", null);

        if (!AccountManager.getInstance().isLogin()) {
            BCLog.e("BCPlayerFragment", "onClickCloud: not login.");

            loginLauncher.launch(new Intent(getContext(), LoginActivity.class));
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
            if (mPlayerBar != null) {
                mPlayerBar.hideCloudRedDot();
            }

            return;
        }

        if (!AccountManager.getInstance().getIsHasAccountData()) {
            BCLog.e("BCPlayerFragment", "onClickCloud(): no account data, refresh account");
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_failed_to_get_info);
            AccountManager.getInstance().refreshAccount(null);

            return;
        }

        if (!AccountManager.getInstance().isEmailVerified()) {
            BCLog.e("BCPlayerFragment", "onClickCloud(): not verify email");
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("key_for_result", true);
            intent.putExtra("key_fragment",
                VerifyEmailFragment.class.getName());
            emailLauncher.launch(intent);
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
            if (mPlayerBar != null) {
                mPlayerBar.hideCloudRedDot();
            }

            return;
        }

        Device device = getCurrentDevice();
        if (device == null) {
            BCLog.e("BCPlayerFragment", "goToCloud: device is null");
            return;
        }

        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra("key_fragment", CloudVideoFragment.class.getName());
        intent.putExtra("KEY_TARGET_UID", device.getDeviceUid());
        intent.putExtra("KEY_CLOUD_EVENT", true);
        startActivity(intent);
        Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
        if (mPlayerBar != null) {
            mPlayerBar.hideCloudRedDot();
        }
    }

    /**
     * Only one expansion page at a time: a visible one blocks another push. The current install
     * and expand types come from the channel's stored info. A selection writes them back, saves
     * them to the database and redraws the selected cell.
     */
    private void goExpansionFragment() {
        if (mCurrentConsoleFragment == null) {
            return;
        }
        Channel channel = getCurrentChannel();
        if (channel == null) {
            return;
        }
        if (mExpansionFragment == null) {
            mExpansionFragment = new ExpansionFragment();
        } else {
            if (mExpansionFragment.isFragmentVisible()) {
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("INSTALL_TYPE_KEY",
            channel.getDBInfo().getFishEyeLocalInstallType());
        bundle.putInt("EXPAND_TYPE_KEY",
            channel.getDBInfo().getFishEyeLocalExpandType());
        mExpansionFragment.setArguments(bundle);
        mExpansionFragment.setOnSelectTypeListener((installType, expandType) -> {
            Log.d("BCPlayerFragment", "goExpansionFragment set install: " + installType);
            Log.d("BCPlayerFragment", "goExpansionFragment set expand: " + expandType);

            channel.getDBInfo().setFishEyeLocalInstallType(installType);
            channel.getDBInfo().setFishEyeLocalExpandType(expandType);
            GlobalAppManager.getInstance().updateChannelInfoInDB(channel.getDBInfo());
            onExpandTypeChanged();
        });
        // Talk is closed and the console returns to its bottom page before the expansion page is
        // pushed.
        if (getIsWorkingForTalk()) {
            getTalkController().closeTalk();
            mCurrentConsoleFragment.backToBottomFragment();
        }
        mCurrentConsoleFragment.goToSubFragment(mExpansionFragment, -1);

        if (mPlayerBar != null) {
            mPlayerBar.setDragModeSelected(true);
        }

        // The grid then switches to single-cell if it is not already there.
        if (getScreenMode() != PLAYER_DEF.SCREEN_MODE.ONE) {
            setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
        }
    }

    private void onExpandTypeChanged() {
        if (mPlayerController == null) {
            return;
        }
        // Only the selected cell is redrawn with the channel's stored expand type.
        int cellIndex = mPlayerController.getSelectedCellIndex();
        mPlayerController.updateCellExpandType(cellIndex);
    }

    /**
     * Opens the device first. On success it sends the mode and subscribes to command id 2203,
     * which stores the mode on the channel only when the reply carries no error. Wrong-password
     * and other open errors are ignored.
     */
    private void setDayNightMode(int mode) {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        channel.getDevice().openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                channel.remoteSetChannelIspDayNightMode(mode);
                CmdSubscriptionCenter.subscribe(
                    2203, channel, (sender, error, userData) -> {
                        if (error != 0) {
                            return;
                        }
                        channel.setDayNightMode(mode);
                    });
            }

            @Override
            public void onWrongPassword() {

            }

            @Override
            public void onError(int error) {

            }
        });
    }

    private void gotoMainActivity() {
        PlayerActivity playerActivity = (PlayerActivity) getActivity();
        if (playerActivity != null) {
            // Pops back to live 1000 ms later while the activity switches to main.
            runOnUiThread(this::gotoLive, 1000);
            playerActivity.gotoMainActivity();
        }
    }

    private void gotoBinoModePlayer() {
        PlayerActivity playerActivity = (PlayerActivity) getActivity();
        if (playerActivity != null) {
            playerActivity.gotoBinocularPlayer(true);
        }
    }

    /**
     * These subscriptions last until onDestroy, unlike those added in onFragmentVisible. Of the
     * page callbacks, a data-traffic page click replays the play action; the other two do nothing.
     */
    private void setListener() {
        BaseActivity.addGoToAlarmLiveListener(mAlarmLiveListener = new GoAlarmLiveListener());
        CmdSubscriptionCenter.subscribe(2060, mHddCallbackDelegate);
        CmdSubscriptionCenter.subscribe(2193, mBaseChannelStatusObserver);
        addRecordEventListener();
        if (mPlayerController != null) {
            mPlayerController.setPageExceptionDelegate(new IBCPlayerPageExceptionDelegate() {
                @Override
                public void pageNotInitClick(int i) {
                }

                @Override
                public void pageDataTrafficClick(int i) {
                    mCurrentChannelsController.onBtnPlayClicked();
                }

                @Override
                public void pagePasswordErrorClick(int i) {
                }
            });
        }
    }

    /**
     * The delegate is created once. On success the sender is the saved file path. That path is
     * shown in the record popup, stored in the database under the selected device's model name and
     * passed to Utility.notifyFileSysUpdate.
     */
    private void addRecordEventListener() {
        if (mRecordCallbackDelegate == null) {
            mRecordCallbackDelegate = (sender, error, userData) -> {
                if (error != 0) {
                    BCLog.e("BCPlayerFragment", "mRecordCallbackDelegate, error " + error);
                    return;
                }

                String filepath = (String) sender;
                BCLog.d("BCPlayerFragment", "mRecordCallbackDelegate: " + filepath);
                List<String> filepaths = new ArrayList<>();
                filepaths.add(filepath);
                onRecordSaved(filepaths);

                Channel curChannel = getCurrentChannel();
                if (curChannel != null) {
                    DBManager.getInstance().addFileInfoByTypeAndPath(
                        curChannel.getDevice().getModelNameForWebUrl(), filepath);
                }
                Utility.notifyFileSysUpdate(getContext(), filepath);
            };
        }
        CmdSubscriptionCenter.subscribe(-2012, mRecordCallbackDelegate);
    }

    /**
     * Switching to PLAYBACK closes every live channel, forces single-cell layout and closes the
     * image-detect dialog. Switching to LIVE stops playback, makes the console match the selected
     * channel's doorbell type and reopens all live channels if the fragment is visible.
     */
    @Override
    public void onConsoleModeChanged(final PLAYER_MODE.SUB_CONSOLE_MODE oldSubConMP,
        final PLAYER_MODE.SUB_CONSOLE_MODE subConMode) {

        mConsoleMode = subConMode;

        IPlayerChannelsController oldChsProvider = mCurrentChannelsController;

        if (PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK == subConMode) {
            mCurrentChannelsController = mPlaybackController;
            mPreviewController.closeAllChannels();
            setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
            ImageDetectTypeDialog.Builder.dimiss();
        } else {
            mCurrentChannelsController = mPreviewController;
            mPlaybackController.stopPlayback();
            if (getCurrentChannel() != null) {
                if (getCurrentChannel().getChannelIsdoorbellAndNoVideoLoss()) {
                    if (mCurrentConsoleFragment == mConsolePreviewFragment) {
                        mConsolePreviewFragment.replaceWithFragment(
                            mConsoleDoorbellFragment, false, -1);
                    }
                } else {
                    if (mCurrentConsoleFragment == mConsoleDoorbellFragment) {
                        mConsoleDoorbellFragment.replaceWithFragment(
                            mConsolePreviewFragment, false, -1);
                    }
                }
            }
            if (isFragmentVisible()) {
                mPreviewController.handleAllChannels(true);
            }
        }

        // Cells and bar are redrawn only when the controller actually changed.
        if (!oldChsProvider.equals(mCurrentChannelsController)) {
            mPlayerController.updateAllCells();
            mPlayerBar.updateBarState();
        }
        // Leaving playback clears the stream toast state that a web playback launch turned on.
        if (oldSubConMP == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK
            && subConMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE) {
            if (mPlayerBar != null && getArguments() != null) {
                if (getArguments().getBoolean("OPEN_PLAYBACK_FROM_WEB", false)) {
                    mPlayerBar.updateStreamToastState(false);
                }
            }
        }
        // Any LIVE/PLAYBACK switch clears fisheye drag mode in whichever bar matches the current
        // orientation.
        if ((oldSubConMP == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK
            && subConMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE)
            || (oldSubConMP == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE
            && subConMode == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK)) {
            if (Utility.getIsLandscape()) {
                if (mLandscapeController != null) {
                    mLandscapeController.setDragModeSelected(false);
                }
            } else {
                if (mPlayerBar != null) {
                    mPlayerBar.setDragModeSelected(false);
                }
            }
        }
    }

    @Override
    public void onLiveModeChanged(final PLAYER_MODE.LIVE_SUB_MODE oldLiveMode,
        final PLAYER_MODE.LIVE_SUB_MODE newLiveMode) {
        mLiveMode = newLiveMode;
        // The preview controller gets the change too, since talk, clip and PTZ pages belong to
        // live.
        mPreviewController.onLiveModeChanged(oldLiveMode, newLiveMode);
    }

    /**
     * Order matters. Channels are reloaded first, so a pending index and the doorbell check see
     * the new list. Observers and command subscriptions are added afterwards, and
     * onFragmentInVisible removes them again.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Log.d("BCPlayerFragment", "onFragmentVisible");

        reloadControlChannels();
        if (lastSelectedIndex != -1) {
            setCurrentItemWithIndex(lastSelectedIndex);
            lastSelectedIndex = -1;
        }
        checkDoorBellConsoleInit(getCurrentChannel());
        setSystemStatusBarLight(!ViewUtils.getIsNightMode());
        mPlayerBar.updateBarState();
        if (mCurrentConsoleFragment == mConsoleDoorbellFragment) {
            mConsoleDoorbellFragment.updateReplyList();
        }
        GlobalApplication.getInstance().addNetworkObserver(this);
        addChannelObservers();
        mPlayerController.updateAllCells();

        if (Utility.getIsLandscape()) {
            mLandscapeController.updateViews();
        }
        mPlayerBar.showBitrateBar();
        TimeoutMonitor.getInstance().registerListener(mDeviceTimeoutListener);
        // On the first visit with more than one stream the tips layout shows once and the flag is
        // cleared; otherwise it stays hidden.
        if ((boolean) Utility.getShareFileData(GlobalApplication.getInstance(),
            "SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_PREVIEW_FRAGMENT", true)
            && getStreamList().size() > 1) {
            mPreviewTipsLayout.setVisibility(View.VISIBLE);
            Utility.setShareFileData(GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_PREVIEW_FRAGMENT", false);
        } else {
            mPreviewTipsLayout.setVisibility(View.GONE);
        }

        refreshAlarmStatus();
        // GlobalAppManager is asked to close battery devices other than those behind the
        // controlled channels.
        HashSet<Device> devices = GlobalAppManager.getDevicesForChannels(mControlChannels);

        ArrayList<Device> deviceList = new ArrayList<Device>(devices);

        GlobalAppManager.getInstance().closeAllBatteryExceptDevices(deviceList);

        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        CmdSubscriptionCenter.subscribe(2376, mUnpairedBatteryDelegate);
        CmdSubscriptionCenter.subscribe(-4007, mLowBatteryDelegate);
        CmdSubscriptionCenter.subscribe(2206, mMobileInfoListener);
        CmdSubscriptionCenter.subscribe(2089, mRealPlayListener);
        CmdSubscriptionCenter.subscribe(2372, mFishEyeCfgListener);
        CmdSubscriptionCenter.subscribe(-4036, mCloudRomListener);
        CmdSubscriptionCenter.subscribe(-4037, mCloudServiceListener);
        CmdSubscriptionCenter.subscribe(2019, mRatioListener);
        CmdSubscriptionCenter.subscribe(2514, mSleepStateListener);
        onOrientationChanged(Utility.getIsLandscape());
    }

    /**
     * Remembers the selected stream so the next reload selects it again. Live channels stay open
     * while the doorbell call screen is on top. Playback always stops, and the screen may sleep
     * again.
     */
    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        Log.d("BCPlayerFragment", "onFragmentInVisible");
        mNeedSelectStream = getSelectedStream();
        if (!(GlobalApplication.getInstance()
            .getCurrentActivity() instanceof CallDoorBellActivity)) {
            mPreviewController.closeAllChannels(false, true);
        }
        mPlaybackController.stopPlayback();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        refreshAlarmStatus();

        if (mPlayerBar != null) {
            mPlayerBar.hideBitrateBar();
            mPlayerBar.setDragModeSelected(false);
        }
        if (mLandscapeController != null) {
            mLandscapeController.setDragModeSelected(false);
            mLandscapeController.reset3dLocationSelected();
        }

        GlobalApplication.getInstance().removeNetworkObserver(this);
        deleteChannelObservers();

        // Each unsubscribeAll mirrors a subscribe in onFragmentVisible. A new listener must be
        // added to both places.
        CmdSubscriptionCenter.unsubscribeAll(2376, mUnpairedBatteryDelegate);
        CmdSubscriptionCenter.unsubscribeAll(-4007, mLowBatteryDelegate);
        CmdSubscriptionCenter.unsubscribeAll(2206, mMobileInfoListener);
        CmdSubscriptionCenter.unsubscribeAll(2089, mRealPlayListener);
        CmdSubscriptionCenter.unsubscribeAll(2372, mFishEyeCfgListener);
        CmdSubscriptionCenter.unsubscribeAll(-4036, mCloudRomListener);
        CmdSubscriptionCenter.unsubscribeAll(-4037, mCloudServiceListener);
        TimeoutMonitor.getInstance().unRegisterListener(mDeviceTimeoutListener);

        CmdSubscriptionCenter.unsubscribeAll(2019, mRatioListener);
        CmdSubscriptionCenter.unsubscribeAll(2514, mSleepStateListener);
    }

    /**
     * Redraws the alarm overlay of every cell, not just the visible page.
     */
    private void refreshAlarmStatus() {
        List<ChannelStreamOwner> channels = getStreamList();
        if (channels.size() == 0) {
            BCLog.e("BCPlayerFragment", "refreshAlarmStatus   mControlChannels is null !!!");
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            mPlayerController.updateCellAlarmStatus(i);
        }
    }

    /**
     * Hides the status bar holder and the system bar in landscape and shows them in portrait.
     * Fisheye drag mode is copied from the bar being left to the bar being shown, so it survives
     * rotation.
     */
    private void onOrientationChanged(boolean isLandscape) {

        if (mStatusBarHolder != null) {
            mStatusBarHolder.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }

        if (isLandscape) {
            hideSystemStatusBar();
        } else {
            showSystemStatusBar();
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

        // Only the playback controller needs the rotation event, and only while it is active.
        if (mCurrentChannelsController == mPlaybackController) {
            mPlaybackController.onOrientationChanged();
        }

        if (mPlayerBar != null && mLandscapeController != null) {
            if (isLandscape) {
                Log.d("BCPlayerFragment", "onOrientationChanged set landscape");
                mLandscapeController.setDragModeSelected(mPlayerBar.getIsFishDragMode());
            } else {
                Log.d("BCPlayerFragment", "onOrientationChanged set player bar");
                mPlayerBar.setDragModeSelected(mLandscapeController.getIsFishDragMode());
            }
        }

        if (isLandscape) {
            ImageDetectTypeDialog.Builder.dimiss();
        }
    }

    /**
     * Same pattern as gotoPTZ: clear the stack, then open the talk page 50 ms later.
     */
    private void gotoTalk() {
        if (getIsWorkingForTalk()) {
            return;
        }

        mConsolePreviewFragment.backToBottomFragment();
        mUIHandler.postDelayed(mConsolePreviewFragment::goToTalkFragment, 50);
    }

    /**
     * Refuses when no file is selected or the record mode plays SD records, each with a toast. A
     * file whose key does not match is refused silently. The selected stream is remembered before
     * the download page opens, so it is selected again on return.
     */
    private void gotoDownload() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        Device camDevice = channel.getDevice();
        if (camDevice == null) {
            Utility.showErrorTag();
            return;
        }

        RemoteFileInfo remoteFile = getPlaybackController().getCurrentSelectedFile();
        if (remoteFile == null) {
            BCToast.showToast(getContext(),
                    com.mcu.bralerex.R.string.playback_download_no_selected_file_tip);
            return;
        }

        if (getPlaybackController().getPickedRecordMode().isPlaySdRecord()) {
            BCToast.showToast(getContext(),
                    com.mcu.bralerex.R.string.homehub_cannot_download_for_now);
            return;
        }

        if (!remoteFile.getEncryptState().isKeyMatchOrNoKey()) {
            return;
        }

        mNeedSelectStream = getSelectedStream();
        ConsoleDownloadFragment consoleFragment = new ConsoleDownloadFragment(getSelectedStream(),
                getPlaybackController().getCurrentTime(), remoteFile);
        goToSubFragment(consoleFragment);
    }

    /**
     * Only AI alarm files have trajectories. Playback stops before the dialog opens. Generating
     * asks for storage permission with request code 2, checks free space against the file size and
     * starts the trajectory activity with the file's start and end in epoch milliseconds.
     */
    private void showDownloadDialog() {
        if (getContext() == null) {
            BCLog.e("BCPlayerFragment", "showDownloadDialog: context is null");
            return;
        }

        Channel channel = getCurrentChannel();
        if (channel == null) {
            BCLog.e("BCPlayerFragment", "showDownloadDialog: channel is null");
            return;
        }

        RemoteFileInfo file = getPlaybackController().getCurrentShowingFile();
        if (file == null) {
            Utility.showToast(com.mcu.bralerex.R.string.playback_download_no_selected_file_tip_2);
            return;
        }
        if (!file.isAIAlarmType()) {
            Utility.showToast(com.mcu.bralerex.R.string.playback_download_motion_track_no_ai_infomation);
            return;
        }
        mPlaybackController.stopPlayback();

        String deviceUUID = channel.getDevice().getDeviceUUid();
        DownloadTrajectoryDialog dialog = new DownloadTrajectoryDialog(getContext());
        dialog.setClickGenerateListener(isOpenTimestamp ->
                PermissionUtil.requestPermission(BCPlayerFragment.this,
                        2, new PermissionUtil.PermissionGrant() {
                            @Override
                            public void onPermissionGranted(int requestCode) {
                                if (!checkStorageSpace(file.getFileSize())) {
                                    BCLog.e("BCPlayerFragment", "not enough space");
                                    showStorageTipDialog(dialog);
                                    return;
                                }

                                Intent intent = new Intent(getActivity(),
                                        DownloadTrajectoryActivity.class);
                                intent.putExtra("DEVICE_UUID_KEY", deviceUUID);
                                intent.putExtra("CHANNEL_ID_KEY",
                                        channel.getChannelId());
                                intent.putExtra(
                                        "FILE_STREAM_TYPE_KEY",
                                        file.getStreamType());
                                intent.putExtra("FILE_START_TIME_KEY",
                                        file.getFileStartTime().getTimeInMillis());
                                intent.putExtra("FILE_END_TIME_KEY",
                                        file.getFileEndTime().getTimeInMillis());
                                intent.putExtra(
                                        "IS_OPEN_TIMESTAMP_KEY",
                                        isOpenTimestamp);
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onPermissionDenied(int requestCode, boolean neverAsk) {
                                BCLog.d("BCPlayerFragment", "showDownloadDialog: no permission");
                            }
                        }));
        dialog.show();
    }

    // 检查手机存储空间是否足够
    private boolean checkStorageSpace(long fileSize) {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = sf.getBlockSizeLong();
        long availableCount = sf.getAvailableBlocksLong();
        long availableStorage = blockSize * availableCount;
        BCLog.d("BCPlayerFragment", "checkStorageSpace: fileSize " + fileSize + " phoneStorage " + availableStorage);

        return availableStorage > fileSize;
    }

    /**
     * Confirming closes this tip and the download dialog together.
     */
    private void showStorageTipDialog(DownloadTrajectoryDialog downloadDialog) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        String title = Utility.getResString(com.mcu.bralerex.R.string.timelapse_insufficient_space_title);
        String msg = Utility.getResString(com.mcu.bralerex.R.string.timelapse_insufficient_space_msg);
        new BCDialog.Builder(context, title)
                .setContent(msg)
                .addButton(new BCDialog.ButtonEntry(
                        Utility.getResString(com.mcu.bralerex.R.string.common_i_got_it_button), true,
                        null,
                        dialogButton -> {
                            dialogButton.dismiss();
                            downloadDialog.dismiss();
                            return null;
                        }))
                .build()
                .show();
    }

    /**
     * Rebuilds the grid's channel list while keeping the selection steady. The selection prefers
     * mNeedSelectStream, then the stream saved in shared preferences. Listeners hear about it when
     * the selection differs from before the reload, and again if the layout update moves it.
     */
    private void reloadControlChannels() {
        BCLog.d("BCPlayerFragment", "reloadControlChannels");
        // save old status
        ChannelStreamOwner oldSelectedStream = getSelectedStream();
        if (mNeedSelectStream != null) {
            BCLog.d("BCPlayerFragment", "reloadControlChannels " + this.hashCode()
                    +"---"+mNeedSelectStream.getDevice().getDeviceName());
        }

        // collect the channels to control
        List controlChannels = new ArrayList<>();
        // Base-station mode takes every channel of the remembered device, unsorted; otherwise the
        // user's preview selection is used. Without a remembered device nothing changes.
        if (mIsWorkingForBase) {
            if (mNeedSelectStream == null || mNeedSelectStream.getDevice() == null) {
                Utility.showErrorTag();
                return;
            }
            controlChannels = mNeedSelectStream.getDevice().getChannelListUnsorted();
        } else {
            controlChannels.addAll(GlobalAppManager.getInstance().getPreviewSelChannels());
        }

        // An empty list leaves the old channels and observers in place.
        if (controlChannels.isEmpty()) {
            Utility.showErrorTag();
            return;
        }

        // Read before mControlChannels changes, so the count can be compared with the new one.
        List<ChannelStreamOwner> oldStreamGroup = getStreamList();

        // update controlChannels
        deleteChannelObservers();
        mControlChannels = new ArrayList<>(controlChannels);

        List<ChannelStreamOwner> streamGroup = getStreamList();
        boolean isNumberChanged = oldStreamGroup.size() != streamGroup.size();
        // add new observers
        addChannelObservers();

        ChannelStreamOwner needSelectStream = mNeedSelectStream;
        if (needSelectStream == null) {
            BCLog.e("BCPlayerFragment", "reloadControlChannels: mNeedSelectChannel is null!!");
            needSelectStream = getSavedSelectedChannel();
        }

        if (needSelectStream != null) {
            // A stream that is not in the new list leaves the controller's current selection as it
            // is.
            int index = streamGroup.indexOf(needSelectStream);
            if (index != -1) {
                mPlayerController.selectCellAtIndex(index);
            }
        }

        ChannelStreamOwner streamOfNewController = getSelectedStream();
        if (streamOfNewController != null && !streamOfNewController.equals(oldSelectedStream)) {
            onSelectedChannelChanged(oldSelectedStream, streamOfNewController);
            Log.d("BCPlayerFragment", "reloadControlChannels: onSelectedChannelChanged 1");
        }

        // A changed count needs a player rebuild and may shrink the layout; an unchanged count
        // only refreshes the visible channels.
        if (isNumberChanged) {
            onStreamGroupSizeChange(streamGroup.size());
        } else {
            onVisibleChannelsChanged();
        }

        ChannelStreamOwner newSelectedStream = getSelectedStream();
        // Second check: rebuilding or relaying out can move the selection again, or clear it.
        // Listeners then hear about that move too.
        if (streamOfNewController == null) {
            // check oldSelectedChannel
            if (oldSelectedStream != null) { // from having channel to no channel
                onSelectedChannelChanged(oldSelectedStream, newSelectedStream);
                Log.d("BCPlayerFragment", "reloadControlChannels: onSelectedChannelChanged 2");
            }
        } else if (!newSelectedStream.equals(streamOfNewController)) {
            // selected channel is changed after reload controlChannels
            onSelectedChannelChanged(streamOfNewController, newSelectedStream);
            Log.d("BCPlayerFragment", "reloadControlChannels: onSelectedChannelChanged 3");
        }
    }

    /**
     * Streams are observed with this fragment as owner; channels get preview and talk observers;
     * each device gets one observer, since getDevicesForChannels returns a set.
     */
    private void addChannelObservers() {
        List<ChannelStreamOwner> streamList = getStreamList();
        for (ChannelStreamOwner owner : streamList) {
            owner.getLiveStream().observeStream(this, streamListener);
            owner.getPlaybackStream().observeStream(this, streamListener);
        }
        for (Channel channel : mControlChannels) {
            channel.addObserver(mPreviewObserver);
            channel.addObserver(mChannelTalkStateObserver);
        }

        for (Device device : GlobalAppManager.getDevicesForChannels(mControlChannels)) {
            device.addObserver(mDeviceObserver);
        }
    }

    /**
     * Must run against the same mControlChannels that addChannelObservers used, or stale observers
     * remain.
     */
    private void deleteChannelObservers() {
        List<ChannelStreamOwner> streamList = getStreamList();
        for (ChannelStreamOwner owner : streamList) {
            owner.getLiveStream().removeObserver(streamListener);
            owner.getPlaybackStream().removeObserver(streamListener);
        }

        for (Channel channel : mControlChannels) {
            channel.deleteObserver(mPreviewObserver);
            channel.deleteObserver(mChannelTalkStateObserver);
        }

        for (Device device : GlobalAppManager.getDevicesForChannels(mControlChannels)) {
            device.deleteObserver(mDeviceObserver);
        }
    }

    /**
     * Shrinks the layout to the smallest that still fits. One stream gives ONE; up to four turns
     * NINE or SIXTEEN into FOUR; up to nine turns SIXTEEN into NINE; larger counts keep the
     * layout. It calls mPlayerController directly, so setScreenMode's side effects and saving do
     * not happen.
     */
    private void onStreamGroupSizeChange(int streamCount) {
        mPlayerController.reloadPlayerViews();

        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();

        if (streamCount <= 1) {
            if (PLAYER_DEF.SCREEN_MODE.ONE != screenMode) {
                mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
            }
        } else if (streamCount <= 4) {
            if (PLAYER_DEF.SCREEN_MODE.NINE == screenMode
                    || PLAYER_DEF.SCREEN_MODE.SIXTEEN == screenMode) {
                mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.FOUR);
            }
        } else if (streamCount <= 9) {
            if (PLAYER_DEF.SCREEN_MODE.SIXTEEN == screenMode) {
                mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.NINE);
            }
        }

        mLandscapeController.onStreamGroupCountChanged(streamCount);
    }

    private void onVisibleChannelsChanged() {
        Log.d("BCPlayerFragment", "(onVisibleChannelsChanged) --- ");
        mCurrentChannelsController.onVisibleChannelsChanged();
    }

    /**
     * If the selected cell is no longer on the new page, the page's first cell is selected. With
     * four cells per page, a selection at index 2 and a move to page 1 selects index 4.
     */
    private void onVisiblePlayerCellsChanged(int pageIndex) {
        onVisibleChannelsChanged();
        int selectedIndex = mPlayerController.getSelectedCellIndex();

        int cellCountPerPage = getCellsCountPerPage();
        if (selectedIndex < pageIndex * cellCountPerPage
                || selectedIndex >= (pageIndex + 1) * cellCountPerPage) {
            // select the first cell of the page
            int index = pageIndex * getCellsCountPerPage();
            mPlayerController.selectCellAtIndex(index);

            ChannelStreamOwner oldStream = getStreamWithIndex(selectedIndex);
            ChannelStreamOwner newStream = getStreamWithIndex(index);
            onSelectedChannelChanged(oldStream, newStream);
        }
    }

    /**
     * A null new stream does nothing. The new selection is saved, the active controller switches
     * streams and the landscape controller updates. In live, the console swaps between preview and
     * doorbell when the doorbell type changes.
     */
    private void onSelectedChannelChanged(
            ChannelStreamOwner oldStream, ChannelStreamOwner newStream){
        if (newStream == null) {
            return;
        }

        saveSelectedChannel(newStream);
        mCurrentChannelsController.onSelectedChannelChanged(oldStream, newStream);

        if (mLandscapeController != null) {
            mLandscapeController.onChannelChanged();
        }

        Channel newChannel = newStream.getChannel();
        // With no previous stream, a doorbell channel only makes sure the doorbell console exists.
        if (oldStream == null) {
            if (newChannel != null && newChannel.getChannelIsdoorbellAndNoVideoLoss()){
                if (!mConsoleDoorbellFragment.isAdded()) {
                    initDoorBellConsoleFragment();
                }
            }
        } else {
            Channel oldChannel = oldStream.getChannel();

            if (oldChannel == null || newChannel == null) {
                return;
            }

            if (mCurrentChannelsController == mPreviewController) {
                if (newChannel.getChannelIsdoorbellAndNoVideoLoss()) {
                    if (!oldChannel.getChannelIsdoorbellAndNoVideoLoss()) {
                        mConsoleDoorbellFragment.setAddReplyMessageListener(this);
                        mConsolePreviewFragment.replaceWithFragment(
                                mConsoleDoorbellFragment, false, -1);
                        mCurrentConsoleFragment = mConsoleDoorbellFragment;
                    } else {
                        mConsoleDoorbellFragment.setAddReplyMessageListener(this);
                        mConsoleDoorbellFragment.reloadMenus();
                    }
                } else {
                    if (oldChannel.getChannelIsdoorbellAndNoVideoLoss()) {
                        mConsoleDoorbellFragment.replaceWithFragment(
                                mConsolePreviewFragment, false, -1);
                        mCurrentConsoleFragment = mConsolePreviewFragment;
                    } else {
                        mConsolePreviewFragment.reloadMenus();
                    }
                }
            }
        }

        // Reapplies the current sound state, so the audio player and the controller follow the new
        // channel.
        boolean isSoundOn = isSoundOn();
        setIsSoundOn(isSoundOn);
        mPlayerBar.updateBarState();
        if (oldStream != null){
            mPlayerBar.updateStreamToastState(false);
        }

        if (Utility.getIsLandscape()) {
            mLandscapeController.updateCameraName();
            mLandscapeController.updateViews();
            mLandscapeController.setDragModeSelected(false);
        } else {
            mPlayerBar.setDragModeSelected(false);
            BCPlayerCell cell = mPlayerController.mPlayer.getSelectedCell();
            if (cell != null){
                mPlayerBar.checkCurrentBarMode(getScreenMode(), newChannel, cell.isMaskVisible(), cell.getDisplayHeight());
            }
        }

        // In landscape playback the old cell's storage overlay is cleared and the file table is
        // set up for the new channel.
        if (getIsWorkingForPlayback()) {
            if (Utility.getIsLandscape() && oldStream != null) {
                int index = getStreamList().indexOf(oldStream);
                mPlayerController.updateHddErrorStatus(index, false, false, "", "");
                mLandscapeController.initFileTableLayoutManager();
            }
        }

        checkSdCardAndShowTips();
        initLandscapeHint();
        ImageDetectTypeDialog.Builder.dimiss();
    }

    /**
     * Stores device id, channel id and stream type ordinal; getSavedSelectedChannel reads the same
     * three keys.
     */
    private void saveSelectedChannel(ChannelStreamOwner stream) {
        if (stream == null) {
            return;
        }

        Channel channel = stream.getChannel();
        if (channel == null) {
            return;
        }

        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", Integer.valueOf(channel.getDeviceId()));
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_CHANNEL", Integer.valueOf(channel.getChannelId()));
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_STREAM",
                Integer.valueOf(stream.getType().ordinal()));
    }

    /**
     * A device or channel id of -1 means nothing was stored. The stream type defaults to 0.
     */
    private ChannelStreamOwner getSavedSelectedChannel() {
        Integer deviceId = (Integer) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", Integer.valueOf(-1));
        Integer channelId = (Integer) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_CHANNEL", Integer.valueOf(-1));
        int streamType = (Integer) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_STREAM", Integer.valueOf(0));

        if (deviceId == null || channelId == null ||
                -1 == deviceId || -1 == channelId){
            return null;
        }

        Channel ch = GlobalAppManager.getInstance().getChannelByDeviceIdAndId(deviceId, channelId);
        if (ch != null) {
            return StreamManager.INSTANCE.getChannelStreamWithType(ch, streamType);
        }
        return null;
    }

    /**
     * An expansion page open when the page changes goes back one console page, since it belonged
     * to the old selection.
     */
    private void onSelectedPageChanged(int oldIndex, int newIndex) {
        onVisiblePlayerCellsChanged(newIndex);
        FragmentManager fragmentManager = mCurrentConsoleFragment.getFragmentManager();
        if (fragmentManager != null && fragmentManager.findFragmentById(com.android.bc.R.id.player_console_container) instanceof ExpansionFragment) {
            mCurrentConsoleFragment.backToLastFragment();
        }
        if (mPlayerController != null && mPlayerBar != null) {
            BCPlayerCell cell = mPlayerController.mPlayer.getSelectedCell();
            Channel channel = getCurrentChannel();
            if (cell != null && channel != null) {
                mPlayerBar.checkCurrentBarMode(getScreenMode(), channel, cell.isMaskVisible(), cell.getDisplayHeight());
            }
        }
    }

    /**
     * Each of these four helpers skips when the layout is already its own; otherwise setScreenMode
     * applies its usual checks.
     */
    private void oneScreenModeAction() {
        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();
        if (PLAYER_DEF.SCREEN_MODE.ONE == screenMode) {
            return;
        }

        setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
    }

    private void fourScreenModeAction() {
        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();
        if (PLAYER_DEF.SCREEN_MODE.FOUR == screenMode) {
            return;
        }

        setScreenMode(PLAYER_DEF.SCREEN_MODE.FOUR);
    }

    private void nineScreenModeAction() {
        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();
        if (PLAYER_DEF.SCREEN_MODE.NINE == screenMode) {
            return;
        }

        setScreenMode(PLAYER_DEF.SCREEN_MODE.NINE);
    }

    private void sixteenScreenModeAction() {
        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();
        if (PLAYER_DEF.SCREEN_MODE.SIXTEEN == screenMode) {
            return;
        }

        setScreenMode(PLAYER_DEF.SCREEN_MODE.SIXTEEN);
    }

    /**
     * In playback, sound toggles only when a file is showing and its key matches or it has none.
     * Turning sound on in live may first show the audio-off snackbar.
     */
    private void btnSoundAction(boolean isClicked) {
        Channel channel = getCurrentChannel();
        if (null == channel) {
            Utility.showErrorTag();
            return;
        }
        if (null == channel.getDevice()) {
            Utility.showErrorTag();
            return;
        }
        if (getIsWorkingForPlayback()) {
            RemoteFileInfo pickedFile = getPlaybackController().getCurrentShowingFile();
            if (null == pickedFile || !pickedFile.getEncryptState().isKeyMatchOrNoKey()) {
                return;
            }
        }

        boolean willOpen = !isSoundOn();
        if (mPreviewController == mCurrentChannelsController && willOpen) {
            checkOpenSoundHint();
        }
        setIsSoundOn(willOpen);
    }

    /**
     * Shown only when the channel neither separates audio frames nor encodes audio. Admins of
     * non-shared devices get an enable button that leads to doorbell or general audio settings;
     * others get the message only.
     */
    private void checkOpenSoundHint() {
        Channel currentChannel = getCurrentChannel();
        if (currentChannel == null) {
            Utility.showErrorTag();
            return;
        }
        Device currentDevice = currentChannel.getDevice();
        if (currentDevice == null) {
            Utility.showErrorTag();
            return;
        }

        if (!currentChannel.getIsSupportAudioFrameSeparation() && !currentChannel.getDBInfo().getIsEncodeAudio()) {
            boolean isAdmin = currentDevice.getHasAdminPermission() && !currentDevice.getIsShareDevice();
            String showText = Utility.getResString(isAdmin ? R.string.live_page_record_audio_off_tip :
                    R.string.live_page_record_audio_off_tip_for_user);
            if (getContext() == null) {
                return;
            }
            BCSnackBar.Builder builder = new BCSnackBar.Builder(getContext());
            builder
                    .setButtonText(R.string.common_enable)
                    .hideButton(!isAdmin)
                    .setMessageText(showText)
                    .setDelegate(() -> {
                        if (currentChannel.isDoorbell()) {
                            goRemoteConfigForDevice(DoorbellAudioFragment.class.getName());
                        } else {
                            goRemoteConfigForDevice(AudioConfigFragment.class.getName());
                        }
                    }).show();
        }
    }

    /**
     * In live, a selected channel with a device is required before the audio player is touched.
     * Both bars then update their sound buttons and the active controller is told.
     */
    private void setIsSoundOn(boolean open) {
        if (mCurrentChannelsController == mPreviewController) {
            Channel channel = getCurrentChannel();
            if (null == channel) {
                Utility.showErrorTag();
                return;
            }
            if (null == channel.getDevice()) {
                Utility.showErrorTag();
                return;
            }
        }
        if (open) {
            BCAudioPlayer.getPlayer().startPlay();
        } else {
            BCAudioPlayer.getPlayer().stopPlay();
        }
        mPlayerBar.updateSoundButtonState();
        mLandscapeController.updateSoundButtonState();
        mCurrentChannelsController.onSoundStateChanged(open);
    }

    /**
     * Owners without a device are ignored, since reloadControlChannels reads owner.getDevice().
     */
    public void setNeedPreviewChannel(ChannelStreamOwner owner) {
        if (owner == null || owner.getDevice() == null) {
            return;
        }
        mNeedSelectStream = owner;
    }

    /**
     * Clears the console stack, closes every live channel and reloads, so the stream set through
     * setNeedPreviewChannel becomes the selected one.
     */
    public void goSeeAlarmLive() {
        backToBottomFragment();
        gotoLive();
        mPreviewController.closeAllChannels();
        reloadControlChannels();
        refreshAlarmStatus();
    }

    /**
     * Tells the console whether the reload changed the selected channel, by comparing the channel
     * before and after.
     */
    public void goSeeAlarmPlayback() {
        mPreviewController.closeAllChannels();
        Channel originSelectedChannel = getCurrentChannel();
        reloadControlChannels();
        refreshAlarmStatus();
        Channel currentChannel = getCurrentChannel();
        if (currentChannel == null) {
            BCLog.e("BCPlayerFragment", "getCurrentChannel is null !!!!");
            return;
        }
        if (currentChannel.getChannelIsdoorbellAndNoVideoLoss()) {
            mConsoleDoorbellFragment.goSeeAlarmPlayback(originSelectedChannel != currentChannel);
        } else {
            mConsolePreviewFragment.goSeeAlarmPlayback(originSelectedChannel != currentChannel);
        }
    }

    @Override
    public void onClickSettingButton() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            return;
        }
        GlobalAppManager.getInstance().setEditChannel(channel);
        goToSubFragment(new AudioMessageFragmentV2(), channel.getDevice().getDeviceUUid(), channel.getChannelId());
    }

    /**
     * Live only. Status -3 on a base channel refreshes its online info with the current time. The
     * cell, the bar and the landscape views then update. The image-detect dialog closes unless the
     * selected cell is open, opening, connecting or NONE. The status also feeds both feedback
     * checkers.
     */
    private void onPreviewStatusChange(LiveStreamGroup group, int status) {
        if (!getIsWorkingForLive()) {
            return;
        }
        BCLog.d("BCPlayerFragment", "onPreviewStatusChange, status " + status);
        if (-3 == group.getPreviewStatus()) {
            Channel channel = group.getChannel();
            if (channel != null && channel.getIsBaseChannel()) {
                channel.setOnlineInfo(new DeviceOnlineInfo(System.currentTimeMillis()));
            }
        }
        int index = getIndexOfStream(group);
        if (-1 == index) {
            BCLog.e("BCPlayerFragment", "onPreviewStatusChange: index error");
            return;
        }

        // Update display for status change
        mPlayerController.updateCellStatus(index);
        mPlayerBar.updateBarState();
        mLandscapeController.updateViews();
        BCPlayerCell playerCell = mPlayerController.mPlayer.getSelectedCell();
        if (mPlayerBar != null && playerCell != null) {
            mPlayerBar.checkCurrentBarMode(getScreenMode(),
                    getCurrentChannel(), playerCell.isMaskVisible(), playerCell.getDisplayHeight());
        }
        if (playerCell != null) {
            PLAYER_DEF.CELL_STATUS cellStatus = playerCell.getStatus();
            if (cellStatus != PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED && cellStatus != PLAYER_DEF.CELL_STATUS.OPENING
                    && cellStatus != PLAYER_DEF.CELL_STATUS.CONNECTING && cellStatus != PLAYER_DEF.CELL_STATUS.NONE) {
                ImageDetectTypeDialog.Builder.dimiss();
            }
        }
        if (group.getDevice() != null) {
            group.getDevice().checkRelayTiming();
        }
        if (surveyTimeChecker != null) {
            surveyTimeChecker.previewStatusChange(group.getChannelId(), status);
        }
        if (ratingTimeChecker != null) {
            ratingTimeChecker.previewStatusChange(group.getChannelId(), status);
        }
    }

    /**
     * Playback only. Status 11 on the selected stream shows a toast that someone else is
     * accessing. Status 6 on an encrypted file marks its key as matched. Status 10 marks it not
     * matched, copies file name and prompt from the group and closes the current streams.
     */
    private void onPlaybackStatusChange(PlaybackStreamGroup group, int status) {
        if (!getIsWorkingForPlayback()) {
            return;
        }
        int index = getIndexOfStream(group);
        if (-1 == index) {
            return;
        }
        if (11 == status) {
            ChannelStreamOwner selectedStream = getSelectedStream();
            if (selectedStream != null && group == selectedStream.getPlaybackStream()) {
                BCToast.showToast(getContext(), R.string.common_playback_someone_else_is_accessing);
            }
        }
        if (6 == status) {
            RemoteFileInfo pickedFile = getPlaybackController().getCurrentShowingFile();
            if (pickedFile != null && pickedFile.getIsEncrypted() && !pickedFile.getEncryptState().isKeyMatchOrNoKey()) {
                pickedFile.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
            }
        } else if (10 == status) {
            RemoteFileInfo pickedFile = getPlaybackController().getCurrentShowingFile();
            if (pickedFile != null && pickedFile.getIsEncrypted()) {
                pickedFile.setEncryptState(RemoteFileEncryptState.KeyNotMatch);
                if (group.getEncryptInfo() != null) {
                    pickedFile.setEncryptFileName(group.getEncryptInfo().getFileName());
                    pickedFile.setPrompt(group.getEncryptInfo().getPrompt());
                }
            }
            for (ChannelStreamOwner streamOwner : getCurrentStream()) {
                streamOwner.closeStreamOnly();
            }
        }
        mPlaybackController.onPlaybackStatusChanged();
        mPlayerController.updateCellStatus(index);
        mPlayerBar.updateBarState();
        mLandscapeController.updateAllPlayState();
    }

    /**
     * Applies only to the selected channel, or when nothing is selected, and only with sound on.
     * Talk state 2 with the speaker off sets stream type 0; any other case sets 3.
     */
    private void onMixTalkAudioDataChange(Channel channel, BCAudioData newAudioData) {
        if (getSelectedStream() != null && getSelectedStream().getChannel() != channel) {
            return;
        }
        boolean showSound = mPreviewController.getIsTalkSpeakerOpen();
        if (!isSoundOn()) {
            return;
        }
        if (channel != null && 2 == channel.getTalkStateFromSDK() && !showSound) {
            newAudioData.setStreamType(0);
        } else {
            newAudioData.setStreamType(3);
        }
        BCAudioPlayer.getPlayer().pushAudioData(newAudioData);
    }

    /**
     * While in talk mode with a mixing channel, talk state 2 and the speaker open, preview audio
     * is dropped; mixed talk audio arrives through onMixTalkAudioDataChange instead. Otherwise
     * only the selected open stream plays, with the same 0/3 stream type rule.
     */
    private void onPreviewAudioDataChange(LiveStreamGroup owner, BCAudioData newAudioData) {
        Channel currentChannel = owner.getChannel();
        boolean showSound = mPreviewController.getIsTalkSpeakerOpen();
        if (currentChannel != null &&
                getIsWorkingForTalk() &&
                currentChannel.getIsSupportMixAudioStream() &&
                2 == currentChannel.getTalkStateFromSDK() &&
                showSound) {
            return;
        }
        if (!getIsWorkingForLive()) {
            return;
        }
        if (getSelectedStream().getLiveStream() != owner) {
            return;
        }
        if (owner.getPreviewStatus() != -3) {
            return;
        }
        if (!isSoundOn()) {
            return;
        }
        if (currentChannel != null && 2 == currentChannel.getTalkStateFromSDK() && !showSound) {
            newAudioData.setStreamType(0);
        } else {
            newAudioData.setStreamType(3);
        }
        BCAudioPlayer.getPlayer().pushAudioData(newAudioData);
    }

    private void onPlaybackAudioDataChange(PlaybackStreamGroup group, BCAudioData newAudioData) {
        if (!getIsWorkingForPlayback()) {
            return;
        }
        if (!isSoundOn()) {
            return;
        }
        ChannelStreamOwner selectStream = getSelectedStream();
        if (selectStream.getPlaybackStream() != group) {
            return;
        }
        newAudioData.setStreamType(3);
        BCAudioPlayer.getPlayer().pushAudioData(newAudioData);
    }

    /**
     * Only preview statuses -3 and -8 redraw the cell, matching the open and loading-stream cell
     * states.
     */
    private void onPreviewFrameDataChange(LiveStreamGroup group, YUVFrameData newFrameData) {
        if (!getIsWorkingForLive()) {
            return;
        }
        if (group.getPreviewStatus() != -3 &&
                group.getPreviewStatus() != -8) {
            return;
        }
        int index = getIndexOfStream(group);
        if (index == -1) {
            return;
        }
        mPlayerController.updateCellImageData(index, () -> {
        });

    }

    /**
     * Playback only, for current streams in status 6 or 7. A frame arriving marks an encrypted
     * file's key as matched. Battery devices or cameras skip frames less than 500 pts units after
     * the first one.
     */
    private void onPlaybackFrameDataChange(PlaybackStreamGroup group, YUVFrameData newFrameData) {
        if (!getIsWorkingForPlayback()) {
            return;
        }
        if (!getCurrentPlaybackStreamList().contains(group)) {
            return;
        }
        Channel channel = group.getChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        int index = getIndexOfStream(group);
        if (-1 == index) {
            return;
        }
        if (6 != group.getPlaybackStatus() &&
                7 != group.getPlaybackStatus()) {
            return;
        }
        RemoteFileInfo pickedFile = getPlaybackController().getCurrentShowingFile();
        if (pickedFile != null && pickedFile.getIsEncrypted() && !pickedFile.getEncryptState().isKeyMatchOrNoKey()) {
            pickedFile.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
        }

        if ((((group.getDevice() != null && group.getDevice().isBatteryDevice()) ||
                (group.getChannel() != null && group.getChannel().isBatteryCamera()))) &&
                newFrameData != null && (newFrameData.getPts() - newFrameData.getFirstPts() < 500)) {
            return;
        }

        mPlaybackController.onPlaybackVideoDataChanged(group);
        mPlayerController.updateCellImageData(index, () -> {
            YUVFrameData frameData = group.getFrameData();
            if (frameData == null) {
                return;
            }
            // Pic types 1 to 3 mean fisheye playback. A change from the stored value is saved and
            // redraws the bars.
            final int picType = frameData.getPicType();
            final Boolean currentFishMode = picType > 0 && picType < 4;
            if (!channel.getDBAbilityInfo().getIsPlaybackFishMode().equals(currentFishMode)) {
                channel.getDBAbilityInfo().setIsPlaybackFishMode(currentFishMode);

                mPlayerBar.updateBarState();
                mLandscapeController.updateViews();
            }
        });
    }

    /**
     * Ignores record changes from the stream kind that does not match the current mode.
     */
    private void onRecordStatusChange(StreamGroup<?> group) {
        if ((getIsWorkingForLive() && group instanceof LiveStreamGroup) ||
                (getIsWorkingForPlayback() && group instanceof PlaybackStreamGroup)) {
            int index = getIndexOfStream(group);
            if (index == -1) {
                return;
            }
            mPlayerController.updateCellRecordStatus(index);
            mPlayerBar.updateRecordButtonState();

            mLandscapeController.updateRecordButtonState();
        }
    }

    /**
     * Prompt and file name come first from the earliest current playback group in status 10 with
     * encrypt info, and otherwise from the selected file when its state is KeyNotMatch. The dialog
     * opens only when both are found and a file index is selected. Returns whether it opened.
     */
    private boolean checkAndShowDecryptDialog() {
        if (getIsWorkingForPlayback()) {
            int pickedIndex = getPlaybackController().getCurrentSelectedFileIndex();
            String promptFromEvent = null;
            String encryptFileName = null;
            for (PlaybackStreamGroup playbackStreamGroup : getCurrentPlaybackStreamList()) {
                PlaybackStreamGroup.EncryptInfo encryptInfo = playbackStreamGroup.getEncryptInfo();
                if (playbackStreamGroup.getPlaybackStatus() == 10 && encryptInfo != null) {
                    promptFromEvent = encryptInfo.getPrompt();
                    encryptFileName = encryptInfo.getFileName();
                    break;
                }
            }
            if (promptFromEvent == null) {
                RemoteFileInfo pickedFile = getPlaybackController().getCurrentSelectedFile();
                if (null != pickedFile) {
                    switch (pickedFile.getEncryptState()) {
                        case KeyNotMatch:
                            promptFromEvent = pickedFile.getPrompt();
                            encryptFileName = pickedFile.getEncryptFileName();
                            break;
                        default:
                            break;
                    }
                }
            }
            if (promptFromEvent != null && encryptFileName != null && pickedIndex != -1) {
                getPlayerViewModel().getEncryptPresenter().showDecryptDialog(pickedIndex, promptFromEvent, encryptFileName);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Asks for user portrait; setRequestedOrientation hands rotation back to the user after its
     * delay.
     */
    private void onLandscapeBackClick() {
        if (Utility.getIsLandscape()) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                mPlayerBar.setTopPanelMomentaryVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the orientation and, 5000 ms later, mOrientationRequest returns control to user
     * rotation. Pending runs are removed first, so only the latest request's timer remains.
     */
    private void setRequestedOrientation(int orientation) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mUIHandler.removeCallbacks(mOrientationRequest);
        activity.setRequestedOrientation(orientation);
        mUIHandler.postDelayed(mOrientationRequest, 5000);
    }

    /**
     * The overlay shows only in landscape playback with playback storage state 1 (noHdd) or 2
     * (hddNotFormatted); every other case clears it. Devices that have never reported abilities
     * are skipped.
     */
    private void checkSdCardAndShowTips() {
        ChannelStreamOwner selectedStream = getSelectedStream();
        if (selectedStream == null) {
            return;
        }
        Channel currentChannel = selectedStream.getChannel();
        if (currentChannel == null) {
            return;
        }
        Device device = currentChannel.getDevice();
        if (device == null) {
            return;
        }

        if (!device.getIsEverHaveAbility()) {
            return;
        }
        if (getContext() == null) {
            Utility.showErrorTag();
            return;
        }

        List<ChannelStreamOwner> playerViewStreams = getStreamList();

        if (AppClient.getIsBralerexCNClient() && device.getIsShareDevice() && !device.getIsSupportCloudReplayPrivilege()) { //CN shared device
            mPlayerController.updateHddErrorStatus(playerViewStreams.indexOf(selectedStream), false, false, "", "");
            return;
        }

        boolean noHdd = 1 == mPlaybackController.getPlaybackHddState();
        boolean hddNotFormatted = 2 == mPlaybackController.getPlaybackHddState();


        if ((!noHdd && !hddNotFormatted) || !getIsWorkingForPlayback() || !Utility.getIsLandscape()) {
            mPlayerController.updateHddErrorStatus(playerViewStreams.indexOf(selectedStream), false, false, "", "");
            return;
        }

        boolean supportSdCard = device.getIsSupportSDCard();
        ChannelStreamOwner fixedSelected = selectedStream;
        if (fixedSelected.equals(getSelectedStream()) && getIsWorkingForPlayback() && Utility.getIsLandscape()) {

            // The message depends on whether the device is a home base, whether it supports SD
            // cards, and whether storage is missing or unformatted.
            String errorStr = device.getIsHomeBaseDevice() ? (
                    hddNotFormatted ?
                            getString(R.string.playback_base_no_storage_tip, getString(R.string.common_homebase_name)) :
                            Utility.getResString(R.string.live_base_no_storage_tip)
            ) : supportSdCard ?
                    (hddNotFormatted ?
                            Utility.getResString(R.string.remote_playback_setting_menu_sd_card_not_formatted_tip) :
                            Utility.getResString(R.string.live_no_sd_card_tip)) :
                    (hddNotFormatted ?
                            Utility.getResString(R.string.live_hdd_not_formatted_tip) :
                            Utility.getResString(R.string.remote_playback_setting_menu_no_hdd_tip));

            // Playing SD records overrides the message with the SD card variants and turns off the
            // overlay's second flag.
            boolean hasSdRecord = mPlaybackController.getPickedRecordMode().isPlaySdRecord();
            if (hasSdRecord) {
                errorStr = hddNotFormatted ?
                        Utility.getResString(R.string.remote_playback_setting_menu_sd_card_not_formatted_tip) :
                        Utility.getResString(R.string.live_no_sd_card_tip);
            }
            // State 1 offers help, state 2 offers formatting; onHddHelpButtonClick branches the
            // same way.
            String buttonTip = noHdd ? Utility.getResString(R.string.common_click_for_help) :
                    Utility.getResString(R.string.common_Format);

            mPlayerController.updateHddErrorStatus(
                    playerViewStreams.indexOf(fixedSelected),
                    true,
                    !hasSdRecord, errorStr, buttonTip
            );
        }
    }


    /**
     * Universal Image Loader options: power-of-two subsampling, memory and disk caching, and
     * RGB_565, which uses 2 bytes per pixel instead of ARGB_8888's 4.
     */
    public DisplayImageOptions getImageOption() {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true).cacheOnDisk(true)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * While invisible the index is only stored and applied in onFragmentVisible. Otherwise the
     * stream is remembered for later reloads, the cell is selected, and listeners hear about it if
     * the stream changed.
     */
    public void setCurrentItemWithIndex(int index) {
        if (!isFragmentVisible()) {
            this.lastSelectedIndex = index;
            return;
        }

        ChannelStreamOwner lastOwner = getSelectedStream();
        mNeedSelectStream = getStreamWithIndex(index);
        mPlayerController.selectCellAtIndex(index);
        ChannelStreamOwner currentOwner = getSelectedStream();
        if (currentOwner != null && !currentOwner.equals(lastOwner)) {
            onSelectedChannelChanged(lastOwner, currentOwner);
        }
    }

    @Override
    public BCFragment getFragment() {
        return this;
    }

    @Override
    public boolean getIsBinocularMode() {
        return false;
    }

    @Override
    public String getModuleName() {
        return "player";
    }

    @Override
    public IPlaybackController getPlaybackController() {
        return mPlaybackController;
    }

    @Override
    public boolean getShowPlaybackCover() {
        return true;
    }

    /**
     * The same delegate goes to both consoles and backs the IMMERSIVE bar action.
     */
    public void setScrollDelegate(ConsolePreviewFragment.GoToPreviewListFragmentDelegate delegate) {
        mGoToPreviewListFragmentDelegate = delegate;
        mConsolePreviewFragment.setScrollDelegate(delegate);
        mConsoleDoorbellFragment.setScrollDelegate(delegate);
    }

    /**
     * Returns to live, stores the device and channel being edited, and starts RemoteActivity 150
     * ms later, only while visible. target_page, when given, names the settings page to open.
     */
    private void goRemoteConfigForDevice(String targetPage) {
        Device device = getCurrentDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        // SD7/B21 devices use the first channel
        Channel channel = getCurrentChannel();
        if (device.getIsSD7Device() || device.getIsB21Device()) {
            channel = device.getChannelAtIndexUnsorted(0);
        }
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        Log.d("BCPlayerFragment", "goRemoteConfigForDevice: " + device.getDeviceName());
        runOnUiThread(this::gotoLive);
        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(channel);

        if (isVisible() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), RemoteActivity.class);
            if (targetPage != null)
                intent.putExtra("target_page", targetPage);
            intent.putExtra("home_base_ipc", device.getIsHomeBaseDevice());
            mUIHandler.postDelayed(() -> startActivity(intent), 150);
        }
    }

    /**
     * The current mode is read before the dialog opens, and the new mode is sent only when the
     * dialog closes on a different value.
     */
    private void dayNightClick() {
        if (getCurrentChannel() == null) {
            return;
        }

        // event add
        HashMap<String, Object> events = new HashMap<>();
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_day_and_night_click.name(), "01_02_0001", events);

        DayNightDialog dayNightDialog = new DayNightDialog(getContext());
        int beforeChange = getCurrentChannel().getDayNightMode();
        dayNightDialog.setMode(beforeChange);
        dayNightDialog.setOnDismissListener(dialog -> {
            int afterChange = dayNightDialog.getMode();
            if (beforeChange != afterChange) {
                setDayNightMode(afterChange);
            }
        });
        dayNightDialog.show();
    }

    /**
     * findDeleteFile resolves the showing file against the full file list. The delete request sets
     * bit channelId in the channel mask, so channel 3 gives 1 << 3 = 8.
     */
    private void deletePlayback() {
        Context context = getContext();
        if (context == null) {
            BCLog.e("BCPlayerFragment","deletePlayback: context is null");
            return;
        }

        final Channel channel = getCurrentChannel();
        if (channel == null) {
            BCLog.e("BCPlayerFragment","deletePlayback: channel is null");
            return;
        }

        RemoteFileInfo fileInfo = getPlaybackController().getCurrentShowingFile();
        if (fileInfo == null) {
            Utility.showToast(R.string.select_deleted_file_tips);
            return;
        }
        List<RemoteFileInfo> fileInfoList = getPlaybackController().getAllFileList();
        final RemoteFileInfo deleteFileInfo = RemoteFileInfo.findDeleteFile(fileInfo, fileInfoList);
        if (deleteFileInfo == null) {
            BCLog.e("BCPlayerFragment","File to be deleted not found");
            return;
        }

        // Playback is stopped before the confirm dialog opens. The flag records that this happened
        // so that Cancel can resume playback. If the stream was not running, the flag is cleared
        // and Cancel does not start playback.
        mIsNeedRestartAfterCancel = false;
        if (mPlaybackController.isCurrentStreamStarted()) {
            mIsNeedRestartAfterCancel = true;
            mPlaybackController.stopPlayback();
        }

        final Calendar fileStartTime = deleteFileInfo.getFileStartTime();
        final Calendar fileEndTime = deleteFileInfo.getFileEndTime();
        // The confirm text shows the file's start and end as HH:mm:ss in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        final String formatStr = String.format(
            Utility.getResString(R.string.file_deletion_tips),
            sdf.format(new Date(fileStartTime.getTimeInMillis())),
            sdf.format(new Date(fileEndTime.getTimeInMillis())));

        BCDialog.Builder builder = new BCDialog.Builder(context, null);
        builder.setContent(formatStr)
                .addButton(new BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_dialog_cancel_button),
                        false, Utility.getResColor(R.color.b_6),
                        dialog -> {
                            if (mIsNeedRestartAfterCancel) {
                                mIsNeedRestartAfterCancel = false;
                                mPlaybackController.onBtnPlayClicked();
                            }
                            dialog.dismiss();
                            return null;
                        }))
                .addButton(new BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_dialog_ok_button),
                        true, Utility.getResColor(R.color.b_6),
                        dialog -> {
                            BCLog.i("BCPlayerFragment", "click deletePlayback, onConfirm 1");
                            dialog.dismiss();
                            //delete playback and refresh remlist
                            final LoadingDialog loadingDialog = new LoadingDialog(getContext());
                            loadingDialog.show();
                            BC_DELETE_RECORD_FILE_BEAN fileBean = new BC_DELETE_RECORD_FILE_BEAN();
                            ((BC_DELETE_RECORD_FILE)fileBean.origin).iChnbits = 1L << channel.getChannelId();
                            fileBean.setIsMerge(false);
                            fileBean.setStartTime(fileStartTime);
                            fileBean.setEndTime(fileEndTime);
                            fileBean.setStreamType(deleteFileInfo.getStreamType());
                            // Command id 2542 carries the delete. Success refreshes the file list;
                            // any nonzero result shows a retry toast.
                            channel.postAsync(
                                    () -> channel.remoteDeleteRecordFile(fileBean),
                                    2542,
                                    (callbackObj, ret, data) -> {
                                        loadingDialog.dismiss();
                                        if (ret != 0) {
                                            // Delete fail
                                            BCLog.e("BCPlayerFragment", "deletePlayback, fail " + ret);
                                            Utility.showToast(R.string.common_delete_failed_try_again);
                                        } else {
                                            Utility.showToast(R.string.common_deleted);
                                            mPlaybackController.refreshFileAfterDelete();
                                        }
                                    });
                            return null;
                        }));

        BCDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Observers may be called off the UI thread, so each change is wrapped in a runnable and
     * posted.
     */
    private class PreviewObserver extends ChannelPreviewObserver {
        @Override
        public void previewAlarmReportChanged(Channel channel) {
            mUIHandler.post(new AlarmStateChangeRunnable(channel));
        }

        @Override
        public void previewFloodlightReportChanged(Channel channel) {
            mUIHandler.post(new FloodlightChangeRunnable(channel));
        }

        @Override
        public void previewImageStatusChanged(Channel channel) {
            mUIHandler.post(new ImageStatusChangeRunnable(channel));
        }
    }

    private class PlayerDeviceObserver extends DeviceObserver {
        @Override
        public void deviceAbilityChanged(Device device) {
            mUIHandler.post(new DeviceAbilityChangeRunnable(device));
        }

        @Override
        public void deviceLoginStateChanged(Device device) {
            mUIHandler.post(new DeviceLoginStateChangeRunnable(device));
        }

        @Override
        public void deviceCameraStateChanged(Device device) {
            mUIHandler.post(new DeviceCameraStateChangeRunnable(device));
        }
    }

    /**
     * Acts only while PlayerActivity is current. State changes are posted to the UI handler, while
     * mixed audio goes straight to onMixTalkAudioDataChange without posting.
     */
    private class PlayerTalkStateObserver extends ChannelTalkStateObserver {
        @Override
        public void talkStateChange(Channel channel) {
            if (GlobalApplication.getInstance().getCurrentActivity() instanceof PlayerActivity) {
                mUIHandler.post(new DeviceTalkStateChangeRunnable(channel));
            }
        }

        @Override
        public void talkMixAudioDataChange(Channel channel, BCAudioData audioData) {
            if (GlobalApplication.getInstance().getCurrentActivity() instanceof PlayerActivity) {
                onMixTalkAudioDataChange(channel, audioData);
            }
        }
    }

    /**
     * Subscribed for the fragment's whole life in setListener. When the selected channel stops
     * being bound to a base, the controller is told the camera was unbound.
     */
    class BaseChannelStatusObserver implements ICallbackDelegate {
        @Override
        public void resultCallback(Object sender, int msgId, Bundle bundle) {
            if (msgId != 0) {
                return;
            }
            Channel channel = getCurrentChannel();
            if (channel != null && !channel.getIsBaseBindingChannel()) {
                // unbind
                mCurrentChannelsController.onUnbindCamera();
            }
        }
    }

    /**
     * Live only. The first sorted available channel of the reporting device drives the signal
     * indicator; devices with no available channel are ignored.
     */
    private class MobileInfoListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object sender, int msgId, Bundle bundle) {
            if (msgId != 0) {
                return;
            }

            if (sender instanceof Device) {
                Device updateDevice = (Device) sender;
                if (!getIsWorkingForLive()) {
                    return;
                }

                if (updateDevice.getAvailableChannelCount() == 0) {
                    return;
                }

                Channel updatedChannel = updateDevice.getAvailableChannelListSorted().get(0);
                BCLog.d(
                        TAG,
                        "test Mobile MobileInfoListener (successCallback) --- device = "
                                + updateDevice.getDeviceUid());
                mPlayerBar.updateMobileSignalStatus(updatedChannel);
            }
        }
    }

    //Monitor firmware cloud upgrade versions
    private class LatestCloudRomListener implements ICallbackDelegate {
        /**
         * Shared by the cloud firmware and cloud service subscriptions. Acts only for the selected
         * device in live with a successful result. Doorbell devices refresh the doorbell console
         * and bar, others the preview console.
         */
        @Override
        public void resultCallback(Object sender, int msgId, Bundle bundle) {
            Device device = getCurrentDevice();
            if (sender != device || !getIsWorkingForLive() || msgId != 0) {
                return;
            }

            if (device != null && device.isDoorbellDevice()) {
                // Update the menu items in the doorbell fragment, as the doorbell device uses a different fragment.
                mConsoleDoorbellFragment.reloadMenus();
                mPlayerBar.updateBarState();
            } else {
                mConsolePreviewFragment.reloadMenus();
            }
        }
    }

    private class RatioListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object sender, int msgId, Bundle data) {
            if (msgId != 0) {
                return;
            }
            // A ratio report may push the channel across the wide-image threshold, so the
            // landscape hint is re-evaluated.
            initLandscapeHint();
        }
    }

    private class FishEyeCfgListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object sender, int msgId, Bundle data) {
            if (msgId != 0) {
                return;
            }

            if (mPlayerBar != null) {
                mPlayerBar.updateBarState();
            }
        }
    }

    /**
     * Static, so it holds no reference to the fragment.
     */
    private static class RealPlayListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object sender, int msgId, Bundle bundle) {
            // 1103: the device has no free stream left for real play
            if (msgId == 1103) {
                Utility.showToast(com.mcu.bralerex.R.string.common_device_stream_busy_tip2);
            }
        }
    }

    private class GoAlarmLiveListener implements BaseActivity.GoToAlarmLiveListener {

        @Override
        public void onWillGoToPlayerForAlarmLive() {
            // Popups are closed before the alarm jump changes the player.
            mPlayerBar.hidePopupWindows();
        }
    }

    /**
     * Landscape buttons mostly forward to the same controller methods as the portrait bar.
     */
    private class PlayerLandscapeImpl implements PlayerLandscapeLayoutController.ILandscapeViewsDelegate {

        @Override
        public void btnTalkClicked() {
            // Talk runs in single-cell layout, so the grid collapses first. Without microphone
            // permission a toast shows and nothing else happens.
            if (getScreenMode() != PLAYER_DEF.SCREEN_MODE.ONE) {
                setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
            }

            if (!PermissionUtil.requestPermission(getActivity(), 0, null)) {
                runOnUiThread(() -> BCToast.showToast(getContext(), R.string.common_no_microphone_permission_dialog_message));
                return;
            }

            Channel channel = getCurrentChannel();
            TalkController controller = getTalkController();
            if (channel == null || controller == null) {
                return;
            }

            // Talk state 1 or 2: talk is already opening or open, so close it
            int talkState = channel.getTalkStateFromSDK();
            if (1 == talkState || 2 == talkState) {
                controller.closeTalkForChannel(channel);
                // After closing talk, the landscape PTZ menu, if shown, brings back the PTZ page;
                // otherwise the console returns to live.
                if (mLandscapeController != null && mLandscapeController.isPTZLandscapeMenuShown()) {
                    gotoPTZ();
                } else {
                    gotoLive();
                }
            } else {
                // Opening is allowed when the device is unknown, supports talk on shares, or is a
                // doorbell. gotoTalk shows the talk page before talk opens.
                if (channel.getDevice() == null
                        || channel.getDevice().isShareSupportTalk()
                        || channel.isDoorbell()) {
                    gotoTalk();
                    controller.openTalk();
                } else {
                    runOnUiThread(() -> BCToast.showToast(getContext(), R.string.live_page_toolbar_talk_no_permission));
                }
            }
        }

        @Override
        public void btnPlayClicked() {
            mCurrentChannelsController.onBtnPlayClicked();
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

        @Override
        public void clickExpandButton() {
            // Expansion applies to one cell, so the grid collapses and any open talk closes.
            setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);

            if (getIsWorkingForTalk()) {
                getTalkController().closeTalk();
                mCurrentConsoleFragment.backToBottomFragment();
            }
        }

        @Override
        public void clickExpandType() {
            // Redraws the cell and passes the new types to an expansion page that already exists.
            onExpandTypeChanged();
            Channel channel = getCurrentChannel();
            if (mExpansionFragment != null && channel != null) {
                int fishEyeInstallType = channel.getDBInfo().getFishEyeLocalInstallType();
                int fishEyeExpandType = channel.getDBInfo().getFishEyeLocalExpandType();
                mExpansionFragment.updateType(fishEyeInstallType, fishEyeExpandType);
            }
        }

        @Override
        public void backClick() {
            onLandscapeBackClick();
        }

        @Override
        public void selectFile(RemoteFileInfo file) {
            // Choosing a file may need a key, so a pending decrypt prompt is shown.
            checkAndShowDecryptDialog();
        }
    }

    /**
     * Only the selected channel's floodlight state reaches the bar.
     */
    private class FloodlightChangeRunnable implements Runnable {
        Channel mChannel;

        public FloodlightChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                Utility.showErrorTag();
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

            mPlayerBar.updateFloodlightState(mChannel.isFloodlightOpen());
        }
    }

    /**
     * Visible streams of the reporting channel are translated to indices in the full stream list,
     * which is what the controller expects.
     */
    private class AlarmStateChangeRunnable implements Runnable {
        Channel mChannel;

        public AlarmStateChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                Utility.showErrorTag();
                return;
            }

            if (mControlChannels == null) {
                Utility.showErrorTag();
                return;
            }

            List<ChannelStreamOwner> visibleStreamList = getVisibleStream();
            List<ChannelStreamOwner> streamList = getStreamList();

            for (int i = 0; i < visibleStreamList.size(); i++) {
                ChannelStreamOwner streamOwner = visibleStreamList.get(i);
                if (streamOwner.getChannel() == mChannel) {
                    mPlayerController.updateCellAlarmStatus(streamList.indexOf(streamOwner));
                }
            }
        }
    }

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

            mCurrentChannelsController.onDeviceCameraStateChanged(mDevice);
        }
    }

    /**
     * Every callback first drops groups that are off the current page, then dispatches by live or
     * playback subtype. Stream type changes are ignored.
     */
    private class StreamGroupListener implements IStreamGroupListener {

        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int status) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }

            if (streamGroup instanceof LiveStreamGroup) {
                BCPlayerFragment.this.onPreviewStatusChange((LiveStreamGroup) streamGroup, status);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                BCPlayerFragment.this.onPlaybackStatusChange((PlaybackStreamGroup) streamGroup, status);
            }
        }

        @Override
        public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData data) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }

            if (streamGroup instanceof LiveStreamGroup) {
                BCPlayerFragment.this.onPreviewAudioDataChange((LiveStreamGroup) streamGroup, data);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                BCPlayerFragment.this.onPlaybackAudioDataChange((PlaybackStreamGroup) streamGroup, data);
            }
        }

        @Override
        public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData frameData) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }

            if (streamGroup instanceof LiveStreamGroup) {
                BCPlayerFragment.this.onPreviewFrameDataChange((LiveStreamGroup) streamGroup, frameData);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                BCPlayerFragment.this.onPlaybackFrameDataChange((PlaybackStreamGroup) streamGroup, frameData);
            }
        }

        @Override
        public void onRecordStateChange(StreamGroup<?> streamGroup) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }

            BCPlayerFragment.this.onRecordStatusChange(streamGroup);
        }

        @Override
        public void onStreamTypeChange(StreamGroup<?> streamGroup, int oldType, int newType) {
        }
    }

    /**
     * Ignored in playback. For visible cells of the reporting channel, sleep off restarts all
     * preview channels and sleep on stops only that stream. The cell status refreshes either way.
     */
    private class SleepModeReportListener implements ICallbackDelegate {

        @Override
        public void resultCallback(Object callbackObj, int ret, Bundle data) {

            if (ret != 0) {
                return;
            }

            if (callbackObj == null) {
                BCLog.e("BCPlayerFragment", "SleepModeReportListener, callbackObj null");
                return;
            }

            if (!(callbackObj instanceof Channel)) {
                return;
            }

            Channel channel = (Channel) callbackObj;
            boolean sleepModeEnable = channel.getChannelBean().getSleepReportConfig().getSleepModeEnable();
            BCLog.d("BCPlayerFragment", "SleepModeReportListener, sleepModeEnable " + sleepModeEnable + " name: " + channel.getChannelName());

            if (getIsWorkingForPlayback()) {
                BCLog.i("BCPlayerFragment", "current state is playback");
                return;
            }


            List<ChannelStreamOwner> visibleStreamList = getVisibleStream();
            List<ChannelStreamOwner> streamList = getStreamList();


            for (int i = 0; i < visibleStreamList.size(); i++) {
                ChannelStreamOwner streamOwner = visibleStreamList.get(i);
                if (streamOwner.getChannel() == channel) {
                    if (!sleepModeEnable) {
                        mPreviewController.startAllChannels();

                        mPlayerController.updateCellStatus(streamList.indexOf(streamOwner));

                    } else {
                        mPreviewController.onlyStopStream(streamOwner);
                        mPlayerController.updateCellStatus(streamList.indexOf(streamOwner));
                    }
                }
            }
        }
    }

    private class PlayerControllerDelegate implements IBCPlayerDelegate
    {
        /**
         * A click on an empty cell only tells the landscape controller. A selection change
         * notifies listeners when the stream differs, and the landscape controller learns whether
         * the selection moved.
         */
        @Override
        public void playerCellDidSingleClick(int index)
        {
            if (getChannelAtIndex(index) == null)
            {
                mLandscapeController.onCellClick(false);
                return;
            }

            int lastSelectedCellIndex = mPlayerController.getSelectedCellIndex();
            mPlayerController.selectCellAtIndex(index);
            if (lastSelectedCellIndex != index)
            {
                ChannelStreamOwner lastStream = getStreamWithIndex(lastSelectedCellIndex);
                ChannelStreamOwner currentStream = getStreamWithIndex(index);
                if (lastStream != currentStream)
                {
                    onSelectedChannelChanged(lastStream, currentStream);
                }

                mLandscapeController.onCellClick(true);
            }
            else
            {
                mLandscapeController.onCellClick(false);
            }
        }

        /**
         * Selects the cell, then toggles between ONE and the layout saved before it. The analytics
         * value is 1, 2 or 3 when returning to FOUR, NINE or SIXTEEN, and 0 when entering
         * single-cell mode.
         */
        @Override
        public void playerCellDidDoubleClick(int index)
        {
            if (getChannelAtIndex(index) == null)
            {
                return;
            }
            playerCellDidSingleClick(index);

            if (SCREEN_MODE.ONE == getScreenMode())
            {
                setScreenMode(mScreenModeBeforeFullScreen);

                Map<String, Object> eventParameterMap = new HashMap<String, Object>();
                if (mScreenModeBeforeFullScreen.equals(SCREEN_MODE.FOUR))
                {
                    eventParameterMap.put(AppEventParameter.multiple_views_mode_double_click.toString(), 1);
                }
                else if (mScreenModeBeforeFullScreen.equals(SCREEN_MODE.NINE))
                {
                    eventParameterMap.put(AppEventParameter.multiple_views_mode_double_click.toString(), 2);
                }
                else if (mScreenModeBeforeFullScreen.equals(SCREEN_MODE.SIXTEEN))
                {
                    eventParameterMap.put(AppEventParameter.multiple_views_mode_double_click.toString(), 3);
                }
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                        AppEventID.classic_player_multiple_views_mode_double_click.name(),
                        "01_02_0001",
                        eventParameterMap);
            }
            else
            {
                setScreenMode(SCREEN_MODE.ONE);

                Map<String, Object> eventParameterMap = new HashMap<String, Object>();
                eventParameterMap.put(AppEventParameter.multiple_views_mode_double_click.toString(), 0);
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                        AppEventID.classic_player_multiple_views_mode_double_click.name(),
                        "01_02_0001",
                        eventParameterMap);
            }
        }

        @Override
        public void reconnectViewClick(int index)
        {
            Channel currentChannel = getCurrentChannel();
            if (currentChannel != null && getIsWorkingForPlayback() &&
                    currentChannel.getCameraLoginState() == 3)
            {
                /*回放取流中禁点reconnect界面*/
                return;
            }

            // A pending decrypt prompt comes before any reconnect.
            if (checkAndShowDecryptDialog())
            {
                return;
            }

            // 先切换到当前窗口
            playerCellDidSingleClick(index);
            if (currentChannel != null)
            {
                Device currentDevice = currentChannel.getDevice();
                if (currentDevice != null)
                {
                    // Clearing the offline flag lets the data source recompute the cell from the
                    // live device state.
                    DeviceOfflineStateStorage.set(currentDevice.getDeviceUUid(), false);
                    BC_DEVICE_STATE_E state = currentDevice.getDeviceState();
                    // In playback an offline device is reopened here; in live the controller's
                    // reconnect handles it.
                    if (!getIsWorkingForLive() && state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE)
                    {
                        currentDevice.openDeviceAsync();
                    }
                    if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING)
                    {
                        mPlayerController.updateCellStatus(index);
                    }
                }

                // A password error leads to re-login and an uninitialised online device to setup;
                // anything else is a plain reconnect.
                if (currentDevice != null && BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == currentDevice.getDeviceState()) {
                    GlobalAppManager.getInstance().setEditDevice(currentDevice);
                    gotoLive();
                    ReLoginActivity.open(getContext(), currentDevice.getDeviceUUid(), false);
                } else if (currentDevice != null && currentDevice.getIsShowSetupWizard()
                        && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == currentDevice.getDeviceState()) {
                    RouterLaunch.gotoInitDevice(getContext(), currentDevice.getDeviceUUid());
                } else {
                    mCurrentChannelsController.onReconnectViewClick(index);
                }
            }
            else
            {
                mCurrentChannelsController.onReconnectViewClick(index);
            }
        }

        @Override
        public void onPageChanged(int lastPage, int currentPage)
        {
            onSelectedPageChanged(lastPage, currentPage);
        }

        @Override
        public void onPageScroll()
        {
        }

        @Override
        public void onPlayerScrollDown()
        {
            // Portrait only; the swipe-down leaves the player.
            if (Utility.getIsLandscape())
            {
                return;
            }

            gotoMainActivity();
        }

        /**
         * Zoom is allowed only for a selected channel in single-cell layout, and only if the
         * active controller agrees.
         */
        @Override
        public boolean acceptElectronicZoomIn()
        {
            if (getCurrentChannel() == null)
            {
                return false;
            }

            if (SCREEN_MODE.ONE != mPlayerController.getScreenMode())
            {
                return false;
            }
            return mCurrentChannelsController.acceptElectronicZoomIn();
        }

        @Override
        public void playerCellOnStartElectronicZoomIn()
        {
        }

        /**
         * A pinch steps down one layout: SIXTEEN to NINE, NINE to FOUR, FOUR to ONE. ONE stays.
         */
        @Override
        public void scrollLayoutZoomIn()
        {
            if (getStreamList().size() == 0)
            {
                return;
            }

            SCREEN_MODE screenMode = mPlayerController.getScreenMode();
            switch (screenMode)
            {
                case ONE:
                    break;
                case FOUR:
                    oneScreenModeAction();
                    break;
                case NINE:
                    fourScreenModeAction();
                    break;
                case SIXTEEN:
                    nineScreenModeAction();
                    break;
                default:
                    Log.e("BCPlayerFragment", "(scrollLayoutZoomIn) --- screen mode error");
                    break;
            }
        }

        /**
         * A pinch steps up one layout: ONE to FOUR, FOUR to NINE, NINE to SIXTEEN. It does nothing
         * for zero or one stream, and setScreenMode still refuses layouts too large for the stream
         * count.
         */
        @Override
        public void scrollLayoutZoomOut()
        {
            int channelCount = getStreamList().size();
            if (channelCount == 0 || 1 == channelCount)
            {
                return;
            }

            SCREEN_MODE screenMode = mPlayerController.getScreenMode();
            switch (screenMode)
            {
                case ONE:
                    fourScreenModeAction();
                    break;
                case FOUR:
                    nineScreenModeAction();
                    break;
                case NINE:
                    sixteenScreenModeAction();
                    break;
                case SIXTEEN:
                    break;
                default:
                    Log.e("BCPlayerFragment", "(scrollLayoutZoomOut) --- screen mode error");
                    break;
            }
        }

        @Override
        public boolean acceptFishDrag()
        {
            boolean isLandScape = Utility.getIsLandscape();
            if (isLandScape)
            {
                // Drag mode is read from whichever bar matches the current orientation.
                return null != mLandscapeController && mLandscapeController.getIsFishDragMode();
            }
            else
            {
                return null != mPlayerBar && mPlayerBar.getIsFishDragMode();
            }
        }

        @Override
        public void onHddHelpButtonClick()
        {
            Log.d("BCPlayerFragment", "show hdd help dialog:  hdd click");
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

            // Storage state 2 (not formatted) leads to formatting after returning to portrait: the
            // HDD page for non-home-base devices or SD playback, the home base page otherwise.
            // Other states show a tips dialog with the device's slot image.
            if (mPlaybackController.getPlaybackHddState() == 2) {
                GlobalAppManager.getInstance().setEditDevice(device);
                GlobalAppManager.getInstance().setEditChannel(channel);
                onLandscapeBackClick();
                if (!device.getIsHomeBaseDevice() || mPlaybackController.getPickedRecordMode().isPlaySdRecord()) {
                    goToSubFragment(HddFragment.newInstance(true));
                } else {
                    Bundle args = new Bundle();
                    args.putString("key_device_uuid", device.getDeviceUUid());
                    goToSubFragment(HomeBaseRemoteHddFragment.newInstance(device.getDeviceUUid()));
                }
            } else {
                HddErrorTipsDialog dialog = new HddErrorTipsDialog(getContext(), GetSdCardSlotImageUrl.getImageUrl(device), null, true);
                dialog.show();
            }
        }

        /**
         * Home base devices open the channel's offline help page. Other devices choose a page from
         * cellular port count, Ethernet port count and Wi-Fi support. A device without profile
         * info opens nothing.
         */
        @Override
        public void onDisconnectedHelpButtonClick(int index) {
            Channel channel = getChannelAtIndex(index);
            Device device = null;
            if (channel != null) {
                device = channel.getDevice();
            }
            Context context = getContext();
            String language = Utility.getCurrentLanguageNoCountry();
            if (device == null || context == null) return;
            if (device.getIsHomeBaseDevice()) {
                WebViewActivity.open(context, channel.getOfflineHelpUrl(), "", language, channel.getModeNameFromChannel());
            } else {
                String url = "";
                ProfileDeviceInfoBean info = device.getProfileDeviceInfo();
                if (info != null) {
                    // More than one port counts as multi-port.
                    boolean isEthSupportMultiPort = info.getHwFeature().ethInterface > 1 ? true : false;
                    boolean isCellSupportMultiPort = info.getHwFeature().cellNetwork > 1 ? true : false;
                    boolean isSupportWifi = device.getIsSupportWifi();
                    if (isCellSupportMultiPort) {
                        url = isEthSupportMultiPort ? "https://m.vendor.example/app-connection/cellular-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection" :
                                "https://m.vendor.example/app-connection/cellular/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                    } else {
                        if (isSupportWifi) {
                            url = isEthSupportMultiPort ? "https://m.vendor.example/app-connection/wlan-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection" :
                                    "https://m.vendor.example/app-connection/wlan/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                        } else {
                            url = "https://m.vendor.example/app-connection/wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                        }
                    }
                    if (!url.isEmpty()) {
                        // the URLs already carry a query string
                        url += "&lang=" + language;
                        WebViewActivity.open(context, url, "", language, device.getModelName());
                    }
                }
            }
        }

        @Override
        public void onEncryptViewButtonClick(int index) {
            checkAndShowDecryptDialog();
        }

        @Override
        public void onPrivacyModeButtonClick(int index) {
            // Admins go to settings to change privacy mode; other users get a permission toast.
            boolean hasAdminPermission = getCurrentDevice().getHasAdminPermission();
            if (hasAdminPermission) {
                goRemoteConfigForDevice(null);
            } else {
                Utility.showToast(R.string.remote_confilg_privacy_user_permissions_toast);
            }
        }

        /**
         * Portrait only. The bar mode check is posted and uses the new fit height instead of the
         * cell's stored height.
         */
        @Override
        public void onDisplaySizeChange(float fitWidth, float fitHeight) {
            if (getContext() == null || Utility.getIsLandscape()) {
                return;
            }
            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }
            if (mPlayerController == null) {
                return;
            }

            BCPlayerCell cell = mPlayerController.mPlayer.getSelectedCell();
            if (cell == null) {
                return;
            }
            mUIHandler.post(() -> mPlayerBar.checkCurrentBarMode(getScreenMode(), channel, cell.isMaskVisible(), fitHeight));
        }

        /**
         * Same check as onDisplaySizeChange, using the cell's own display height.
         */
        @Override
        public void onCellMake() {
            if (getContext() == null || Utility.getIsLandscape()) {
                return;
            }
            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }
            if (mPlayerController == null) {
                return;
            }

            BCPlayerCell cell = mPlayerController.mPlayer.getSelectedCell();
            if (cell == null) {
                return;
            }
            mUIHandler.post(() -> mPlayerBar.checkCurrentBarMode(getScreenMode(), channel, cell.isMaskVisible(), cell.getDisplayHeight()));
        }

        /**
         * Only fisheye channels with image type 0 store the transform, and only in live.
         * getLastTransformInfo hands it back later.
         */
        @Override
        public void onTransformChange(TransformInfo info) {
            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }

            boolean isFishEye = channel.getDBAbilityInfo().getIsSupportFishEyeConfig() && (channel.getChannelBean().getFishEyeConfig().getImageType() == 0);
            if (!getIsWorkingForLive() || !isFishEye) {
                return;
            }
            channel.setPreviewTransformInfo(info);
        }
    }

    /**
     * Every index here is a position in getStreamList, which is the cell index.
     */
    private class PlayerControllerDataSource extends BCPlayerDataSource
    {
        @Override
        public int getCellsCount()
        {
            return getStreamList().size();
        }

        @Override
        public String getSnapPathAtIndex(int index)
        {
            ChannelStreamOwner stream = getStreamWithIndex(index);
            String result = null;
            if (stream != null)
            {
                result = stream.getLiveSnapPath();

                // Playback status 10 gives an empty path, so no snapshot is drawn over an
                // encrypted file.
                if (getIsWorkingForPlayback() && stream.getPlaybackStatus() == 10)
                {
                    result = "";
                }
            }

            return result;
        }

        @Override
        public YUVFrameData getYUVDataAtIndex(int index)
        {
            ChannelStreamOwner stream = getStreamWithIndex(index);
            if (stream == null)
            {
                return null;
            }

            YUVFrameData result = null;
            if (getIsWorkingForLive())
            {
                result = stream.getPreviewFrame();
            }
            else
            {
                result = stream.getPlaybackFrame();
            }

            // Playback status 10 yields no frame, so encrypted content is not drawn.
            if (getIsWorkingForPlayback())
            {
                if (stream.getPlaybackStatus() == 10)
                {
                    result = null;
                }
            }

            return result;
        }


        /**
         * Checks run in priority order: password error, setup wizard, offline, home base camera
         * disconnected in live, privacy or sleep, then the stream's own status. The offline flag
         * is cleared once the device opens or reports a password error, and it is set whenever the
         * device is seen offline, so the cell stays offline until the device opens.
         */
        @Override
        public PLAYER_DEF.CELL_STATUS getCellStateAtIndex(int index) {
            PLAYER_DEF.CELL_STATUS cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            Device device = channel != null ? channel.getDevice() : null;
            if (channel == null || device == null) {
                return cellStatus;
            }

            String deviceUUID = device.getDeviceUUid();
            BC_DEVICE_STATE_E deviceState = device.getDeviceState();
            if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED ||
                    deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                // when device opens succeed, remove DeviceOfflineStateStorage flag
                DeviceOfflineStateStorage.set(deviceUUID, false);

                // Modify the cell status when device is wakened.
                if (DevicePrivacyModeState.get(deviceUUID) && !channel.getSleepModeEnable()) {
                    // A woken device (sleep off) drops the privacy flag.
                    DevicePrivacyModeState.set(deviceUUID, false);
                }
            }

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {
                return PLAYER_DEF.CELL_STATUS.PASSWORD_ERROR;
            } else if (device.getIsShowSetupWizard()
                    && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState) {
                return PLAYER_DEF.CELL_STATUS.UNINITIALIZED;
            } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE
                    || DeviceOfflineStateStorage.get(deviceUUID)) {
                DeviceOfflineStateStorage.set(deviceUUID, true);
                return PLAYER_DEF.CELL_STATUS.OFFLINE;
            }

            if (BCPlayerFragment.this.getIsWorkingForLive() && device.getIsHomeBaseDevice()
                    && channel.getCameraConnectState() == 0) {
                // Device offline for home base
                return PLAYER_DEF.CELL_STATUS.OFFLINE;
            }

            // Sleep on an open device, or a privacy flag already set, means privacy. Live returns
            // at once; playback keeps it only as a fallback that the stream cases below may
            // overwrite.
            if ((BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState
                    && channel.getSleepModeEnable()) || DevicePrivacyModeState.get(deviceUUID)) {
                DevicePrivacyModeState.set(deviceUUID, true);
                if (BCPlayerFragment.this.getIsWorkingForPlayback()) {
                    cellStatus = PLAYER_DEF.CELL_STATUS.PLAYBACK_PRIVACY_MODE;
                } else {
                    return PLAYER_DEF.CELL_STATUS.PRIVACY_MODE;
                }
            }

            ChannelStreamOwner streamOwner = BCPlayerFragment.this.getStreamWithIndex(index);
            if (streamOwner == null) {
                return PLAYER_DEF.CELL_STATUS.NONE;
            }

            // Live preview status mapping: -10 unbound, -9 video lost, -8/-5/-2 opening, -7
            // closed, -3 open, -1 opening only while the device opens. Unknown statuses fall back
            // to device login state.
            if (BCPlayerFragment.this.getIsWorkingForLive()) {
                // live
                switch (streamOwner.getPreviewStatus()) {
                    case -10:
                        cellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                        break;
                    case -9:
                        cellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                        break;
                    case -8:
                    case -5:
                    case -2:
                        cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                        break;
                    case -7:
                        cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED;
                        break;
                    case -3:
                        cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                        break;
                    case -1:
                        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                        }
                        break;
                    default:
                        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == deviceState
                                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == deviceState) {
                            cellStatus = PLAYER_DEF.CELL_STATUS.LOGIN_FAILED;
                        } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                        } else {
                            cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                        }
                }
            } else {
                // playback
                switch (streamOwner.getPlaybackStatus()) {
                    case 1:
                        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                        }
                        break;
                    case 2:
                    case 7:
                        cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                        break;
                    case 3:
                    case 11:
                        if (DevicePrivacyModeState.get(deviceUUID)) {
                            return PLAYER_DEF.CELL_STATUS.PLAYBACK_PRIVACY_MODE;
                        }
                        return PLAYER_DEF.CELL_STATUS.CLOSED;
                    case 6:
                        return PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    case 8:
                        return PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                    case 10:
                        return PLAYER_DEF.CELL_STATUS.KEY_ENCRYPT;
                    default:
                        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == deviceState
                                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == deviceState) {
                            cellStatus = PLAYER_DEF.CELL_STATUS.LOGIN_FAILED;
                        } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                        } else {
                            cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                        }
                }
            }

            return cellStatus;
        }

        /**
         * Mirrors getCellStateAtIndex's order but only reads the offline and privacy flags, never
         * writes them. Privacy in playback returns an empty string straight away.
         */
        @Override
        public String getCellStateStringAtIndex(int index) {
            String cellStateString = "";
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            Device device = channel != null ? channel.getDevice() : null;
            if (channel == null || device == null) {
                return cellStateString;
            }

            BC_DEVICE_STATE_E deviceState = device.getDeviceState();
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {
                return device.getPasswordErrorText();
            } else if (device.getIsShowSetupWizard()
                    && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState) {
                return Utility.getResString(R.string.common_not_init);
            } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE
                    || DeviceOfflineStateStorage.get(device.getDeviceUUid())) {
                return Utility.getResString(R.string.common_device_offline_tip);
            }

            if (BCPlayerFragment.this.getIsWorkingForLive() && device.getIsHomeBaseDevice()
                    && channel.getCameraConnectState() == 0) {
                // Device offline for home base
                return Utility.getResString(R.string.common_device_offline_tip);
            }

            if ((BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState
                    && channel.getSleepModeEnable())
                    || DevicePrivacyModeState.get(device.getDeviceUUid())) {
                if (BCPlayerFragment.this.getIsWorkingForPlayback()) {
                    return "";
                } else {
                    return Utility.getResString(R.string.remote_confilg_privacy_mode_Pattern_display);
                }
            }

            ChannelStreamOwner streamOwner = BCPlayerFragment.this.getStreamWithIndex(index);
            if (streamOwner == null) {
                return "";
            }

            if (BCPlayerFragment.this.getIsWorkingForLive()) {
                // live
                switch (streamOwner.getPreviewStatus()) {
                    case -10:
                        cellStateString = Utility.getResString(R.string.live_player_cell_camera_untied);
                        break;
                    case -9:
                        cellStateString = Utility.getResString(R.string.live_player_cell_camera_lost);
                        break;
                    case -8:
                        cellStateString = Utility.getResString(R.string.live_player_cell_loading_stream);
                        break;
                    case -7:
                    case -3:
                        break;
                    case -5:
                        cellStateString = Utility.getResString(R.string.common_Connecting);
                        break;
                    case -2:
                        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == deviceState) {
                            cellStateString = Utility.getResString(R.string.common_Connecting);
                        } else {
                            cellStateString = Utility.getResString(R.string.live_player_cell_opening);
                        }
                        break;
                    case -1:
                        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            cellStateString = Utility.getResString(R.string.common_Connecting);
                        }
                        break;
                    default:
                        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == deviceState
                                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == deviceState) {
                            cellStateString = Utility.getResString(R.string.live_player_cell_login_failed);
                        } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            cellStateString = Utility.getResString(R.string.common_Connecting);
                        } else {
                            cellStateString = Utility.getResString(R.string.live_player_cell_open_failed);
                        }
                }
            } else {
                // playback
                switch (streamOwner.getPlaybackStatus()) {
                    case 1:
                        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            cellStateString = Utility.getResString(R.string.common_Connecting);
                        }
                        break;
                    case 2:
                        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == deviceState) {
                            cellStateString = Utility.getResString(R.string.common_Connecting);
                        } else {
                            cellStateString = Utility.getResString(R.string.remote_playback_cell_status_opening);
                        }
                        break;
                    case 3:
                    case 6:
                    case 11:
                        break;
                    case 7:
                        cellStateString = Utility.getResString(R.string.remote_playback_cell_status_loading_stream);
                        break;
                    case 8:
                        cellStateString = Utility.getResString(R.string.live_player_cell_camera_untied);
                        break;
                    case 10:
                        cellStateString = Utility.getResString(R.string.common_video_encrypted);
                        break;
                    default:
                        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == deviceState
                                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == deviceState) {
                            return Utility.getResString(R.string.live_player_cell_login_failed);
                        } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            cellStateString = Utility.getResString(R.string.common_Connecting);
                        } else {
                            cellStateString = Utility.getResString(R.string.remote_playback_cell_status_open_failed);
                        }
                }
            }

            return cellStateString;
        }

        @Override
        public boolean isBackgroundTransparent(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (channel == null) {
                return false;
            }
            // Transparent only for a portrait, single-cell, non-fisheye channel.
            return !Utility.getIsLandscape()
                    && !channel.getDBAbilityInfo().getIsSupportFishEyeConfig()
                    && BCPlayerFragment.this.getScreenMode() == PLAYER_DEF.SCREEN_MODE.ONE;
        }

        @Override
        public float getDeviceRatio(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            // Grid cells and empty cells use 16:9, about 1.78; single-cell mode uses the channel's
            // stored ratio.
            if (channel == null || BCPlayerFragment.this.getScreenMode() != PLAYER_DEF.SCREEN_MODE.ONE) {
                return (float) 16 / 9;
            }
            return channel.getImageRatioFromDB();
        }

        @Override
        public boolean getIsShowStateString() {
            // Only show the state text in single-screen mode
            return PLAYER_DEF.SCREEN_MODE.ONE == BCPlayerFragment.this.getScreenMode();
        }

        /**
         * Device time positions 1 to 5 map to player positions 2, 1, 3, 5, 4; any other value
         * gives 0, and a hidden time gives -1. So device position 4 becomes 5.
         */
        @Override
        public int getTimeOsdPosition(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (channel == null) {
                return -1;
            }

            BC_OSD_CFG_BEAN osdCfgBean = channel.getChannelBean().getOsdConfig();
            if (!osdCfgBean.showTime()) {
                return -1;
            }

            int position = 0;
            switch (osdCfgBean.getTimePosition()) {
                case 1:
                    position = 2;
                    break;
                case 2:
                    position = 1;
                    break;
                case 3:
                    position = 3;
                    break;
                case 4:
                    position = 5;
                    break;
                case 5:
                    position = 4;
                    break;
                default:
                    break;
            }
            return position;
        }

        /**
         * Same mapping as the time OSD, applied to the name position.
         */
        @Override
        public int getNameOsdPosition(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (channel == null) {
                return -1;
            }

            BC_OSD_CFG_BEAN osdCfgBean = channel.getChannelBean().getOsdConfig();
            if (!osdCfgBean.showName()) {
                return -1;
            }

            int position = 0;
            switch (osdCfgBean.getNamePosition()) {
                case 1:
                    position = 2;
                    break;
                case 2:
                    position = 1;
                    break;
                case 3:
                    position = 3;
                    break;
                case 4:
                    position = 5;
                    break;
                case 5:
                    position = 4;
                    break;
                default:
                    break;
            }
            return position;
        }

        @Override
        public String getOsdTime(int index) {
            // The text comes from the frame shown in the cell, formatted with the device's date
            // format setting.
            YUVFrameData yuvFrameData = getYUVDataAtIndex(index);
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (yuvFrameData == null || channel == null) {
                return "";
            }
            return yuvFrameData.getTimeString(channel.getDevice().getCommonBean()
                    .getSystemGeneralConfig(-1).getDataFormatType());
        }

        @Override
        public String getOsdName(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (channel == null) {
                return "";
            }
            return channel.getChannelBean().getOsdConfig().byChannelName();
        }

        @Override
        public boolean getIsWaterMaskShow(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (channel == null) {
                return false;
            }
            return channel.getChannelBean().getOsdConfig().iWaterMark();
        }

        @Override
        public boolean getIsShowRecordAtIndex(int index) {
            ChannelStreamOwner streamOwner = BCPlayerFragment.this.getStreamWithIndex(index);
            if (streamOwner == null) {
                return false;
            }
            // Reads live or playback recording to match the current mode.
            return BCPlayerFragment.this.getIsWorkingForLive() ? streamOwner.isLiveRecording() :
                    streamOwner.isPlaybackRecording();
        }

        @Override
        public long getRecordMillisAtIndex(int index) {
            ChannelStreamOwner streamOwner = BCPlayerFragment.this.getStreamWithIndex(index);
            if (streamOwner == null) {
                return 0;
            }
            return BCPlayerFragment.this.getIsWorkingForLive() ? streamOwner.getLiveRecordTime() :
                    streamOwner.getPlaybackRecordTime();
        }

        /**
         * Live only, for a channel with a camera, no video loss and an open device; the result is
         * the channel's motion flag.
         */
        @Override
        public boolean getIsShowAlarmAtIndex(int index) {
            if (!BCPlayerFragment.this.getIsWorkingForLive()) {
                return false;
            }

            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (channel == null || !channel.getIsHasCamera() || channel.getIsVideoLostFromSDK()) {
                return false;
            }

            if (channel.getDevice().getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                return false;
            }

            return channel.isMotion();
        }

        @Override
        public boolean getIsShowTalkAtIndex(int index) {
            if (!BCPlayerFragment.this.getIsWorkingForLive()) {
                return false;
            }
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            // Talk shows only in live, with video present, talk supported and talk state 2.
            return channel != null && !channel.getIsVideoLostFromSDK()
                    && channel.getIsSupportTalk()
                    && channel.getTalkStateFromSDK() == 2;
        }

        @Override
        public boolean getIsShowLowBatteryAtIndex(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (!BCPlayerFragment.this.getIsWorkingForLive()) {
                return false;
            }
            // A connected camera uses its own battery state. Otherwise a base-bound or
            // battery-device channel shows low battery when it is low and not charging.
            boolean isLowBattery = channel != null && !channel.getIsVideoLostFromSDK()
                    && (channel.getIsBaseBindingChannel() || channel.getDevice().isBatteryDevice())
                    && channel.isLowPowerNotCharging();
            // A connected camera decides by its own battery state
            if (channel != null && channel.hasCameraConnect()) {
                return channel.isBatteryCamera() && channel.isLowPowerNotCharging();
            }
            return isLowBattery;
        }

        @Override
        public boolean getIsShowUnpairedBatteryAtIndex(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (!BCPlayerFragment.this.getIsWorkingForLive() || channel == null || channel.getDevice() == null) {
                return false;
            }
            // Live only; reads the stored unpaired flag of the channel's device.
            return channel.getDevice().getDBInfo().getIsBatteryUnpaired();
        }

        @Override
        public boolean getIsAlarmForType(int index, long ai) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            // Both AI checks need live mode and an open device before asking the channel.
            return BCPlayerFragment.this.getIsWorkingForLive()
                    && channel != null
                    && channel.getDevice().getDeviceState() ==
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                    && channel.isAlarmForType(ai);
        }

        @Override
        public boolean getIsAlarmForYoloType(int index, String ai) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            return BCPlayerFragment.this.getIsWorkingForLive()
                    && channel != null
                    && channel.getDevice().getDeviceState() ==
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                    && channel.isAlarmForYoloType(ai);
        }

        @Override
        public boolean getIsSupportAI(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            return channel != null && channel.getIsSupportAi();
        }

        /**
         * Returns a stored transform only for transform types 1 to 3 or a fisheye channel with
         * image type 0, and only in live. Playback always gets null.
         */
        @Override
        public TransformInfo getLastTransformInfo(int index, int transformType) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (channel == null) {
                return null;
            }

            boolean isRotate = false;
            if (channel.getDBAbilityInfo().getIsSupportFishEyeConfig() &&
                    0 == channel.getChannelBean().getFishEyeConfig().getImageType()) {
                isRotate = true;
            }
            if ((transformType <= 0 || transformType >= 4) && !isRotate) {
                return null;
            }

            if (BCPlayerFragment.this.getIsWorkingForLive()) {
                return channel.getPreviewTransformInfo();
            }

            return null;
        }


        @Override
        public BCPlayerExceptionPage.EXCEPTION getPageException(int index) {
            return BCPlayerExceptionPage.EXCEPTION.NONE;
        }

        @Override
        public boolean needExceptionPage() {
            return true;
        }

        /**
         * Negative positions are fisheye streams; positions 1 to 3 are selected streams.
         * Non-fisheye channels, or fisheye with image type other than 0, get 0 on the fisheye
         * path, and non-selected positions get 0 on the other. Without a channel, selected
         * positions get 1.
         */
        @Override
        public int getExpandType(int index, int viewStreamPosition) {
            boolean isFishEyeStream = viewStreamPosition < 0;
            boolean isSelectedStream = viewStreamPosition > 0 && viewStreamPosition < 4;

            Channel channel = getChannelAtIndex(index);
            if (channel == null) {
                return isSelectedStream ? 1 : 0;
            }

            if (isFishEyeStream) {

                if (!channel.getDBAbilityInfo().getIsSupportFishEyeConfig()) {
                    return 0;
                }

                if (channel.getChannelBean().getFishEyeConfig().getImageType() != 0) {
                    return 0;
                }
            } else {
                if (!isSelectedStream) {
                    return 0;
                }
            }

            int localInstallType = channel.getDBInfo().getFishEyeLocalInstallType();
            int localExpandType = channel.getDBInfo().getFishEyeLocalExpandType();

            // Map the locally stored expand/install type to the player's expand type
            int expandType = 1;
            // Stored types map to player types as follows: expand 0 gives 2 for install 1, 3 for
            // install 2, otherwise 1. Expand 1 gives 6 for install 0, otherwise 7. Expand 2 to 5
            // give 5, 4, 8 and 9. For example, expand 1 with install 2 gives 7.
            switch (localExpandType) {
                case 0:
                    if (localInstallType == 1) {
                        expandType = 2;
                    } else if (localInstallType == 2) {
                        expandType = 3;
                    }
                    break;
                case 1:
                    expandType = localInstallType == 0 ? 6 : 7;
                    break;
                case 2:
                    expandType = 5;
                    break;
                case 3:
                    expandType = 4;
                    break;
                case 4:
                    expandType = 8;
                    break;
                case 5:
                    expandType = 9;
                    break;
                default:
                    Utility.showErrorTag("no one handle this expand type --- " + localExpandType);
                    break;
            }

            return expandType;
        }

        /**
         * Multi-cell only, and only when original-ratio display is off. Ratios from 4:3 (about
         * 1.33) to 16:9 (about 1.78) stretch to fill the cell; wider or narrower ones keep their
         * ratio. So 1.5 stretches while 2.0 and 1.2 do not.
         */
        @Override
        public boolean getScaleToFull(int index) {
            if (PLAYER_DEF.SCREEN_MODE.ONE == getScreenMode()) {
                return false;
            }

            Channel channel = getChannelAtIndex(index);
            if (channel == null) {
                return false;
            }

            if (GlobalApplication.getInstance().getIsOriginalRatioDisplay()) {
                return false;
            }

            boolean isStretchScreen = false;
            float btRatio = channel.getImageRatioFromDB();
            if (btRatio > 16f / 9f) {    //Wider than 16:9 keeps its ratio
                isStretchScreen = false;
            } else if (!(btRatio < 4f / 3f)) {    //Not narrower than 4:3 fills the cell
                isStretchScreen = true;
            }
            return isStretchScreen;
        }
    }

    /**
     * Live only. Visible cells of the channel redraw their talk icon first. The rest applies only
     * when the channel is the selected one.
     */
    private class DeviceTalkStateChangeRunnable implements Runnable {

        Channel mChannel;

        public DeviceTalkStateChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                Utility.showErrorTag();
                return;
            }

            if (!getIsWorkingForLive()) {//do nothing : user has changed another tab
                return;
            }

            if (mPlayerController != null) {
                List<ChannelStreamOwner> controlStreamOwner = getVisibleStream();
                List<ChannelStreamOwner> streamOwner = getStreamList();
                for (int i = 0; i < controlStreamOwner.size(); i++) {
                    ChannelStreamOwner item = controlStreamOwner.get(i);
                    if (item.getChannel() == mChannel) {
                        mPlayerController.updateCellTalkStatus(streamOwner.indexOf(item));
                    }
                }
            }

            Channel channel = getCurrentChannel();
            if (null != channel) {
                BCLog.d("BCPlayerFragment", "run: talk state change from" + mChannel.getChannelId() + ", "
                        + channel.getChannelId() + ", " + (mChannel == channel));
            }
            if (channel == null || channel != mChannel) {
                return;
            }

            int value = mChannel.getTalkStateFromSDK();

            // Talking turns the sound on
            if (2 == value) {
                if (!isSoundOn()) {
                    setIsSoundOn(true);
                    checkOpenSoundHint();
                }
            }

            boolean mixStream = mChannel.getChannelBean().getTalkAbility().isSupportMixAudioStream();
            BCLog.d("BCPlayerFragment", "run: talk state change to " + value + ", " + mixStream + ", " + isSoundOn());
            // For channels that mix audio, states 1 and 2 mute the controller's sound, and any
            // other state restores the current sound setting.
            if (mixStream) {
                if (2 == value || 1 == value) {
                    BCLog.d("BCPlayerFragment", "run: talk state change to " + value + ", close sound.");
                    mCurrentChannelsController.onSoundStateChanged(false);
                } else {
                    BCLog.d("BCPlayerFragment", "run: talk state change to " + value + ", open sound.");
                    mCurrentChannelsController.onSoundStateChanged(isSoundOn());
                }
            }

            if (mLandscapeController != null) {
                mLandscapeController.updateTalkButtonState();
            }

            // State 1 shows a non-cancelable loading dialog, created once; every other state
            // dismisses it.
            if (1 == value) {
                if (talkLoading == null) {
                    talkLoading = new LoadingDialog(requireContext(), true);
                }
                if (!talkLoading.isShowing()) {
                    talkLoading.setLoadingText(getString(com.mcu.bralerex.R.string.live_page_toolbar_talk_opening));
                    talkLoading.setCancelable(false);
                    talkLoading.show();
                }
            } else {
                if (talkLoading != null && talkLoading.isShowing()) {
                    talkLoading.dismiss();
                }
            }

            // States 3 and 4 show the open-failed toast; state 5 shows the busy toast.
            if (3 == value
                    || 4 == value) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.live_page_toolbar_talk_open_failed);
            } else if (5 == value) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_Talk_busy_tip);
            }
        }
    }

    /**
     * Rechecks storage and forwards the change to the controller. In live it reloads the preview
     * menus and may add the doorbell console. Landscape views refresh only when the changed device
     * is the selected one.
     */
    private class DeviceAbilityChangeRunnable implements Runnable {

        Device mDevice;

        public DeviceAbilityChangeRunnable(Device device) {
            mDevice = device;
        }

        @Override
        public void run() {
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }
            checkSdCardAndShowTips();

            mCurrentChannelsController.onDeviceAbilityChanged(mDevice);

            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }
            if (getIsWorkingForLive()) {
                mConsolePreviewFragment.reloadMenus();
                checkDoorBellConsoleInit(channel);
            }

            Device deviceFromChannel = channel.getDevice();
            if (!mDevice.equals(deviceFromChannel)) {
                return;
            }

            if (Utility.getIsLandscape()) {
                mLandscapeController.updateViews();
            }
        }
    }



    /**
     * The dialog shows only in single-cell live for the selected channel; otherwise it is
     * dismissed. A detached fragment also dismisses it.
     */
    private class ImageStatusChangeRunnable implements Runnable {

        Channel mChannel;

        public ImageStatusChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            if (mChannel == null || !isAdded()) {
                Utility.showErrorTag();
                ImageDetectTypeDialog.Builder.dimiss();
                return;
            }
            Channel channel = getCurrentChannel();
            if (channel == null) {
                Utility.showErrorTag();
                return;
            }
            if (mChannel != channel) {
                return;
            }

            Context context = getContext();
            if (context == null) {
                BCLog.e("BCPlayerFragment", "ImageStatusChangeRunnable, context is null");
                return;
            }

            if (mPlayerController.getScreenMode() == PLAYER_DEF.SCREEN_MODE.ONE
            && getIsWorkingForLive()) {

                BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN.IMAGE_DETECT_TYPE type =
                        mChannel.getChannelBean().getImageStatusReport().getDetectType();

                ImageDetectTypeDialog.Builder.buildAndShow(
                        requireContext(), channel.getUidFromDB(), type);
            } else {
                ImageDetectTypeDialog.Builder.dimiss();
            }
        }
    }

    /**
     * Forwards the login change, reloads the live menus, then redraws the status of every visible
     * cell whose stream belongs to the device.
     */
    private class DeviceLoginStateChangeRunnable implements Runnable {
        Device mDevice;

        DeviceLoginStateChangeRunnable(Device device) {
            mDevice = device;
        }

        @Override
        public void run() {
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }

            mCurrentChannelsController.onDeviceLoginStateChanged(mDevice);
            if (getIsWorkingForLive()) {
                mConsolePreviewFragment.reloadMenus();
            }

            List<ChannelStreamOwner> stream = getStreamList();
            List<ChannelStreamOwner> controlStreamOwner = getVisibleStream();
            if (controlStreamOwner == null || controlStreamOwner.size() <= 0) {
                return;
            }

            for (ChannelStreamOwner item : controlStreamOwner) {
                if (item.getDevice() == mDevice) {
                    int pos = stream.indexOf(item);
                    if (pos != -1) {
                        mPlayerController.updateCellStatus(pos);
                    }
                }
            }
        }
    }

    /**
     * Handles both the unpaired and low-battery ids. Live only, for visible cells of the reporting
     * channel, and it updates both battery indicators.
     */
    private class BatteryLowDelegate implements ICallbackDelegate {

        @Override
        public void resultCallback(Object company, int result, Bundle data) {
            if (result != 0) {
                return;
            }

            if (company == null) {
                Log.e("BCPlayerFragment", "(run) --- callbackObj null");
                return;
            }

            if (company instanceof Channel) {
                Channel channel = (Channel) company;
                if (!getIsWorkingForLive()) {//do nothing : user has changed another tab
                    return;
                }

                List<ChannelStreamOwner> controlStreamOwner = getVisibleStream();
                List<ChannelStreamOwner> streamOwner = getStreamList();
                for (int i = 0; i < controlStreamOwner.size(); i++) {
                    ChannelStreamOwner item = controlStreamOwner.get(i);
                    if (item.getChannel() == channel) {
                        mPlayerController.updateCellLowBatteryStatus(streamOwner.indexOf(item));
                        mPlayerController.updateCellUnpairedBattery(streamOwner.indexOf(item));
                    }
                }
            }
        }
    }

    /**
     * Derives mode changes from the name of the top back-stack entry. Entering is reported only
     * when the stack goes from empty to a named entry, and leaving only when it empties again,
     * using the last name seen. Pushing playback gives LIVE to PLAYBACK, and popping back to empty
     * gives PLAYBACK to LIVE; deeper pushes report nothing.
     */
    private class ConsoleStateChangeListener implements FragmentManager.OnBackStackChangedListener {

        private String mLastName;

        @Override
        public void onBackStackChanged() {
            FragmentManager fm = getChildFragmentManager();
            int stackSize = fm.getBackStackEntryCount();
            Log.d("BCPlayerFragment", "onBackStackChanged1: " + stackSize);

            String name;
            if (stackSize == 0) {
                //last is main
                name = null;
                Log.d("BCPlayerFragment", "onBackStackChanged2: " + mLastName);
                if (ConsolePlaybackFragment.class.getName().equals(mLastName)) {
                    onConsoleModeChanged(
                            PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK,
                            PLAYER_MODE.SUB_CONSOLE_MODE.LIVE);
                } else if (ConsolePTZFragment.class.getName().equals(mLastName)) {
                    onLiveModeChanged(
                            PLAYER_MODE.LIVE_SUB_MODE.PTZ,
                            PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                } else if (ConsoleClipFragment.class.getName().equals(mLastName)) {
                    onLiveModeChanged(
                            PLAYER_MODE.LIVE_SUB_MODE.CLIP,
                            PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                } else if (ConsoleTalkFragment.class.getName().equals(mLastName)) {
                    onLiveModeChanged(
                            PLAYER_MODE.LIVE_SUB_MODE.TALK,
                            PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                } else if (QuickReplyFragment.class.getName().equals(mLastName)) {
                    onLiveModeChanged(
                            PLAYER_MODE.LIVE_SUB_MODE.QUICK_REPLY,
                            PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                }
            } else {

                FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(stackSize - 1);
                name = backStackEntry.getName();
                if (name != null && mLastName == null) {

                    if (name.equals(ConsolePlaybackFragment.class.getName())) {
                        onConsoleModeChanged(
                                PLAYER_MODE.SUB_CONSOLE_MODE.LIVE, PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK);
                    } else if (name.equals(ConsoleClipFragment.class.getName())) {
                        onLiveModeChanged(
                                PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.CLIP);
                    } else if (name.equals(ConsolePTZFragment.class.getName())) {
                        onLiveModeChanged(
                                PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.PTZ);
                    } else if (name.equals(ConsoleTalkFragment.class.getName())) {
                        onLiveModeChanged(
                                PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.TALK);
                    } else if (name.equals(QuickReplyFragment.class.getName())) {
                        onLiveModeChanged(
                                PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.QUICK_REPLY);
                    }
                }
            }

            // Kept so the next empty-stack event knows which page was left.
            mLastName = name;
        }
    }
}
