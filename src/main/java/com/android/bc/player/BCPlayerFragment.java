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

/**
 * Player screen fragment that supplies channels and player state to PlayerActivity. It hosts the
 * live and playback controllers and the console fragments, and listens for device, channel and
 * network changes.
 */
public class BCPlayerFragment extends BCFragment
        implements IPlayerChannelProvider,
        IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver,
        QuickReplyFragment.AddReplyMessageListener,
        ModeChangeListener {

    public static final int PAGE_CHANGED_DELAY = 500;
    private static final String TAG = "BCPlayerFragment";
    private final List<PlayerOnlineTimeTip> timeTips = new ArrayList<>();
    /**
     * Orientation is unlocked only while the fragment is visible. A missing activity is flagged
     * with the error tag instead of throwing.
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
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * registerForActivityResult requires. Going to the cloud needs result code 2 and a logged-in
     * account; any other result is only logged.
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
    private final ActivityResultLauncher<Intent> emailLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Both RESULT_OK and a verified email are needed before going to the
                        // cloud.
                        if (result.getResultCode() == Activity.RESULT_OK
                                && AccountManager.getInstance().isEmailVerified()) {
                            BCLog.d(TAG, "try email verified success");
                            goToCloud();
                        } else {
                            BCLog.e(TAG, "try email verified failed.");
                        }
                    });
    private HashSet<String> hasShowCloudDevice = new HashSet<>();
    private final TimeoutMonitor.TimeoutListener mDeviceTimeoutListener =
            new TimeoutMonitor.TimeoutListener() {
                @Override
                public boolean onTimeout(OnlineMonitored monitored) {
                    for (Channel channel : getVisibleChannels()) {
                        // A tip fires when either the whole device or this single channel timed
                        // out. The return inside the loop means at most one tip is shown per
                        // timeout, for the first matching visible channel.
                        if (channel.getDevice().equals(monitored) || channel.equals(monitored)) {
                            int resId =
                                    channel.getDevice()
                                                    .isSupportPreviewReplayLimit()
                                            ? com.mcu.bralerex.R.string
                                                    .player_views_about_battery_auto_offline_message
                                            : com.mcu.bralerex.R.string
                                                    .player_views_about_battery_and_traffic_use_too_much_message;
                            String msg = Utility.getResString(resId);

                            final PlayerOnlineTimeTip tip =
                                    new PlayerOnlineTimeTip(
                                            requireContext(), getViewLifecycleOwner());
                            tip.showTip(
                                    msg,
                                    channel.getDevice().getName(),
                                    Utility.getIsLandscape() ? 54 : 157);
                            // Every tip shown is kept in timeTips and removed again when it is
                            // dismissed, so the list holds only tips still on screen.
                            timeTips.add(tip);
                            tip.setOnDismissListener(dialog -> timeTips.remove(tip));
                            tip.setListener(
                                    new PlayerOnlineTimeTip.HideTipListener() {
                                        @Override
                                        public void onContinueClick() {
                                            // Continuing restarts monitoring for the same object
                                            // and counts one more extension. The branches below on
                                            // the count only log; they do not change behaviour.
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
                                            // With no answer to the tip, the monitored object is
                                            // taken offline, which ends the live stream.
                                            monitored.onOnlineTimeout();
                                            BCLog.d(TAG, "20 min timeout, stop live");
                                        }
                                    });

                            // Returning true reports the timeout as handled here. False is
                            // returned when no visible channel belongs to the monitored object.
                            return true;
                        }
                    }
                    return false;
                }
            };
    private PlayerViewModel playerViewModel;

    private LoadingDialog talkLoading;
    private View mPlayerDivider;
    private PlaybackSeekBar mPlayerProgressBar;
    private BCPlayerBar mPlayerBar;
    private BCCaptureController mCaptureController;
    private BCPlayerController mPlayerController;
    private ArrayList<Channel> mControlChannels = new ArrayList<>();

    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);
    private final StreamGroupListener streamListener = new StreamGroupListener();
    private LinearLayout mPreviewTipsLayout;
    private PopupWindow mProgressPopupWindow;
    private ProgressDialog mProgressDialog;
    private ChannelStreamOwner mNeedSelectStream;
    private FrameLayout mStatusBarHolder;
    private ConsoleFragment mCurrentConsoleFragment;
    private ExpansionFragment mExpansionFragment;
    private ConsolePreviewFragment.GoToPreviewListFragmentDelegate mGoToPreviewListFragmentDelegate;
    private Runnable mPageChangeRunnable;
    private IPlayerChannelsController mCurrentChannelsController;
    private final PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();
    private final PreviewObserver mPreviewObserver = new PreviewObserver();

    private final ChannelTalkStateObserver mChannelTalkStateObserver =
            new PlayerTalkStateObserver();

    private final BaseChannelStatusObserver mBaseChannelStatusObserver = new BaseChannelStatusObserver();
    private final BatteryLowDelegate mUnpairedBatteryDelegate = new BatteryLowDelegate();
    private final BatteryLowDelegate mLowBatteryDelegate = new BatteryLowDelegate();
    private final MobileInfoListener mMobileInfoListener = new MobileInfoListener();
    private final RealPlayListener mRealPlayListener = new RealPlayListener();
    private final FishEyeCfgListener mFishEyeCfgListener = new FishEyeCfgListener();
    private final RatioListener mRatioListener = new RatioListener();
    private final SleepModeReportListener mSleepStateListener = new SleepModeReportListener();
    private final LatestCloudRomListener mCloudRomListener = new LatestCloudRomListener();
    private final LatestCloudRomListener mCloudServiceListener = new LatestCloudRomListener();
    private PlayerLandscapeLayoutController mLandscapeController;
    private PLAYER_DEF.SCREEN_MODE mScreenModeBeforeFullScreen;
    private RelativeLayout mScreenTouchBlockMask;
    private ICallbackDelegate mSetFloodlightCallback;
    private View landHintBubble;
    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();
    private final ConsoleDoorbellFragment mConsoleDoorbellFragment = new ConsoleDoorbellFragment();
    private GoAlarmLiveListener mAlarmLiveListener;
    private ICallbackDelegate mRecordCallbackDelegate;

    private PLAYER_MODE.SUB_CONSOLE_MODE mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    private PLAYER_MODE.LIVE_SUB_MODE mLiveMode = PLAYER_MODE.LIVE_SUB_MODE.MAIN;
    /**
     * Final, so the playback sub-mode is always MAIN in this class.
     */
    private final PLAYER_MODE.PLAYBACK_SUB_MODE mPlaybackMode =
            PLAYER_MODE.PLAYBACK_SUB_MODE.MAIN;

    private boolean mIsWorkingForBase = false;
    /** Set to true once the doorbell console fragment has to be set up. */
    private final MutableLiveData<Boolean> initDoorBeer = new MutableLiveData<>(false);

    private int lastSelectedIndex = -1;

    private CheckPreviewTimeHelper surveyTimeChecker;
    private CheckPreviewTimeHelper ratingTimeChecker;

    @Override
    public PlayerViewModel getPlayerViewModel() {
        // Created lazily from the activity's ViewModelStore, so the same PlayerViewModel is shared
        // with the activity and survives recreation of this fragment.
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only PlayerActivity gets this fragment as channel and state provider; in any other host
        // that wiring is skipped.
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
        // Runs last. Its collectors use mPlayerProgressBar with no null check, so the views must
        // already be found by findViews.
        observeEvent();
    }

    /**
     * Shows the landscape hint bubble at most once, in portrait, for a current channel whose
     * stored image ratio is at least 3.5555556. If the ratio is below that, a bubble still
     * attached is removed.
     */
    public void initLandscapeHint() {
        if (getContext() != null
                && !Utility.getIsLandscape()
                && !Global.INSTANCE
                        .getKv()
                        .getBoolean("KV_PLAYER_LANDSCAPE_HINTED", false)
                && getCurrentChannel() != null
                && getCurrentChannel().getImageRatioFromDB() >= 3.5555556F) {
            // The flag is written before the bubble is built, so the hint is never offered again
            // even if showing it fails.
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_LANDSCAPE_HINTED", true);
            View view = getView().findViewById(com.android.bc.R.id.player_toolbar_fullscreen_button);
            landHintBubble =
                    Bubble.INSTANCE.bubbleLandScape(
                            requireContext(),
                            view,
                            Bubble.HintOrientationGravity.TopRight,
                            Bubble.AttachedGravity.CENTER,
                            new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // Clears the reference when the bubble goes away, so the
                                    // checks on landHintBubble do not act on a detached view.
                                    landHintBubble = null;
                                    return null;
                                }
                            });
            // Tied to the fragment lifecycle. The bubble is removed as soon as the console flow
            // leaves the main console page.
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

        // Observed with the fragment, not the view lifecycle owner. A false value is ignored; a
        // true value reloads the control channels through mUIHandler.
        LiveEventBus.get("KEY_BRALEREX_STREAM_GROUP_RESET", Boolean.class)
                .observe(
                        this,
                        aBoolean -> {
                            if (!aBoolean) return;
                            mUIHandler.post(BCPlayerFragment.this::reloadControlChannels);
                        });
    }

    private void observeEvent() {
        FlowUtilKt.collectFlowInLifecycleOwner(
                getPlayerViewModel().getEncryptPresenter().getDecryptEvent(),
                getViewLifecycleOwner(),
                event -> {
                    // Only a successful decrypt moves playback to the file at the presenter's
                    // current decrypt index.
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
                    // An encrypted file resets the progress to 0 and disables seeking. The
                    // landscape controller and player bar are null-checked because they may not
                    // exist yet.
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
     * Either checker may be null and is then skipped. Each one records its preview success once
     * and then releases itself.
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

    private void checkDoorBellConsoleInit(Channel channel) {
        // Guards against adding the doorbell console twice: the channel must be a doorbell without
        // video loss, the fragment not yet added and the flag not yet set.
        if (channel != null
                && channel.getChannelIsdoorbellAndNoVideoLoss()
                && !mConsoleDoorbellFragment.isAdded()
                && !Boolean.TRUE.equals(initDoorBeer.getValue())) {
            // postValue lets this run off the main thread. The observer registered in
            // onViewCreated then adds the doorbell console fragment.
            initDoorBeer.postValue(true);
        }
    }

    /**
     * Every callback is forwarded to mUIHandler as a runnable, so view updates run on that
     * handler's thread.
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

    private class PlayerTalkStateObserver extends ChannelTalkStateObserver {
        @Override
        public void talkStateChange(Channel channel) {
            // Talk state changes are dropped unless PlayerActivity is the current activity.
            if (GlobalApplication.getInstance().getCurrentActivity() instanceof PlayerActivity) {
                mUIHandler.post(new DeviceTalkStateChangeRunnable(channel));
            }
        }

        @Override
        public void talkMixAudioDataChange(Channel channel, BCAudioData audioData) {
            if (GlobalApplication.getInstance().getCurrentActivity() instanceof PlayerActivity) {
                // Unlike the state change above, mixed audio data is handled directly on the
                // calling thread.
                onMixTalkAudioDataChange(channel, audioData);
            }
        }
    }

    class BaseChannelStatusObserver implements ICallbackDelegate {
        @Override
        public void resultCallback(Object sender, int msgId, Bundle bundle) {
            // Like the other delegates here, only message id 0 is acted on.
            if (msgId != 0) {
                return;
            }
            Channel channel = getCurrentChannel();
            // If the current channel is no longer bound to a base, the channel controller is told
            // the camera was unbound.
            if (channel != null && !channel.getIsBaseBindingChannel()) {
                // unbind
                mCurrentChannelsController.onUnbindCamera();
            }
        }
    }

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

                // Checked before get(0); the first sorted available channel supplies the mobile
                // signal shown in the bar.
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

    private class LatestCloudRomListener implements ICallbackDelegate {

        @Override
        public void resultCallback(Object sender, int msgId, Bundle bundle) {
            Device device = getCurrentDevice();
            // Reacts only to results from the current device, by reference, while live view is
            // active.
            if (sender != device || !getIsWorkingForLive() || msgId != 0) {
                return;
            }

            if (device != null && device.isDoorbellDevice()) {
                // Update the menu items in the doorbell fragment, as the doorbell device uses a different fragment.
                mConsoleDoorbellFragment.reloadMenus();
                // Only the doorbell branch refreshes the player bar state.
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
            // Open popups are closed before moving to alarm live.
            mPlayerBar.hidePopupWindows();
        }
    }

    /** the delegate to receive HDD response. */
    private final ICallbackDelegate mHddCallbackDelegate = new ICallbackDelegate() {

        @Override
        public void resultCallback(Object sender, int msgId, Bundle bundle) {
            if (msgId != 0) {
                return;
            }

            Channel currentChannel = getCurrentChannel();
            // A missing channel or device is flagged with the error tag. Responses from any other
            // device are ignored below.
            if (currentChannel == null) {
                Utility.showErrorTag();
                return;
            }

            Device currentDevice = currentChannel.getDevice();
            if (currentDevice == null) {
                Utility.showErrorTag();
                return;
            }

            if (currentDevice != sender) {
                return;
            }

            // After the SD card check, the controller re-evaluates the device's abilities.
            checkSdCardAndShowTips();
            mCurrentChannelsController.onDeviceAbilityChanged(currentDevice);
        }
    };
}
