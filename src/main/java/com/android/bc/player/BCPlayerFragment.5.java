package com.android.bc.player;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.bc.BaseActivity;
import com.android.bc.ContainerActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.CloudVideoFragment;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.IBCPlayerPageExceptionDelegate;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCFragment;
import com.android.bc.database.DBManager;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.TimeoutMonitor;
import com.android.bc.playback.PlaybackController;
import com.android.bc.player.consolefragment.ConsoleDoorbellFragment;
import com.android.bc.player.consolefragment.ConsoleFragment;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.player.consolefragment.ExpansionFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.pushmanager.CallDoorBellActivity;
import com.android.bc.realplay.PreviewController;
import com.android.bc.util.Utility;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.BCLog;
import com.bc.library.base.Global;
import com.bc.library.component.BCToast;
import com.bc.library.util.ViewUtils;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Player page that hosts both live preview and playback, switching which channels controller
 * drives the cells. Most command subscriptions are held only while the fragment is visible and are
 * dropped again in onFragmentInVisible.
 */
public class BCPlayerFragment extends BCFragment
    implements IPlayerChannelProvider,
    IPlayerStateProvider,
    NetworkChangeReceiver.NetworkObserver,
    QuickReplyFragment.AddReplyMessageListener, ModeChangeListener {

    private BCPlayerController mPlayerController;

    private PlayerLandscapeLayoutController mLandscapeController;

    private BCPlayerBar mPlayerBar;

    private IPlayerChannelsController mCurrentChannelsController;

    private ConsoleFragment mCurrentConsoleFragment;

    private ChannelStreamOwner mNeedSelectStream;

    private ExpansionFragment mExpansionFragment;

    private LinearLayout mPreviewTipsLayout;

    private ICallbackDelegate mRecordCallbackDelegate;

    private GoAlarmLiveListener mAlarmLiveListener;

    /**
     * The listeners below are separate instances even where they share a type, so each command id
     * can be unsubscribed by its own instance without touching the other.
     */
    private final SleepModeReportListener mSleepStateListener = new SleepModeReportListener();

    private final BaseChannelStatusObserver mBaseChannelStatusObserver = new BaseChannelStatusObserver();

    private final BatteryLowDelegate mUnpairedBatteryDelegate = new BatteryLowDelegate();

    private final BatteryLowDelegate mLowBatteryDelegate = new BatteryLowDelegate();

    private final MobileInfoListener mMobileInfoListener = new MobileInfoListener();

    private final RealPlayListener mRealPlayListener = new RealPlayListener();

    private final FishEyeCfgListener mFishEyeCfgListener = new FishEyeCfgListener();

    private final RatioListener mRatioListener = new RatioListener();

    private final LatestCloudRomListener mCloudRomListener = new LatestCloudRomListener();

    private final LatestCloudRomListener mCloudServiceListener = new LatestCloudRomListener();

    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();

    private final ConsoleDoorbellFragment mConsoleDoorbellFragment = new ConsoleDoorbellFragment();

    private PLAYER_MODE.SUB_CONSOLE_MODE mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;

    private PLAYER_MODE.LIVE_SUB_MODE mLiveMode = PLAYER_MODE.LIVE_SUB_MODE.MAIN;

    /**
     * Pending cell index to restore on the next onFragmentVisible; -1 means nothing is pending,
     * and it is reset to -1 once used.
     */
    private int lastSelectedIndex = -1;

    /**
     * Both controllers receive this fragment as channel provider and as state provider.
     */
    private final PreviewController mPreviewController = new PreviewController(this, this);

    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    private class GoAlarmLiveListener implements BaseActivity.GoToAlarmLiveListener {
        @Override
        public void onWillGoToPlayerForAlarmLive() {
            mPlayerBar.hidePopupWindows();
        }
    }

    /**
     * Checks run in order: login, then account data, then email verification, then device. The
     * cloud red dot is marked hidden when a login or verify screen opens or the cloud page opens,
     * but not when account data is missing or the device is null.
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

        // Without account data the user sees a toast and a refresh starts, and nothing opens; the
        // next tap retries.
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
     * Only one ExpansionFragment is ever created and then reused. A second call while it is
     * showing does nothing, so it is never pushed twice.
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
        // Arguments are rebuilt on each open from the channel's stored fisheye settings, so the
        // picker always starts from the saved values.
        Bundle bundle = new Bundle();
        bundle.putInt("INSTALL_TYPE_KEY",
            channel.getDBInfo().getFishEyeLocalInstallType());
        bundle.putInt("EXPAND_TYPE_KEY",
            channel.getDBInfo().getFishEyeLocalExpandType());
        mExpansionFragment.setArguments(bundle);
        // The lambda keeps the channel from when the picker opened. The settings are saved to the
        // DB before the selected cell is redrawn.
        mExpansionFragment.setOnSelectTypeListener((installType, expandType) -> {
            Log.d("BCPlayerFragment", "goExpansionFragment set install: " + installType);
            Log.d("BCPlayerFragment", "goExpansionFragment set expand: " + expandType);

            channel.getDBInfo().setFishEyeLocalInstallType(installType);
            channel.getDBInfo().setFishEyeLocalExpandType(expandType);
            GlobalAppManager.getInstance().updateChannelInfoInDB(channel.getDBInfo());
            onExpandTypeChanged();
        });
        // An active talk session is closed, and the console returns to its bottom fragment, before
        // the expansion picker is pushed.
        if (getIsWorkingForTalk()) {
            getTalkController().closeTalk();
            mCurrentConsoleFragment.backToBottomFragment();
        }
        mCurrentConsoleFragment.goToSubFragment(mExpansionFragment, -1);

        if (mPlayerBar != null) {
            mPlayerBar.setDragModeSelected(true);
        }

        // The expansion view works in single-cell layout, so any multi-cell layout is switched to
        // one cell.
        if (getScreenMode() != PLAYER_DEF.SCREEN_MODE.ONE) {
            setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
        }
    }

    private void onExpandTypeChanged() {
        if (mPlayerController == null) {
            return;
        }
        // The cell that gets updated is the one selected when the callback fires, not the one
        // selected when the picker opened.
        int cellIndex = mPlayerController.getSelectedCellIndex();
        mPlayerController.updateCellExpandType(cellIndex);
    }

    private void setDayNightMode(int mode) {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        // The device is opened first so the remote command has a live connection.
        channel.getDevice().openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                channel.remoteSetChannelIspDayNightMode(mode);
                // The local day/night value changes only after a 2203 result for this channel with
                // error 0; a failed command leaves it as it was.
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
            // gotoLive is scheduled 1000 ms ahead, before the activity switch starts.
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
     * The 2060 and 2193 subscriptions are made here rather than in onFragmentVisible, so
     * onFragmentInVisible does not remove them.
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
                    // A tap on the data-traffic page starts play through whichever controller is
                    // current, preview or playback.
                    mCurrentChannelsController.onBtnPlayClicked();
                }

                @Override
                public void pagePasswordErrorClick(int i) {
                }
            });
        }
    }

    private void addRecordEventListener() {
        // The delegate is built once and reused, so repeated calls subscribe the same instance
        // each time.
        if (mRecordCallbackDelegate == null) {
            mRecordCallbackDelegate = (sender, error, userData) -> {
                if (error != 0) {
                    BCLog.e("BCPlayerFragment", "mRecordCallbackDelegate, error " + error);
                    return;
                }

                // On success the sender is the saved file path.
                String filepath = (String) sender;
                BCLog.d("BCPlayerFragment", "mRecordCallbackDelegate: " + filepath);
                List<String> filepaths = new ArrayList<>();
                filepaths.add(filepath);
                onRecordSaved(filepaths);

                // A DB entry is added only when a current channel exists, but the file system is
                // notified in every success case.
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

    @Override
    public void onConsoleModeChanged(final PLAYER_MODE.SUB_CONSOLE_MODE oldSubConMP,
        final PLAYER_MODE.SUB_CONSOLE_MODE subConMode) {

        // The controller is chosen by mode: playback replaces preview, and any other mode uses
        // preview.
        mConsoleMode = subConMode;

        // This assumes a controller was set before the first mode change, because equals is called
        // on the old value.
        IPlayerChannelsController oldChsProvider = mCurrentChannelsController;

        if (PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK == subConMode) {
            mCurrentChannelsController = mPlaybackController;
            // Entering playback closes every preview channel and forces one cell, because playback
            // drives a single cell.
            mPreviewController.closeAllChannels();
            setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
            ImageDetectTypeDialog.Builder_2.dimiss();
        } else {
            mCurrentChannelsController = mPreviewController;
            mPlaybackController.stopPlayback();
            if (getCurrentChannel() != null) {
                // In live mode the console matches the channel type: the doorbell console for a
                // doorbell without video loss, the preview console otherwise. A swap happens only
                // when the wrong one is showing.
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
            // Preview channels reopen only while the page is visible; otherwise onFragmentVisible
            // reopens them later.
            if (isFragmentVisible()) {
                mPreviewController.handleAllChannels(true);
            }
        }

        // Cells and bar are refreshed only when the controller object changed, not on every mode
        // change.
        if (!oldChsProvider.equals(mCurrentChannelsController)) {
            mPlayerController.updateAllCells();
            mPlayerBar.updateBarState();
        }
        if (oldSubConMP == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK
            && subConMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE) {
            if (mPlayerBar != null && getArguments() != null) {
                if (getArguments().getBoolean("OPEN_PLAYBACK_FROM_WEB", false)) {
                    mPlayerBar.updateStreamToastState(false);
                }
            }
        }
        // Drag mode is cleared on every switch between live and playback, on the bar that matches
        // the current orientation.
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
        mPreviewController.onLiveModeChanged(oldLiveMode, newLiveMode);
    }

    /**
     * Only devices of these channels keep battery streams open once the page becomes visible; all
     * others are closed.
     */
    private ArrayList<Channel> mControlChannels = new ArrayList<>();

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Log.d("BCPlayerFragment", "onFragmentVisible");

        // Channels are reloaded before the saved index is restored, because the index points into
        // the reloaded list.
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
        // The multi-stream tip appears only on the first visit that has more than one stream. The
        // flag is cleared then, so the tip never shows again.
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
        HashSet<Device> devices = GlobalAppManager.getDevicesForChannels(mControlChannels);

        ArrayList<Device> deviceList = new ArrayList<Device>(devices);

        GlobalAppManager.getInstance().closeAllBatteryExceptDevices(deviceList);

        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each subscription here has a matching unsubscribeAll in onFragmentInVisible; keep the
        // two lists in step.
        CmdSubscriptionCenter.subscribe(2376, mUnpairedBatteryDelegate);
        CmdSubscriptionCenter.subscribe(-4007, mLowBatteryDelegate);
        CmdSubscriptionCenter.subscribe(2206, mMobileInfoListener);
        CmdSubscriptionCenter.subscribe(2089, mRealPlayListener);
        CmdSubscriptionCenter.subscribe(2372, mFishEyeCfgListener);
        CmdSubscriptionCenter.subscribe(-4036, mCloudRomListener);
        CmdSubscriptionCenter.subscribe(-4037, mCloudServiceListener);
        CmdSubscriptionCenter.subscribe(2019, mRatioListener);
        CmdSubscriptionCenter.subscribe(2514, mSleepStateListener);
        // Runs last so the orientation layout is applied to views that are already updated.
        onOrientationChanged(Utility.getIsLandscape());
    }

    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        Log.d("BCPlayerFragment", "onFragmentInVisible");
        // The selected stream is saved before channels close, while it can still be read.
        mNeedSelectStream = getSelectedStream();
        // When the doorbell call screen is in front, preview channels stay open.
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

    private void refreshAlarmStatus() {
        List<ChannelStreamOwner> channels = getStreamList();
        // An empty stream list returns early. Otherwise cell index i maps to stream i, so the list
        // order must match the cell order.
        if (channels.size() == 0) {
            BCLog.e("BCPlayerFragment", "refreshAlarmStatus   mControlChannels is null !!!");
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            mPlayerController.updateCellAlarmStatus(i);
        }
    }

}
