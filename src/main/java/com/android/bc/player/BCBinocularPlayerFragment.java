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

public class BCBinocularPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider, NetworkChangeReceiver.NetworkObserver, ModeChangeListener {
    private static final String TAG = BCBinocularPlayerFragment.class.getSimpleName();

    public static final int PAGE_CHANGED_DELAY = 500;

    private PlayerViewModel playerViewModel;

    private View mStatusBarHolder;

    private BCPlayerController mPlayerController;
    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);
    private BCPlayerBar mPlayerBar;
    private View mPlayerDivider;
    private PlaybackSeekBar mPlayerProgressBar;
    private PlayerLandscapeLayoutController mLandscapeController;
    private RelativeLayout mScreenTouchBlockMask;
    private RelativeLayout mPipScreenTouchBlockMask;
    private ProgressDialog mProgressDialog;
    private BCCaptureController mCaptureController;
    private List<Channel> mControlChannels = new ArrayList<>();

    private IPlayerChannelsController mCurrentChannelsController;
    private final StreamGroupListener streamListener = new StreamGroupListener();
    private final PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();
    private final PreviewObserver mPreviewObserver = new PreviewObserver();
    private final ChannelTalkStateObserver mChannelTalkStateObserver = new PlayerTalkStateObserver();
    private final BaseChannelStatusObserver mBaseChannelStatusObserver = new BaseChannelStatusObserver();
    private final BatteryLowDelegate mUnpairedBatteryDelegate = new BatteryLowDelegate();
    private final BatteryLowDelegate mLowBatteryDelegate = new BatteryLowDelegate();
    private final MobileInfoListener mMobileInfoListener = new MobileInfoListener();
    private final LatestCloudRomListener mCloudRomListener = new LatestCloudRomListener();
    private final LatestCloudRomListener mCloudServiceListener = new LatestCloudRomListener();
    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();

    private ICallbackDelegate mRecordCallbackDelegate;

    private ChannelStreamOwner mNeedSelectChannel;

    private PopupWindow mProgressPopupWindow;

    private PLAYER_MODE.SUB_CONSOLE_MODE mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;

    private PLAYER_MODE.LIVE_SUB_MODE mLiveMode = PLAYER_MODE.LIVE_SUB_MODE.MAIN;
    private final PLAYER_MODE.PLAYBACK_SUB_MODE mPlaybackMode = PLAYER_MODE.PLAYBACK_SUB_MODE.MAIN;
    private boolean mIsControlSoundByUser;
    private boolean mIsSoundOpenBeforeTalk;
    private Runnable mPageChangeRunnable;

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

    private final List<PlayerOnlineTimeTip> timeTips = new ArrayList<>();
    private boolean mIsNeedRestartAfterCancel = false;

    /**
     * Only result code 2 combined with a logged-in account counts as success and opens the cloud
     * page; any other outcome is just logged.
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
     * Opens the cloud page only if the screen returned RESULT_OK and the account now reports a
     * verified email.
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

    private HashSet<String> hasShowCloudDevice = new HashSet<>();

    /**
     * Return code 5 and any other non-zero code are ignored. The tips are refreshed only when the
     * reporting object is the very Device instance (identity, not equals) behind the current
     * channel.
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
        @Override
        public boolean onTimeout(OnlineMonitored monitored) {
            // A timeout may report either a Device or a Channel, so a visible channel matches on
            // either. Only the first match gets a tip, and returning true marks the timeout as
            // handled.
            for (Channel channel : getVisibleChannels()) {
                if (!channel.getDevice().equals(monitored) && !channel.equals(monitored)) {
                    continue;
                }
                String message = Utility.getResString(channel.getDevice().isSupportPreviewReplayLimit()
                        ? R.string.player_views_about_battery_auto_offline_message
                        : R.string.player_views_about_battery_and_traffic_use_too_much_message);
                PlayerOnlineTimeTip tip = new PlayerOnlineTimeTip(requireContext(), getViewLifecycleOwner());
                // The same landscape and portrait offsets (54 and 157) are applied again in
                // onConfigurationChanged; change both together.
                tip.showTip(message, channel.getDevice().getName(), Utility.getIsLandscape() ? 54 : 157);
                timeTips.add(tip);
                // Removing the tip on dismiss keeps timeTips limited to tips still on screen,
                // which are the only ones moved on rotation.
                tip.setOnDismissListener(dialog -> timeTips.remove(tip));
                tip.setListener(new PlayerOnlineTimeTip.HideTipListener() {
                    @Override
                    public void onContinueClick() {
                        // Continuing restarts monitoring of the same object and increments its
                        // delayCloseTimes. The branches below differ only in what they log.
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
                        // If the user does not answer the tip in time, the monitored object is
                        // taken offline.
                        monitored.onOnlineTimeout();
                        BCLog.d(TAG, "20 min timeout, stop live");
                    }
                });
                return true;
            }
            return false;
        }
    };

    private CheckPreviewTimeHelper ratingTimeChecker;
    private CheckPreviewTimeHelper surveyTimeChecker;
    private LoadingDialog talkLoading;
    private GoAlarmLiveListener mAlarmLiveListener;
    private ActivityResultLauncher<Intent> loginResultLauncher;

    @Override
    public PlayerViewModel getPlayerViewModel() {
        // The ViewModel is created lazily and scoped to the hosting activity, so other fragments
        // of that activity share the instance. requireActivity throws if the fragment is not
        // attached.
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
        // This observer is bound to the fragment's own lifecycle, not the view's. The reload is
        // posted to mUIHandler instead of running inside the event callback.
        LiveEventBus.get("KEY_BRALEREX_STREAM_GROUP_RESET", Boolean.class).observe(this, result -> {
            if (result) {
                mUIHandler.post(this::reloadControlChannels);
            }
        });
    }

    private void observeEvent() {
        // When decryption succeeds, the playback controller selects the file at the index that was
        // just decrypted.
        FlowUtilKt.collectFlowInLifecycleOwner(getPlayerViewModel().getEncryptPresenter().getDecryptEvent(), getViewLifecycleOwner(), event -> {
            if (event instanceof HomeBaseDecryptEvent.Success) {
                mPlaybackController.setSelectedFile(getPlayerViewModel().getEncryptPresenter().getCurrentDecryptIndex());
            }
            return null;
        });
        // An encrypted file resets the progress bar to 0 and disables it. The landscape controller
        // and the player bar get the same flag when they exist.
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
     * Either checker may be null. Each one records its success once and then releases itself, so
     * the success callback does not record twice.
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
        // One callback is created lazily and reused for every floodlight request.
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

    private ICallbackDelegate mSetFloodlightCallback;

    private void setFloodlightFail() {
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    private void initConsoleFragment() {
        // OPEN_PLAYBACK_RIGHT_NOW is forwarded to the console only when it is set in this
        // fragment's arguments. Whichever branch runs below, the console's arguments end up
        // holding isBinocular = true.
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
        // Back-stack changes in the child fragment manager report console state changes.
        getChildFragmentManager().addOnBackStackChangedListener(new ConsoleStateChangeListener());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        onOrientationChanged(isLandscape);

        // SD card tips are checked again only when rotating into landscape while not working for
        // live.
        if (isLandscape && !getIsWorkingForLive()) {
            checkSdCardAndShowTips();
        }

        // Tips that are still showing are moved to the offset for the new orientation.
        for (PlayerOnlineTimeTip t : timeTips) {
            t.updateLocation(Utility.getIsLandscape() ? 54 : 157);
        }
    }

    /**
     * Every subscription and observer registered for this fragment is removed here.
     * mRecordCallbackDelegate may never have been set, hence the null check.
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
        mPreviewController.onDestroy();
        mPlaybackController.onDestroy();
        BaseActivity.removeGoToAlarmLiveListener(mAlarmLiveListener);

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (talkLoading != null) {
            talkLoading.dismiss();
        }
        // The rating prompt is considered only if the rating checker reached success before being
        // released.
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
     * Back handling runs in this order: leave landscape, then swallow back while the progress
     * dialog shows, then return to live. Only from the live root does it go to the main activity
     * and return false.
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
     * Returns the channels on the selected page, covering stream indexes [perPage * page, perPage
     * * (page + 1)). For example, 4 cells per page on page 2 covers indexes 8 to 11. Indexes past
     * the list end and owners without a channel are skipped, so the last page can return fewer
     * channels.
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

    /**
     * Preview callbacks are not handled inside the callback; each posts a runnable to mUIHandler.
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
            // Unlike the talk state change, mix audio data is handled directly on the calling
            // thread and is not posted.
            onMixTalkAudioDataChange(channel, data);
        }
    }

    /**
     * Each callback reacts only to the current device, compared by identity, and posts the
     * handling to mUIHandler.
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
     * Ignores code 5 and failures. On success, if the current channel is no longer a base binding
     * channel, the controller is told the camera was unbound.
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
     * Acts only on success, for a Device that has available channels, while working for live. The
     * first channel of the sorted available list drives the signal display.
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
            // Checked first because get(0) below would fail on an empty channel list.
            if (device.getAvailableChannelCount() == 0) {
                return;
            }

            Channel channel = device.getAvailableChannelListSorted().get(0);
            BCLog.d(TAG, "test Mobile MobileInfoListener (successCallback) --- device = " + device.getDeviceUid());
            mPlayerBar.updateMobileSignalStatus(channel);
        }
    }

    /**
     * The same class is used for two subscriptions. It reloads console menus only for the current
     * device, in live mode, on success.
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
}
