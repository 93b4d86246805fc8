package com.android.bc.player;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;

import com.android.bc.BaseActivity;
import com.android.bc.ContainerActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.WebViewActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.CloudGuideFragment;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.IBCPlayerPageExceptionDelegate;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.TimeoutMonitor;
import com.android.bc.playback.PlaybackController;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.realplay.PreviewController;
import com.android.bc.util.Utility;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.BCLog;
import com.bc.library.base.Global;
import com.bc.library.component.BCToast;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.ViewUtils;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Player fragment that shows channels two per page and routes control to the preview or playback
 * controller, depending on the console mode.
 */
public class BCBinocularPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider, NetworkChangeReceiver.NetworkObserver, ModeChangeListener {

    private static final String TAG;
    private List<Channel> mControlChannels = new ArrayList<>();

    private BCCaptureController mCaptureController;
    private PlayerLandscapeLayoutController mLandscapeController;
    private BCPlayerBar mPlayerBar;
    private BCPlayerController mPlayerController;
    private ICallbackDelegate mRecordCallbackDelegate;
    private View mStatusBarHolder;

    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);
    private IPlayerChannelsController mCurrentChannelsController;

    private final BaseChannelStatusObserver mBaseChannelStatusObserver = new BaseChannelStatusObserver();
    private final BatteryLowDelegate mUnpairedBatteryDelegate = new BatteryLowDelegate();
    private final BatteryLowDelegate mLowBatteryDelegate = new BatteryLowDelegate();

    private final MobileInfoListener mMobileInfoListener = new MobileInfoListener();
    private final LatestCloudRomListener mCloudRomListener = new LatestCloudRomListener();
    private final LatestCloudRomListener mCloudServiceListener = new LatestCloudRomListener();

    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();

    private PLAYER_MODE.SUB_CONSOLE_MODE mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    private PLAYER_MODE.LIVE_SUB_MODE mLiveMode = PLAYER_MODE.LIVE_SUB_MODE.MAIN;

    /**
     * Hides the player bar's popup windows before the app switches to the player for an alarm live
     * view.
     */
    private class GoAlarmLiveListener implements BaseActivity.GoToAlarmLiveListener {
        @Override
        public void onWillGoToPlayerForAlarmLive() {
            mPlayerBar.hidePopupWindows();
        }
    }
    private GoAlarmLiveListener mAlarmLiveListener;

    /**
     * The checks run in a fixed order: login, account data, email verification, then current
     * device. Only the first failing check acts. The cloud red dot is marked hidden only on the
     * paths that open another screen.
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

        // With no account data, a refresh is started and the user has to tap again. Nothing is
        // opened.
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
     * Sends the mode to every current channel. The cached mode of a channel changes only when its
     * reply code is 0, so a failed channel keeps its old value.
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

    private void gotoMainActivity() {
        PlayerActivity activity = (PlayerActivity)getActivity();
        if (activity != null) {
            // Schedules a return to live 1000 ms later, after the main activity has been
            // requested.
            runOnUiThread(this::gotoLive, 1000);
            activity.gotoMainActivity();
        }
    }


    /**
     * If the fragment has no activity, nothing is registered here: no page delegate, no alarm live
     * listener, no subscriptions.
     */
    private void setListener() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        mPlayerController.setPageExceptionDelegate(new IBCPlayerPageExceptionDelegate() {
            @Override
            public void pageEncryptClick(int index) {
                checkAndShowDecryptDialog();
            }

            @Override
            public void pagePasswordErrorClick(int index) {
                // Each page holds two channels, so page index n starts at channel index n * 2. The
                // same mapping is used by every handler below.
                Channel channel = getChannelAtIndex(index * 2);
                if(channel == null) {
                    return;
                }
                Device device = channel.getDevice();
                // The click is ignored unless the page's device is the current device.
                if (device == null || device != getCurrentDevice()) {
                    return;
                }
                // Leaves landscape before opening another screen.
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
                // index now refers to the first channel of the page. The loop below refreshes that
                // cell and the next one.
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
                // The stored offline flag for this device is cleared on every offline click.
                DeviceOfflineStateStorage.set(deviceUUid,false);
                BC_DEVICE_STATE_E state = device.getDeviceState();
                // The device is reopened only when it is not online and the page is not working
                // for live. If it is already opening, only its two cells are refreshed. In all
                // cases play is then requested.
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
                // Home base devices use the channel's own offline help page and skip the interface
                // checks below.
                if (device.getIsHomeBaseDevice()) {
                    String offlineHelpUrl = channel.getOfflineHelpUrl();
                    WebViewActivity.open(context, offlineHelpUrl, "", lang, channel.getModeNameFromChannel());
                    return;
                }

                // Pick the connection help page by the device's network interfaces
                ProfileDeviceInfoBean profileDeviceInfoBean = device.getProfileDeviceInfo();
                if (profileDeviceInfoBean != null) {
                    // An interface counts as present only when its feature value is greater than
                    // 1. A cellular interface takes precedence over Wi‑Fi, and Ethernet only
                    // selects the combined variant of each page.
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
                        // The chosen page already has a query string, so the language is appended
                        // with "&".
                        connectionUrl += "&lang=" + lang;
                        WebViewActivity.open(context, connectionUrl, "", lang, device.getModelName());
                    }
                }
            }
        });

        BaseActivity.addGoToAlarmLiveListener(mAlarmLiveListener = new GoAlarmLiveListener());
        CmdSubscriptionCenter.subscribe(2060, mHddCallbackDelegate);
        CmdSubscriptionCenter.subscribe(2193, mBaseChannelStatusObserver);
        addRecordEventListener();
    }

    private void addRecordEventListener() {
        // The delegate is built once and kept, so it keeps its pairing state across calls. The
        // subscription is still made on every call.
        if (mRecordCallbackDelegate == null) {
            // Pairs the record files of one device that are saved within a second of each other
            mRecordCallbackDelegate = new ICallbackDelegate() {

                private String mLastRecordFile;
                private Channel mLastCallbackChannel;
                // Posted 1000 ms after an unpaired file arrives, so a file waits at most one
                // second for its partner.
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
                    // Files from other devices are ignored and do not touch the pairing state.
                    if (callbackChannel.getDevice() != getCurrentDevice()) {
                        return;
                    }
                    Context context = getContext();
                    if (context != null) {
                        Utility.notifyFileSysUpdate(context, path);
                    }
                    // A second file is paired with the first when it comes from another channel of
                    // the same device, or from the same channel if that channel supports a
                    // multi-stream group. Both paths are then reported together and the state is
                    // cleared. Any other file drops the pending one and waits in its place.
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
        CmdSubscriptionCenter.subscribe(-2012, mRecordCallbackDelegate);
    }

    @Override
    public void onConsoleModeChanged(PLAYER_MODE.SUB_CONSOLE_MODE oldMode, PLAYER_MODE.SUB_CONSOLE_MODE newMode) {
        // Playback closes every preview channel. Going back to live stops playback and reopens
        // channels only while the fragment is visible. Cells and bar are refreshed only if the
        // active controller actually changed.
        mConsoleMode = newMode;
        IPlayerChannelsController oldController = mCurrentChannelsController;
        if (PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK == newMode) {
            mCurrentChannelsController = mPlaybackController;
            mPreviewController.closeAllChannels();
            resetPlaybackPlayerHeight();
            ImageDetectTypeDialog.Builder_2.dimiss();
        } else {
            mCurrentChannelsController = mPreviewController;
            mPlaybackController.stopPlayback();
            if (isFragmentVisible()) {
                mPreviewController.handleAllChannels(true);
            }
            // -1 is passed as the maximum player height when leaving playback.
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

        // Control channels are reloaded before their devices are collected, so the battery close
        // below spares the devices now on screen.
        reloadControlChannels();
        refreshAlarmStatus();
        HashSet<Device> devices = GlobalAppManager.getDevicesForChannels(mControlChannels);
        List<Device> deviceList = new ArrayList<>(devices);
        // Closes the battery devices that are not among the current control channels.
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
        // Reapplies the orientation layout each time the fragment becomes visible.
        onOrientationChanged(isLandscape);



    }

    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        
        // Preview channels are closed and playback is stopped whenever the fragment is hidden.
        mPreviewController.closeAllChannels(false, true);
        mPlaybackController.stopPlayback();
        mPlayerBar.hideBitrateBar();

        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        refreshAlarmStatus();
        GlobalApplication.getInstance().removeNetworkObserver(this);
        deleteChannelObservers();
        CmdSubscriptionCenter.unsubscribeAll(2376, mUnpairedBatteryDelegate);
        CmdSubscriptionCenter.unsubscribeAll(-4007, mLowBatteryDelegate);
        CmdSubscriptionCenter.unsubscribeAll(2206, mMobileInfoListener);
        CmdSubscriptionCenter.unsubscribeAll(-4036, mCloudRomListener);
        CmdSubscriptionCenter.unsubscribeAll(-4037, mCloudServiceListener);
        TimeoutMonitor.getInstance().unRegisterListener(mDeviceTimeoutListener);
    }

    private void refreshAlarmStatus() {
        List<ChannelStreamOwner> streams = getStreamList();
        // An empty stream list skips the refresh.
        if (streams.size() == 0) {
            BCLog.e(TAG, "refreshAlarmStatus   LiveStreamGroup list is null !!!");
            return;
        }
        for (int i = 0; i < streams.size(); i++) {
            mPlayerController.updateCellAlarmStatus(i);
        }
    }

    public void onOrientationChanged(boolean isLandscape) {
        if (mStatusBarHolder != null) {
            mStatusBarHolder.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        if (isLandscape) {
            hideSystemStatusBar();
        } else {
            showSystemStatusBar();
        }

        // In portrait, the HDD error state of each current stream is cleared. The cell index is
        // looked up in the full stream list, not in the current subset.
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

        // The capture view is removed on every orientation change.
        mCaptureController.removeView();

        if (mCurrentChannelsController == mPlaybackController) {
            mPlaybackController.onOrientationChanged();
        }
        if (isLandscape) {
            ImageDetectTypeDialog.Builder_2.dimiss();
        }
    }

    private void handleTalkOnConfigurationChange() {
        boolean isLandscape = Utility.getIsLandscape();
        Channel stream = getCurrentChannel();
        // Switches to talk only in portrait, while live is working, on a non-doorbell channel
        // whose SDK talk state is 2, in live console mode and not already in talk mode.
        if (!isLandscape && getIsWorkingForLive() && stream != null && !stream.isDoorbell()
                && stream.getTalkStateFromSDK() == 2 && mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE && mLiveMode != PLAYER_MODE.LIVE_SUB_MODE.TALK) {
            gotoTalk();
        }
    }

    private void gotoTalk() {
        // Returns to the bottom fragment first. The talk fragment is opened from a message posted
        // 50 ms later, so it runs after that return.
        if (!getIsWorkingForTalk()) {
            mConsolePreviewFragment.backToBottomFragment();
            mUIHandler.postDelayed(mConsolePreviewFragment::goToTalkFragment, 50);
        }
    }

    
}
