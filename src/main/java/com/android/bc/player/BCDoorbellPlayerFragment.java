/*
 * Drives a single-cell doorbell player. It keeps every channel of the doorbell devices in
 * mControlChannels, feeds those channels to a BCPlayerController through
 * PlayerControllerDataSource, and sends bar, landscape and cell actions to
 * mCurrentChannelsController, which is either the preview or the playback controller. Which
 * controller is current depends on mConsoleMode and mLiveMode. ConsoleStateChangeListener changes
 * these modes as console sub-fragments are pushed onto or popped off the child back stack. Channel
 * and device observers post Runnables to mUIHandler, and those Runnables redraw cells, bars and
 * the landscape layout. Observers and subscriptions are added in onFragmentVisible and removed in
 * onFragmentInVisible, so stream and UI updates only arrive while the player is shown.
 */
package com.android.bc.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.bc.BaseActivity;
import com.android.bc.BuildConfig;
import com.android.bc.PlayerActivity;
import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.ShareVideoActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.account.view.LoginAccountActivity;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.IBCPlayerDelegate;
import com.android.bc.bcplayer.PLAYER_DEF.CELL_STATUS;
import com.android.bc.bcplayer.PLAYER_DEF.SCREEN_MODE;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.ProgressDialog;
import com.android.bc.database.DBManager;
import com.android.bc.deviceconfig.DeviceSetupConfig.InitDeviceActivity;
import com.android.bc.deviceconfig.ReLoginFragment;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPlaybackObserver;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.ChannelTalkStateObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.devicemanager.DeviceOnlineInfo;
import com.android.bc.devicemanager.OnlineMonitored;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.global.CellularDataReminder;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.TimeoutMonitor;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.playback.PLAYBACK_DEF;
import com.android.bc.playback.PlaybackController;
import com.android.bc.player.consolefragment.ConsoleClipFragment;
import com.android.bc.player.consolefragment.ConsoleDoorbellFragment;
import com.android.bc.player.consolefragment.ConsoleDownloadFragment;
import com.android.bc.player.consolefragment.ConsolePTZFragment;
import com.android.bc.player.consolefragment.ConsolePlaybackFragment;
import com.android.bc.player.consolefragment.ConsoleTalkFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.realplay.ClipController;
import com.android.bc.realplay.PTZController;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.realplay.PreviewController;
import com.android.bc.realplay.TalkController;
import com.android.bc.remoteConfig.doorbell.AudioMessageFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.google.android.material.snackbar.Snackbar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as channel provider and state provider for PlayerActivity and for its own preview and
 * playback controllers. It also receives network changes, console mode changes from the console
 * fragments, and reply-message requests from the quick reply UI.
 */
public class BCDoorbellPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider
      , NetworkChangeReceiver.NetworkObserver, ModeChangeListener, QuickReplyFragment.AddReplyMessageListener
{
    private static final String TAG = "BCDoorbellPlayerFragment";

    /**
     * Channel list behind the player cells: list index N is cell index N in mPlayerController.
     * reloadControlChannels replaces the whole list, and getChannels hands out a copy so callers
     * cannot change it.
     */
    private ArrayList<Channel> mControlChannels = new ArrayList<>();
    /**
     * Both controllers are built with this fragment as channel provider and state provider, and
     * live as long as the fragment. Exactly one of them is referenced by
     * mCurrentChannelsController at any time.
     */
    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);
    /**
     * These four observers are attached to every control channel, and to each distinct device of
     * those channels, by addChannelObservers. deleteChannelObservers detaches them again.
     */
    private final PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();
    private final PreviewObserver mPreviewObserver = new PreviewObserver();
    private final PlaybackObserver mPlaybackObserver = new PlaybackObserver();
    private final ChannelTalkStateObserver mChannelTalkStateObserver = new PlayerTalkStateObserver();

    /**
     * True while the user owns the sound state. DeviceTalkStateChangeRunnable sets it to false
     * when it switches sound on automatically at talk start; btnSoundAction and initController set
     * it back to true.
     */
    private boolean mIsControlSoundByUser;
    /**
     * Sound state captured when talk state 2 arrives. When the talk ends, sound is switched off
     * only if it was off before the talk.
     */
    private boolean mIsSoundOpenBeforeTalk;

    private BCPlayerController mPlayerController;
    private BCCaptureController mCaptureController;
    private BCPlayerBar mPlayerBar;
    /**
     * Either mPreviewController or mPlaybackController. Many handlers compare it by identity with
     * each of them to choose event names and behaviour, so it must never point at any other
     * object.
     */
    private IPlayerChannelsController mCurrentChannelsController;
    private PlayerLandscapeLayoutController mLandscapeController;

    /**
     * Top-level console mode, LIVE or PLAYBACK. ConsoleStateChangeListener changes it through
     * onConsoleModeChanged, and initConsoleFragment can set it directly for web-opened playback.
     */
    private PLAYER_MODE.SUB_CONSOLE_MODE mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    /**
     * Live sub-mode (MAIN, PTZ, CLIP or TALK), updated by onLiveModeChanged. It only has meaning
     * while mConsoleMode is LIVE.
     */
    private PLAYER_MODE.LIVE_SUB_MODE mLiveMode = PLAYER_MODE.LIVE_SUB_MODE.MAIN;
    /**
     * Never reassigned, so getIsPlaybackInRoot reduces to getIsWorkingForPlayback.
     */
    private final PLAYER_MODE.PLAYBACK_SUB_MODE mPlaybackMode = PLAYER_MODE.PLAYBACK_SUB_MODE.MAIN;

    /**
     * One-shot selection request that the next reloadControlChannels uses and then clears. It
     * takes priority over the channel saved in shared preferences.
     */
    private Channel mNeedSelectChannel;

    /**
     * Posted 5 seconds after setRequestedOrientation forces a direction, so the orientation goes
     * back to user/sensor control. The FULLSCREEN bar action removes any pending post so a forced
     * landscape is not undone. The runnable does nothing while the fragment is hidden.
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
     * Subscribed under command id 2060 in setListener and removed in onDestroy. On error code 0 it
     * reruns the SD-card tip check and forwards an ability change, but only for the current
     * device.
     */
    private final ICallbackDelegate mHddCallbackDelegate = new ICallbackDelegate() {

        @Override
        public void resultCallback(Object responseObject, int errorCode, Bundle bundle) {
            switch (errorCode) {
                case 0:
                {
                    Channel currentChannel = getCurrentChannel();
                    if (null == currentChannel) {
                        Utility.showErrorTag();
                        return;
                    }

                    Device device = currentChannel.getDevice();
                    if (null == device) {
                        Utility.showErrorTag();
                        return;
                    }

                    // Identity comparison: responses for any device other than the current
                    // channel's device are ignored.
                    if (device != responseObject) {
                        return;
                    }

                    checkSdCardAndShowTips();
                    mCurrentChannelsController.onDeviceAbilityChanged(device);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Registered with TimeoutMonitor while the player is visible. It returns true when the
     * timed-out monitor is one of the visible channels or the device of one. In that case it shows
     * the battery online-time tip and wires the continue and timeout actions. It returns false
     * otherwise.
     */
    private final TimeoutMonitor.TimeoutListener mDeviceTimeoutListener = new TimeoutMonitor.TimeoutListener() {
        @Override
        public boolean onTimeout(OnlineMonitored monitor) {
            // The loop returns on the first match, so at most one tip is shown per timeout, even
            // if several visible channels share the device.
            for (final Channel channel : getVisibleChannels()) {
                if (channel.getDevice().equals(monitor) || channel.equals(monitor)) {
                    String valueSource = Utility.getResString(R.string.player_views_about_battery_auto_offline_message);
                    mTipView.showTip(valueSource, channel.getDevice().getName());
                    mTipView.setListener(new PlayerOnlineTimeTip.HideTipListener() {
                        @Override
                        public void onContinueClick() {
                            // Continue restarts monitoring and counts how many times the user has
                            // extended. The counter maps to an event: 1 gives the first-time
                            // event, 2 the second-time event, and 3 or more the third-time event.
                            TimeoutMonitor.getInstance().startMonitor(monitor);
                            monitor.getOnlineInfo().delayCloseTimes++;
                            reportEvent("liveReminderBatteryOvertimeIgnore");
                            if (monitor.getOnlineInfo().delayCloseTimes == 1) {
                                reportEvent("OnlineTooLongContinueFirstTime");
                            } else if (monitor.getOnlineInfo().delayCloseTimes == 2) {
                                reportEvent("OnlineTooLongContinueSecondTime");
                            } else if (monitor.getOnlineInfo().delayCloseTimes >= 3) {
                                reportEvent("OnlineTooLongContinueThirdTime");
                            }
                        }

                        @Override
                        public void onInteractTimeout() {
                            // No user response before the tip's own timeout: the monitor is told
                            // its online time has expired.
                            monitor.onOnlineTimeout();
                            reportEvent("liveReminderBatteryOvertimeStoplive");
                        }
                    });
                    return true;
                }
            }
            return false;
        }
    };
    private RelativeLayout mTopBarLayout;
    private FrameLayout mStatusBarLayout;
    private ImageView mFoldButton;
    private ImageView mAlarmButton;
    private ImageView mSettingButton;
    private TextView mDeviceName;
    private TextView mNetworkErrorTip;
    private RelativeLayout mScreenTouchBlockMask;
    private View mPlayerDivider;
    private BCSeekBar mPlayerProgressBar;
    private PlayerOnlineTimeTip mTipView;
    /**
     * Shared-preference key stored as true when the user opens settings while the red dot is
     * shown. After that, setSettingButtonRedDot stops showing the dot.
     */
    private static final String TIME_LAPSE_RED_DOT_CLICKED = "TIME_LAPSE_RED_DOT_SHOWN";
    /**
     * Recomputed by the delayed task in setSettingButtonRedDot. It is read by the settings click
     * handler to decide whether to store the seen flag.
     */
    private boolean isShowRedDot;
    private ProgressDialog mProgressDialog;
    /**
     * Seek-time bubble, created lazily on the first seek-bar touch and reused afterwards.
     */
    private PopupWindow mProgressPopupWindow;
    private ICallbackDelegate mRecordCallbackDelegate;
    private ConsoleDoorbellFragment mConsoleDoorbellFragment;

    /**
     * Debounce in milliseconds between a page change and onVisiblePlayerCellsChanged; see
     * onSelectedPageChanged.
     */
    public final static int PAGE_CHANGED_DELAY = 500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doorbell_player_fragment, container, false);
    }

    /**
     * The order below matters. findViews creates mPlayerController, mPlayerBar and the other
     * controllers. setListener and initController then use them, and initConsoleFragment may
     * update mPlayerBar.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = getActivity();
        // The fragment only registers itself as provider when the host is a PlayerActivity; other
        // hosts get no provider from here.
        if (activity instanceof PlayerActivity) {
            PlayerActivity playerActivity = (PlayerActivity) activity;
            playerActivity.setChannelProvider(this);
            playerActivity.setStateProvider(this);
        }
        findViews();
        setListener();
        initController();
        initConsoleFragment();

        reportEvent("enterPlayer");
        uploadUserStatus();
    }

    /**
     * Sends the device-mix statistics once per install. The first run after the first-added-device
     * time is more than a week old reports and stores the uploaded flag. For example, a first add
     * 8 days ago reports now, 6 days ago waits. A stored time of 0 never reports.
     */
    private void uploadUserStatus() {
        boolean isUploaded = (boolean) Utility.getShareFileData(getActivity(), "SHARE_FILE_KEY_IS_UPLOADED_USE_STATUS", false);
        if (!isUploaded) {
            long addTime = (long) Utility.getShareFileData(getActivity(), "SHARE_FILE_KEY_FIRST_ADD_DEVICE_TIME", 0L);
            // report once, after the first device has been added for more than a week
            if (addTime > 0 && System.currentTimeMillis() - addTime > 7 * 24 * 60 * 60 * 1000) {
                realUploadUse();
                Utility.setShareFileData(getActivity(), "SHARE_FILE_KEY_IS_UPLOADED_USE_STATUS", true);
            }
        }
    }

    /**
     * Counts each device on two independent axes: battery or not, and IPC or not (anything not IPC
     * counts as NVR). For example, two battery IPCs report only2IPCInOneWeek and
     * onlyBatteryDeviceInOneWeek. An empty list matches no branch and reports nothing.
     */
    private void realUploadUse() {
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        int ipcCount = 0;
        int nvrCount = 0;
        int bateryCount = 0;
        int otherBatteryCount = 0;
        for (Device device : deviceList) {
            if (device.isBatteryDevice()) {
                bateryCount += 1;
            } else {
                otherBatteryCount += 1;
            }

            if (device.getIsIPCDevice()) {
                ipcCount += 1;
            } else {
                nvrCount += 1;
            }
        }

        if (ipcCount > 0 && nvrCount > 0) {
            reportEvent("DeviceList", "bothIPCAndNVRInOneWeek");
        } else if (ipcCount > 0) {
            // Four or more IPCs fall into the default case, so 4, 5 or 10 IPCs all report the same
            // only-4 label.
            switch (ipcCount) {
                case 1:
                    reportEvent("DeviceList", "only1IPCInOneWeek");
                    break;
                case 2:
                    reportEvent("DeviceList", "only2IPCInOneWeek");
                    break;
                case 3:
                    reportEvent("DeviceList", "only3IPCInOneWeek");
                    break;
                default:
                    reportEvent("DeviceList", "only4IPCInOneWeek");
            }
        } else {
            // Reached also when the list is empty. nvrCount is then 0, and the nvrCount > 1 guard
            // in default keeps that case silent.
            switch (nvrCount) {
                case 1:
                    reportEvent("DeviceList", "only1NVRInOneWeek");
                    break;
                default:
                    if (nvrCount > 1) {
                        reportEvent("DeviceList", "onlyOver1NVRInOneWeek");
                    }
            }

        }

        if (bateryCount > 0 && otherBatteryCount > 0) {
            reportEvent("DeviceList", "bothBatteryAndNonBatteryDeviceInOneWeek");
        } else if (bateryCount > 0) {
            reportEvent("DeviceList", "onlyBatteryDeviceInOneWeek");
        } else if (otherBatteryCount > 0) {
            reportEvent("DeviceList", "onlyNonBatteryDeviceInOneWeek");
        }
    }

    /**
     * Creates the console child fragment and forwards one startup flag from this fragment's
     * arguments. OPEN_PLAYBACK_RIGHT_NOW is only passed on. OPEN_PLAYBACK_FROM_WEB is passed on,
     * sets mConsoleMode to PLAYBACK directly and turns on the stream toast state on the bar.
     */
    private void initConsoleFragment() {
        mConsoleDoorbellFragment = new ConsoleDoorbellFragment();
        mConsoleDoorbellFragment.setAddReplyMessageListener(this);
        if (getArguments() != null && getArguments().getBoolean("OPEN_PLAYBACK_RIGHT_NOW", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("OPEN_PLAYBACK_RIGHT_NOW", true);
            mConsoleDoorbellFragment.setArguments(bundle);
        } else if (getArguments() != null && getArguments().getBoolean("OPEN_PLAYBACK_FROM_WEB", false)){
            Bundle bundle = new Bundle();
            bundle.putBoolean("OPEN_PLAYBACK_FROM_WEB", true);
            mConsoleDoorbellFragment.setArguments(bundle);
            mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK;
            if (null != mPlayerBar) {
                mPlayerBar.updateStreamToastState(true);
            }
        }
        BCFragment.addFragmentToContainer(getChildFragmentManager(), R.id.player_console_container, mConsoleDoorbellFragment);
        // Mode changes are driven by the child back stack from here on; see
        // ConsoleStateChangeListener.
        getChildFragmentManager().addOnBackStackChangedListener(new ConsoleStateChangeListener());
    }

    /**
     * Maps child back-stack changes to player modes using the name of the top entry. Only two
     * transitions count: from an empty stack to the first entry (enter a mode) and back to an
     * empty stack (leave the mode named by the last top entry). Example: pushing
     * ConsolePTZFragment onto an empty stack calls onLiveModeChanged(MAIN, PTZ), and popping it
     * calls onLiveModeChanged(PTZ, MAIN).
     */
    private class ConsoleStateChangeListener implements FragmentManager.OnBackStackChangedListener
    {
        /**
         * Top entry name seen on the previous call, or null when the stack was empty then.
         */
        private String mLastName;

        @Override
        public void onBackStackChanged() {
            FragmentManager fm = BCDoorbellPlayerFragment.this.getChildFragmentManager();
            String current;
            int backStackCount = fm.getBackStackEntryCount();
            if (backStackCount == 0)
            {
                current = null;

                // The stack is now empty, so the entry that was on top decides which mode to
                // leave. Names matching no console fragment change nothing.
                if (ConsolePlaybackFragment.class.getName().equals(mLastName))
                {
                    onConsoleModeChanged(PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK,
                            PLAYER_MODE.SUB_CONSOLE_MODE.LIVE);
                }
                else if (ConsolePTZFragment.class.getName().equals(mLastName))
                {
                    onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.PTZ, PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                }
                else if (ConsoleClipFragment.class.getName().equals(mLastName))
                {
                    onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.CLIP, PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                }
                else if (ConsoleTalkFragment.class.getName().equals(mLastName))
                {
                    onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.TALK, PLAYER_MODE.LIVE_SUB_MODE.MAIN);
                }
            }
            else
            {
                // Reads the newest entry, whose name is the fragment class name used for the mode
                // mapping below.
                FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(backStackCount - 1);
                current = backEntry.getName();
                // Nameless entries, and pushes made while another entry is already on top, leave
                // the modes unchanged. Only the first entry on an empty stack switches mode.
                if (null == current)
                {
                }
                else if (null != mLastName)
                {
                }
                else
                {
                    if (current.equals(ConsolePlaybackFragment.class.getName()))
                    {
                        reportEvent("livePlayback");
                        onConsoleModeChanged(PLAYER_MODE.SUB_CONSOLE_MODE.LIVE,
                                PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK);
                    }
                    else if (current.equals(ConsoleClipFragment.class.getName()))
                    {
                        reportEvent("liveClip");
                        onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.CLIP);
                    }
                    else if (current.equals(ConsolePTZFragment.class.getName()))
                    {
                        reportEvent("livePtz");
                        onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.PTZ);
                    }
                    else if (current.equals(ConsoleTalkFragment.class.getName()))
                    {
                        reportEvent("liveTalk");
                        onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE.MAIN, PLAYER_MODE.LIVE_SUB_MODE.TALK);
                    }
                }
            }
            // Remembered so the next pop to an empty stack knows which mode is ending.
            mLastName = current;
        }
    }

    /**
     * Applies the window flags and reporting for the new orientation. Landscape makes the window
     * fullscreen; in playback it also reruns the SD-card check so the landscape HDD overlay can
     * appear. Portrait clears the HDD overlay of the current cell, whose index may be -1 when no
     * channel is selected. Any capture or record popup is always removed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // onOrientationChanged runs before the landscape/portrait branch, so bars and layout are
        // already switched when the flags are adjusted here.
        onOrientationChanged();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (getIsWorkingForLive()) {
                reportEvent("liveGravitySensorToFull");
            } else {
                reportPbEventFb("playbackGravitySensorToFull");
                checkSdCardAndShowTips();
            }

        } else {
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            Channel currentChannel = getCurrentChannel();
            int channelIndex = mControlChannels.indexOf(currentChannel);
            mPlayerController.updateHddErrorStatus(channelIndex, false, false, "");
        }

        mCaptureController.removeView();
    }

    /**
     * Removes the global subscriptions and observers that setListener and onActivityCreated added.
     * Subscription 2206 and the channel observers are not removed here; onFragmentInVisible
     * removes them.
     */
    @Override
    public void onDestroy() {
        GlobalApplication.getInstance().removeNetworkObserver(this);
        CmdSubscriptionCenter.unsubscribe(mHddCallbackDelegate);
        CmdSubscriptionCenter.unsubscribe(mBaseChannelStatusObserver);
        if (null != mRecordCallbackDelegate) {
            CmdSubscriptionCenter.unsubscribe(mRecordCallbackDelegate);
        }

        mLandscapeController.onDestroy();
        mPreviewController.onDestroy();
        mPlaybackController.onDestroy();

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).removeGoToAlarmLiveListener(mAlarmLiveListener);
        }

        super.onDestroy();
    }

    /**
     * Back handling in priority order. First a BCFragment above this one in the same manager
     * handles it. Then landscape returns to portrait. A showing progress dialog swallows the
     * press. A console sub-mode returns to live root. Finally the bar delegate's BACK action
     * (return to the main activity) runs. false means nothing here handled it.
     */
    @Override
    public boolean onBackPressed() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            List<Fragment> fragmentList = fm.getFragments();
            if (!Utility.isEmpty(fragmentList)) {
                // Walks the list from the last fragment downward, stopping at this fragment or at
                // a PreviewListFragment. Example: with [A, this, B], i = 1 checks B and i = 2
                // reaches this and stops. Index 0 is never checked.
                for (int i = 1; i < fragmentList.size(); i++) {
                    Fragment fragment = fragmentList.get(fragmentList.size() - i);
                    if (fragment == this) {
                        break;
                    }
                    if (fragment instanceof PreviewListFragment) {
                        break;
                    }
                    if (fragment instanceof BCFragment) {
                        BCFragment bcFragment = (BCFragment) fragment;
                        // The first BCFragment found decides alone: its result is returned even if
                        // it is false.
                        return bcFragment.onBackPressed();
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

        BCPlayerBar.IPlayerBarDelegate barDelegate = mPlayerBar.getBarDelegate();
        if (barDelegate != null) {
            barDelegate.barAction(BCPlayerBar.IPlayerBarDelegate.ACTION.BACK);
            return true;
        }

        return false;
    }

    //region IPlayerChannelProvider

    @Override
    public List<Channel> getChannels() {
        return new ArrayList<>(mControlChannels);
    }

    /**
     * Channels on the current page. Example: 1 cell per page and page 2 gives indices 2 up to (not
     * including) 3. Indices past the list end are skipped. The result is empty while the fragment
     * is not visible.
     */
    public List<Channel> getVisibleChannels() {
        List<Channel> result = new ArrayList<>();
        if (isVisible()) {
            int cellsCount = mPlayerController.getCellsCountPerPage();
            int index = mPlayerController.getSelectedPageIndex();
            for (int i = (index)*cellsCount; i < (index + 1)*cellsCount; i++) {
                Channel channel = getChannelAtIndex(i);
                if (channel != null) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    @Override
    public Channel getChannelAtIndex(int index) {
        // Out-of-range indices, including the -1 that indexOf returns for unknown channels, give
        // null instead of throwing.
        if (index >= 0 && index < mControlChannels.size()) {
            return mControlChannels.get(index);
        }
        return null;
    }

    @Override
    public Channel getCurrentChannel() {
        // Null until findViews has built the player controller, so callers during early lifecycle
        // see no current channel.
        if (null == mPlayerController) {
            return null;
        }

        // The current channel is the channel under the selected cell of mPlayerController.
        return getChannelAtIndex(mPlayerController.getSelectedCellIndex());
    }

    @Override
    public List<Channel> getCurrentChannels() {
        List<Channel> result = new ArrayList<>();
        Channel channel = getCurrentChannel();
        if (channel != null) {
            result.add(channel);
        }
        return result;
    }

    @Override
    public Device getCurrentDevice() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            return null;
        }
        return channel.getDevice();
    }
    //endregion

    //region IPlayerStateProvider

    @Override
    public Context getPlayerContext() {
        return getContext();
    }

    @Override
    public Activity getPlayerActivity() {
        return getActivity();
    }

    @Override
    public BCFragment getFragment() {
        return this;
    }

    /**
     * Returns to live root by popping every child back-stack entry. ConsoleStateChangeListener
     * then reports the mode change back. Pops are queued by FragmentManager, so the mode fields
     * change after this method returns. Any exception is printed and ignored.
     */
    @Override
    public void gotoLive() {
        if (!isAdded()) {
            return;
        }

        if (Utility.getIsLandscape()) {
            // The landscape views are refreshed first, so they do not keep showing sub-console
            // state while the pops are pending.
            mLandscapeController.updateViews();
        }

        try {
            getChildFragmentManager();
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

    @Override
    public boolean getIsWorkingForLive() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    }

    /**
     * Live root means live mode with no PTZ, clip or talk sub-console open. onBackPressed uses
     * this to decide whether back should first return to live root.
     */
    @Override
    public boolean getIsLiveInRoot() {
        return getIsWorkingForLive() && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.MAIN;
    }

    @Override
    public boolean getIsWorkingForPlayback() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK;
    }

    @Override
    public boolean getIsPlaybackInRoot() {
        // mPlaybackMode is fixed at MAIN, so this equals getIsWorkingForPlayback.
        return getIsWorkingForPlayback() && mPlaybackMode == PLAYER_MODE.PLAYBACK_SUB_MODE.MAIN;
    }

    @Override
    public boolean getIsWorkingForClip() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE
                && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.CLIP;
    }

    @Override
    public boolean getIsWorkingForTalk() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE
                && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.TALK;
    }

    @Override
    public boolean getIsWorkingForPTZ() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE
                && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.PTZ;
    }

    @Override
    public boolean getShowPlaybackCover() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            return false;
        }
        Device device = channel.getDevice();
        if (device == null) {
            return false;
        }
        return device.getIsSupportPlaybackCover();
    }

    @Override
    public SCREEN_MODE getScreenMode() {
        // This player always reports one cell per screen. Because of that, getIsShowStateString is
        // always true and getIsShowSelectionBolder always false.
        return SCREEN_MODE.ONE;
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

    /**
     * Sound counts as on when the shared audio player is playing. In live mode the current channel
     * must also have audio encoding enabled in its DB info. Example: player playing but encoding
     * off gives false in live and true in playback. With no channel or device, only the player
     * state counts.
     */
    @Override
    public boolean isSoundOn() {
        boolean result = BCAudioPlayer.getPlayer().getIsPlaying();

        Channel channel = getCurrentChannel();
        if (channel == null) {
            return result;
        }
        Device currentDevice = channel.getDevice();
        if (currentDevice == null) {
            return result;
        }

        if (mPreviewController == mCurrentChannelsController) {
            result = result && channel.getDBInfo().getIsEncodeAudio();
        }

        return result;
    }

    /**
     * Returns false as soon as any channel on the current page has preview status -2, -8 or -3.
     * These are the codes getCellStateAtIndex shows as opening or open. Channels on other pages
     * are ignored, and an empty list returns true.
     */
    @Override
    public boolean getIsAllLiveClose() {
        int pageIndex = getCurrentPageIndex();
        int cellsCount = getCellsCountPerPage();

        List<Channel> controlChannels = getChannels();
        for (int i = 0; i < controlChannels.size(); i++)
        {
            Channel channel = controlChannels.get(i);
            if (i < pageIndex * cellsCount || i >= (pageIndex + 1) * cellsCount)
            {
                continue;
            }

            int liveStatus = channel.getPreviewStatus();
            if (-2 == liveStatus
                    || -8 == liveStatus
                    || -3 == liveStatus
            )
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Playback counterpart of getIsAllLiveClose. Paused channels count as closed. Status 2 or 7
     * (opening) or 6 (open) on the current page makes the result false.
     */
    @Override
    public boolean getIsAllPlaybackClose() {

        int pageIndex = getCurrentPageIndex();
        int cellsCount = getCellsCountPerPage();

        List<Channel> controlChannels = getChannels();
        for (int i = 0; i < controlChannels.size(); i++)
        {
            Channel channel = controlChannels.get(i);
            if (i < pageIndex * cellsCount || i >= (pageIndex + 1) * cellsCount) {
                continue;
            }

            PLAYBACK_DEF.PLAYBACK_STATE state = channel.getPlaybackStateSDK();
            if (PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED == state) {
                continue;
            }

            int status = channel.getPlaybackStatus();
            if (2 == status
                    || 7 == status
                    || 6 == status
            )
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Closes any bar popups before showing the mask. The mask consumes every touch, because
     * findViews gives it an always-true touch listener.
     */
    @Override
    public void showPlayerTouchBlockMask() {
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

    /**
     * Created on first request and reused. The cancel button is hidden, and while it is showing
     * onBackPressed swallows the back key.
     */
    @Override
    public ProgressDialog getPlayerProgressBar() {
        if (null == mProgressDialog) {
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
    public void reportEventFb(String action) {
        reportEvent(action);
    }

    @Override
    public void reportPbEventFb(String action) {
        reportEvent("playerPlayback", action);
    }

    /**
     * Shows the seek bar in place of the divider. It is only made visible in portrait and only if
     * it was not already visible. At that moment it is given the current file progress so it does
     * not start from a stale value. Hiding restores the divider in every orientation.
     */
    @Override
    public void onProgressVisibilityUpdated(boolean visible) {
        if (visible) {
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

    @Override
    public void onPlayerProgressUpdated(int progress) {
        mPlayerProgressBar.setProgress(progress);
    }

    /**
     * Positions the capture popup 10 dp from the left. Vertically it sits 230 dp above the screen
     * bottom by default; in portrait it sits just below controller_divider when that view exists.
     * Example: divider at window y 900 px and dp_10 = 30 px gives y 930.
     */
    @Override
    public void onCaptureSaved(List<String> pathList) {
        float x = Utility.dip2px(10);
        float y = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(230);
        if (!Utility.getIsLandscape()) {
            View rootView = getView();
            if (rootView != null) {
                View divider = rootView.findViewById(R.id.controller_divider);
                if (divider != null) {
                    int[] location = new int[2];
                    divider.getLocationInWindow(location);
                    y = location[1] + Utility.getResDimention(R.dimen.dp_10);
                }
            }
        }
        showCaptureOrRecordPopup(x, y, false, pathList);
    }

    /**
     * Same placement as onCaptureSaved, but opens the record variant of the popup.
     */
    @Override
    public void onRecordSaved(List<String> pathList) {
        float x = Utility.dip2px(10);
        float y = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(230);
        if (!Utility.getIsLandscape()) {
            View rootView = getView();
            if (rootView != null) {
                View divider = rootView.findViewById(R.id.controller_divider);
                if (divider != null) {
                    int[] location = new int[2];
                    divider.getLocationInWindow(location);
                    y = location[1] + Utility.getResDimention(R.dimen.dp_10);
                }
            }
        }
        showCaptureOrRecordPopup(x, y, true, pathList);
    }

    /**
     * Window-relative top and bottom y of the seek bar. Example: top 800 px and height 40 px give
     * {800, 840}.
     */
    @Override
    public int[] getProgressBarLocation() {
        int[] location = new int[2];
        mPlayerProgressBar.getLocationInWindow(location);
        int top = location[1];
        int bottom = top + mPlayerProgressBar.getHeight();
        return new int[] {top, bottom};
    }

    @Override
    public IPlaybackController getPlaybackController() {
        return mPlaybackController;
    }

    /**
     * Subscribed under command id 2193 in setListener and removed in onDestroy.
     */
    private BaseChannelStatusObserver mBaseChannelStatusObserver = new BaseChannelStatusObserver();

    /**
     * On error code 0, if the current channel is not bound to a base, tells the current controller
     * that its camera is unbound. A missing current channel is ignored.
     */
    class BaseChannelStatusObserver implements ICallbackDelegate {
        @Override
        public void resultCallback(Object responseObject, int errorCode, Bundle bundle) {
            switch (errorCode) {
                case 0:
                    Channel channel = getCurrentChannel();
                    if (null == channel) {
                        return;
                    }

                    if (channel.getIsBaseBindingChannel()) {
                        return;
                    }
                    mCurrentChannelsController.onUnbindCamera();
                    break;
            }
        }
    }

    //endregion

    @Override
    public void onNetworkChanged(BC_NET_TYPE type) {
        mUIHandler.post(() -> {
            refreshNetWorkTipState();
            mCurrentChannelsController.onNetworkChanged(type);
            mPlayerController.updateAllCells();
        });
    }

    /**
     * Builds a single capture item for the popup: the first saved path (or null), the current
     * channel's live or playback capture bitmap depending on mode, and the selected cell's window
     * rect. Without a context, resources or current channel nothing is shown.
     */
    private void showCaptureOrRecordPopup(float x, float y, boolean IsRecord, List<String> pathList) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }

        Channel channel = getCurrentChannel();
        if (channel == null) {
            return;
        }

        Bitmap bitmap;
        if (getIsWorkingForPlayback()) {
            bitmap = channel.getPlaybackCaptureBitmap();
        } else {
            bitmap = channel.getLiveCaptureBitmap();
        }
        String path = null;
        if (null != pathList && pathList.size() > 0) {
            path = pathList.get(0);
        }
        int[] rect = new int[4];
        // The 4-int array is filled by the player controller with the selected cell's rectangle in
        // window coordinates.
        mPlayerController.getPlayerSelectedCellRectInWindow(rect);

        Log.d(TAG, "showCaptureOrRecordPopup: " + path);
        List<BCCaptureController.CaptureItem> list = Collections.singletonList(
                new BCCaptureController.CaptureItem(path, new BitmapDrawable(resources, bitmap), rect));

        Log.d(TAG, "showCaptureOrRecordPopup  record: " + IsRecord);
        if (IsRecord) {
            // The record branch reports which mode the recording came from before showing the
            // record popup.
            BaseActivity activity = (BaseActivity) getActivity();
            activity.reportEvent(getIsWorkingForLive() ? "Live" : "Playback", getIsWorkingForLive() ? "liveRecordShowShare" : "playbackRecordShowShare");
            mCaptureController.showRecordPopup(list, (ViewGroup) getView(), x, y);
        } else {
            mCaptureController.showCapturePopup(list, (ViewGroup) getView(), x, y);
        }
    }

    /**
     * Fixes the player to one screen with a 0.75 video scale. It resets the talk-sound bookkeeping
     * so sound counts as user-controlled until a talk switches it on automatically.
     */
    private void initController() {
        mPlayerController.setVideoScale(0.75F);
        mPlayerController.setScreenMode(SCREEN_MODE.ONE);
        mIsSoundOpenBeforeTalk = false;
        mIsControlSoundByUser = true;
    }

    /**
     * Builds the player controller, capture popup controller, player bar, bar delegate and
     * landscape controller, looks up every view, and installs the seek-bar listeners. Without a
     * root view it returns early and leaves all of these null. Preview starts as the current
     * controller.
     */
    private void findViews() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        IBCPlayerDelegate playerDelegate = new PlayerControllerDelegate();
        mPlayerController = new BCPlayerController(rootView, new PlayerControllerDataSource(), playerDelegate);
        mCaptureController = new BCCaptureController(getActivity());
        mCaptureController.setCallback(new BCCaptureController.CaptureClickCallback() {
            @Override
            public void onShareToWebClick(List<String> pathList) {
                // Only the first path is shared. Files that Utility.isHighQuality rejects show a
                // low-resolution toast and close the popup instead of opening ShareVideoActivity.
                if (pathList == null || pathList.size() < 1) {
                    return;
                }
                String path = pathList.get(0);
                reportEvent(getIsWorkingForPlayback() ? "Playback" : "Live", getIsWorkingForPlayback() ? "playbackRecordShareOurWebsite" : "liveRecordShareOurWebsite");
                if (!Utility.isHighQuality(path)) {
                    Utility.showToast(R.string.share_bralerex_low_resolution_toast, Toast.LENGTH_LONG);
                    mCaptureController.removeView();
                    return;
                }
                Intent intent = new Intent(getActivity(), ShareVideoActivity.class);
                intent.putExtra("SHARE_PATH", path);
                intent.putExtra("model", getCurrentChannel().getDevice().getModelNameForWebUrl());
                startActivity(intent);
                mCaptureController.removeView();
            }

            @Override
            public void onShareToOthers(List<String> pathList, boolean isVideo) {
                if (pathList == null || pathList.size() < 1) {
                    return;
                }
                String path = pathList.get(0);
                reportEvent(getIsWorkingForPlayback() ? "Playback" : "Live", getIsWorkingForPlayback() ? "playbackRecordShareOtherApp" : "liveRecordShareOtherApp");

                // Removes the topmost child of the root view before the chooser opens.
                ViewGroup rootView = (ViewGroup) getView();
                rootView.removeView(rootView.getChildAt(rootView.getChildCount() - 1));

                Intent mediaShareIntent = new Intent();
                mediaShareIntent.setAction(Intent.ACTION_SEND);

                if (isVideo) {
                    mediaShareIntent.setType("video/*");
                } else {
                    mediaShareIntent.setType("image/*");
                }
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mediaShareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (getActivity() == null) {
                        return;
                    }
                    uri = FileProvider.getUriForFile(getActivity(), "com.mcu.bralerex.fileProvider", new File(path));
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                mediaShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                getActivity().startActivity(Intent.createChooser(mediaShareIntent, "Share to"));
            }

            @Override
            public void goToAlbumFragment(List<String> pathList) {
                // The popup is removed even when there is no path, and only the first path is
                // opened in the picture viewer.
                mCaptureController.removeView();
                if (pathList == null || pathList.size() < 1) {
                    return;
                }
                String path = pathList.get(0);
                goToSubFragment(PictureViewerFragment.newInstance(path));
            }
        });
        mPlayerBar = new BCPlayerBar(rootView, this, this);
        // Handles player bar actions. Most of them are forwarded to whichever controller is
        // current, and an event is reported depending on whether that controller is preview or
        // playback.
        BCPlayerBar.IPlayerBarDelegate barActionHandler = action -> {
            switch (action)
            {
                case BACK:
                {
                    gotoMainActivity();
                    break;
                }

                case PLAY:
                {
                    // After PLAY, CellularDataReminder is told the user chose the play state, so
                    // its automatic reminder does not override it.
                    mCurrentChannelsController.onBtnPlayClicked();
                    CellularDataReminder.getInstance().userStop();
                    break;
                }

                case CAPTURE:
                {
                    mCurrentChannelsController.onBtnCaptureClicked();
                    if (mCurrentChannelsController == mPreviewController)
                    {
                        reportEvent("liveCapture");
                    }
                    else if (mCurrentChannelsController == mPlaybackController)
                    {
                        reportPbEventFb("playbackCapture");
                    }
                    break;
                }

                case RECORD:
                {
                    mCurrentChannelsController.onBtnRecordClicked();
                    break;
                }

                case SOUND:
                {
                    btnSoundAction(true);
                    break;
                }

                case FULLSCREEN:
                {

                    // Fullscreen is ignored when already landscape. It cancels any pending return
                    // to user orientation so the forced landscape stays, and hides the bar's top
                    // panel.
                    Activity activity = getActivity();
                    if (activity == null) {
                        break;
                    }

                    if (Utility.getIsLandscape()) {
                        break;
                    }

                    mUIHandler.removeCallbacks(mOrientationRequest);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mPlayerBar.setTopPanelVisible(false);
                    if (mCurrentChannelsController == mPreviewController)
                    {
                        reportEvent("liveFullscreen");
                    }
                    else if (mCurrentChannelsController == mPlaybackController)
                    {
                        reportPbEventFb("playbackFullscreen");
                    }
                    break;
                }

                case DOWNLOAD:
                {
                    gotoDownload();
                    break;
                }

                case STREAM_FLUENT:
                {

                    mCurrentChannelsController.onBtnFluentClicked();
                    if (mCurrentChannelsController == mPreviewController)
                    {
                        reportEvent("liveFluentStream");
                    }
                    else if (mCurrentChannelsController == mPlaybackController)
                    {
                        reportPbEventFb("playbackFluent");
                    }
                    break;
                }

                case STREAM_BALANCE:
                {

                    mCurrentChannelsController.onBtnBalanceClicked();
                    if (mCurrentChannelsController == mPreviewController)
                    {
                        reportEvent("liveBalanceStream");
                    }
                    else if (mCurrentChannelsController == mPlaybackController)
                    {
                        reportEvent("playbackBalanceStream");
                    }
                    break;
                }

                case STREAM_CLEAR:
                {
                    mCurrentChannelsController.onBtnClearClicked();
                    if (mCurrentChannelsController == mPreviewController)
                    {
                        reportEvent("liveClearStream");
                    }
                    else if (mCurrentChannelsController == mPlaybackController)
                    {
                        reportPbEventFb("playbackClear");
                    }
                    break;
                }

                // These actions are deliberately handled as no-ops so they do not reach the error
                // tag in default.
                case STREAM_FLUENT_2:
                case STREAM_CLEAR_2:
                case POPUP_DISMISS:
                    break;

                default:
                    Utility.showErrorTag("no one handle this --- "+String.valueOf(action));
            }
        };
        mPlayerBar.setBarDelegate(barActionHandler);

        mCurrentChannelsController = mPreviewController;

        mLandscapeController = new PlayerLandscapeLayoutController(rootView,this,
                this);
        mLandscapeController.setLandscapeViewsDelegate(new PlayerLandscapeImpl());

        mStatusBarLayout = rootView.findViewById(R.id.doorbell_status_bar_layout);
        mTopBarLayout = rootView.findViewById(R.id.player_top_layout);
        mFoldButton = rootView.findViewById(R.id.fold_button);
        mDeviceName = rootView.findViewById(R.id.player_name);
        mAlarmButton = rootView.findViewById(R.id.manual_alarm_button);
        mSettingButton = rootView.findViewById(R.id.im_player_setting);
        mNetworkErrorTip = rootView.findViewById(R.id.player_network_tip);
        mTipView = new PlayerOnlineTimeTip(rootView);
        mScreenTouchBlockMask = rootView.findViewById(R.id.screen_mask);
        // Always consumes touches, so while visible the mask blocks the player views under it.
        mScreenTouchBlockMask.setOnTouchListener((v, event) -> true);
        mPlayerDivider = rootView.findViewById(R.id.player_divider_line);
        mPlayerProgressBar = rootView.findViewById(R.id.player_seek_bar);
        // After layout, moves the seek bar so the bottom of its progress line sits on the
        // divider's bottom edge: y = dividerBottom - progressViewBottom. Example: 600 - 20 places
        // it at 580. It waits until divider and bar have real sizes, then removes itself so the
        // move happens once.
        mPlayerProgressBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int y = mPlayerDivider.getBottom();
                if (y == 0) return;
                int height = mPlayerProgressBar.getHeight();
                int width = mPlayerProgressBar.getWidth();
                if (height == 0 || width == 0) return;
                mPlayerProgressBar.setY(y - mPlayerProgressBar.getProgressViewBottom());
                mPlayerProgressBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mPlayerProgressBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {

            // Maps seek percent to a time inside the showing file and passes it to the playback
            // controller. Example: a file from 10:00:00 to 10:10:00 at progress 25 gives 600000 ms
            // × 0.25 = 150000 ms, so 10:02:30, and the bubble shows "10:02:30".
            @Override
            public void onProgressChanged(BCSeekBar bar, int progress, boolean fromUser) {
                RemoteFileInfo currentFile = mPlaybackController.getCurrentShowingFile();
                if (currentFile == null) {
                    Log.e(getClass().getName(), "(onProgressChanged) --- currentFile is null");
                    return;
                }
                Calendar startTime = currentFile.getFileStartTime();
                Calendar endTime = currentFile.getFileEndTime();
                // Cloned so that adding the offset does not move the file's own start time.
                Calendar newTime = (Calendar) startTime.clone();
                float percent = progress / (float)100;
                long offset = endTime.getTimeInMillis() - startTime.getTimeInMillis();
                newTime.add(Calendar.MILLISECOND, (int)(offset * percent));
                mPlaybackController.setCurrentTime(newTime);

                if (mProgressPopupWindow == null) {
                    Log.e(getClass().getName(), "(onProgressChanged) --- null == mProgressPopupWindow");
                    return;
                }

                View contentView = mProgressPopupWindow.getContentView();
                if (contentView == null) {
                    Log.e(getClass().getName(), "(onProgressChanged) --- contentView is null");
                    return;
                }

                // The bubble is measured when it is created in onStartTrackingTouch. A zero width
                // means it is not measured yet, so it is neither shown nor updated.
                if (contentView.getMeasuredWidth() == 0) {
                    return;
                }

                TextView timeTextView = (TextView) contentView.findViewById(R.id.current_progress);
                if (!mProgressPopupWindow.isShowing()) {
                    // Centres the bubble horizontally over the bar. The negative y offset lifts it
                    // above the bar by the bar height, the bubble height and Utility.dip2sp(20).
                    mProgressPopupWindow.showAsDropDown(mPlayerProgressBar, (mPlayerProgressBar.getMeasuredWidth() - contentView.getMeasuredWidth()) / 2,
                            -Utility.dip2sp(20) - contentView.getMeasuredHeight() - mPlayerProgressBar.getMeasuredHeight());
                }
                if (timeTextView != null) {
                    // Two-digit, 24-hour fields, so 9:05:03 is shown as 09:05:03.
                    DecimalFormat decimalFormat = new DecimalFormat("00");
                    int h = newTime.get(Calendar.HOUR_OF_DAY);
                    int m = newTime.get(Calendar.MINUTE);
                    int s = newTime.get(Calendar.SECOND);
                    String time = decimalFormat.format(h) + ":" + decimalFormat.format(m) + ":" + decimalFormat.format(s);
                    timeTextView.setText(time);
                }
            }

            @Override
            public void onStartTrackingTouch(BCSeekBar bar) {
                // Tells the playback controller a seek has begun, then builds the bubble once.
                // Measuring with UNSPECIFIED gives the content view a size before its first show,
                // which onProgressChanged needs.
                mPlaybackController.onSeekStateChanged(true, mPlaybackController.getCurrentTime());
                if (mProgressPopupWindow == null) {
                    View view = View.inflate(getContext(), R.layout.current_progress_layout, null);
                    mProgressPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mProgressPopupWindow.setBackgroundDrawable(new ColorDrawable());
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    mProgressPopupWindow.setTouchable(true);
                    // Swallows outside touches only while the bubble is not focusable. All other
                    // touches are handled normally.
                    mProgressPopupWindow.setTouchInterceptor((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !mProgressPopupWindow.isFocusable()) {
                            return true;
                        }
                        return false;
                    });
                }
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar bar) {
                // Ends the seek using the current time that onProgressChanged last set, then hides
                // the bubble.
                mPlaybackController.onSeekStateChanged(false, mPlaybackController.getCurrentTime());
                if (mProgressPopupWindow != null) {
                    mProgressPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * The activity switches to its main screen now, and the console stack is reset to live root
     * 1000 ms later. Nothing happens when the fragment has no activity.
     */
    private void gotoMainActivity() {
        PlayerActivity playerActivity = (PlayerActivity) getActivity();
        if (playerActivity != null) {
            runOnUiThread(this::gotoLive, 1000);
            playerActivity.gotoMainActivity();
        }
    }

    /**
     * Registers the alarm-live listener, the click handlers and the global subscriptions. It must
     * run after findViews because it uses the button views.
     */
    private void setListener() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            mAlarmLiveListener = new GoAlarmLiveListener();
            activity.addGoToAlarmLiveListener(mAlarmLiveListener);
        }

        mFoldButton.setOnClickListener(view -> {
            gotoMainActivity();
        });

        mAlarmButton.setOnClickListener(view -> {
            ManualAlarmDialog dialog = new ManualAlarmDialog(getPlayerContext());
            // Confirming the dialog sends the manual alarm through whichever controller is
            // current.
            dialog.setOnAlarmTriggerListener(() -> {
                mCurrentChannelsController.onManualAlarmClick();
            });
            dialog.show();
        });

        mSettingButton.setOnClickListener((view) -> {
            if (getCurrentChannel() != null) {
                // Opening settings while the red dot is shown stores the seen flag, so the dot
                // stays off from then on.
                if (isShowRedDot) {
                    Utility.setShareFileData(GlobalApplication.getInstance(), TIME_LAPSE_RED_DOT_CLICKED, true);
                }
                goRemoteConfigForDevice(getCurrentChannel().getDevice());
            }
        });

        // Subscribed for the fragment's lifetime; onDestroy unsubscribes both.
        CmdSubscriptionCenter.subscribe(2060, mHddCallbackDelegate);
        CmdSubscriptionCenter.subscribe(2193, mBaseChannelStatusObserver);
        addRecordEventListener();
    }

    /**
     * Builds the record-finished delegate once and subscribes it under command id -2012. On error
     * code 0 the response object is the saved file path. It reports success, shows the record
     * popup, stores the file under the current device's model name when a channel is selected, and
     * notifies the file system of the new file.
     */
    private void addRecordEventListener() {
        if (null == mRecordCallbackDelegate) {
            mRecordCallbackDelegate = new ICallbackDelegate() {
                @Override
                public void resultCallback(Object responseObject, int errorCode, Bundle bundle) {
                    switch (errorCode)
                    {
                        case 0:
                        {
                            if (getIsWorkingForLive())
                            {
                                reportEvent("liveRecordSucceed");
                            }
                            else
                            {
                                reportPbEventFb("playbackRecordSucceed");
                            }

                            String filePath = (String) responseObject;
                            Log.d(TAG, "addRecordEventListener: " + filePath);
                            ArrayList<String> list = new ArrayList<>();
                            list.add(filePath);
                            onRecordSaved(list);

                            Channel channel = getCurrentChannel();
                            if (null != channel)
                            {
                                DBManager.getInstance().addFileInfoByTypeAndPath(channel.getDevice().getModelNameForWebUrl(), filePath);
                            }

                            Utility.notifyFileSysUpdate(getContext(), filePath);
                            break;
                        }
                    }
                }
            };
        }

        CmdSubscriptionCenter.subscribe(-2012, mRecordCallbackDelegate);
    }

    /**
     * Switching to PLAYBACK closes every live preview. Switching to LIVE stops playback and, when
     * visible, reopens previews; it passes false when the cellular-data reminder should be shown.
     * The cells, bar and top layout are refreshed only if the current controller really changed.
     * Leaving web-opened playback turns the stream toast state off.
     */
    @Override
    public void onConsoleModeChanged(PLAYER_MODE.SUB_CONSOLE_MODE prevMode, PLAYER_MODE.SUB_CONSOLE_MODE newMode) {
        mConsoleMode = newMode;
        IPlayerChannelsController lastController = mCurrentChannelsController;
        if (PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK == newMode)
        {
            mCurrentChannelsController = mPlaybackController;
            mPreviewController.closeAllChannels();
            setScreenMode(SCREEN_MODE.ONE);
        }
        else
        {
            mCurrentChannelsController = mPreviewController;
            mPlaybackController.stopPlayback();
            if (isFragmentVisible()) {
                boolean isNeedRemindCellularData = CellularDataReminder.getInstance().shouldRemindCellularData();
                mPreviewController.handleAllChannels(!isNeedRemindCellularData);
            }
        }

        if (!lastController.equals(mCurrentChannelsController))
        {
            mPlayerController.updateAllCells();
            mPlayerBar.updateBarState();
            updateTopLayout();

        }

        if (prevMode == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK && newMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE) {
            if (null != mPlayerBar && getArguments() != null && getArguments().getBoolean("OPEN_PLAYBACK_FROM_WEB", false)) {
                mPlayerBar.updateStreamToastState(false);
            }
        }
    }

    /**
     * Stores the live sub-mode and lets the preview controller react to the move, for example
     * entering PTZ or talk.
     */
    @Override
    public void onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE prevMode, PLAYER_MODE.LIVE_SUB_MODE newMode) {
        mLiveMode = newMode;
        mPreviewController.onLiveModeChanged(prevMode, newMode);
    }

    /**
     * Starts everything that only runs while the player is shown. It includes the forced account
     * login when the build requires it, the observers and subscriptions, the timeout listener,
     * keep-screen-on, and the cellular reminder. It also reloads and selects the channels and
     * closes battery devices not shown here. onFragmentInVisible undoes each of these.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        if (getCurrentDevice() != null) {
            mDeviceName.setText(getCurrentDevice().getDeviceName());
        }
        mPlayerBar.updateBarState();

        if (BuildConfig.FORCE_ACCOUNT_LOGIN) {
            if (!AccountManager.getInstance().isLogin()) {
                Intent newIntent = new Intent(getContext(), LoginAccountActivity.class);
                startActivity(newIntent);
            }
        }
        setSettingButtonRedDot();

        GlobalApplication.getInstance().addNetworkObserver(this);
        // Observers go on the current list first. reloadControlChannels then moves them to the
        // rebuilt list.
        addChannelObservers();
        mPlayerController.updateAllCells();
        if (Utility.getIsLandscape()) {
            mLandscapeController.updateViews();
        }
        mPlayerBar.showBitrateBar();
        if (null != mConsoleDoorbellFragment) {
            mConsoleDoorbellFragment.updateReplyList();
        }
        TimeoutMonitor.getInstance().registerListener(mDeviceTimeoutListener);

        reloadControlChannels();
        // Records each channel's current stream type as its last stream type once the channel list
        // is rebuilt.
        for (Channel channel : mControlChannels) {
            channel.setLastSteamType(channel.getStreamType());
        }

        refreshAlarmStatus();

        // Every battery device whose channels are not in this player is closed; only devices
        // behind the shown channels stay open.
        Set<Device> devices = GlobalAppManager.getDevicesForChannels(mControlChannels);
        ArrayList<Device> deviceArray = new ArrayList<>(devices);
        GlobalAppManager.getInstance().closeAllBatteryExceptDevices(deviceArray);

        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        refreshNetWorkTipState();

        // The reminder is tied to the player's content view. Its start button begins playback
        // through the current controller, and a tap on blank space acts like a cell tap for the
        // landscape controller.
        CellularDataReminder.getInstance().registerView(mPlayerController.getContentView(), new CellularDataReminder.ReminderListener() {
            @Override
            public void onStartClicked() {
                mCurrentChannelsController.onBtnPlayClicked();
            }

            @Override
            public void onRemind() {
            }

            @Override
            public void onBlankClicked() {
                mLandscapeController.onCellClick(false);
            }

            @Override
            public void onDismiss() {

            }
        });
        // Subscribed on every show and removed with unsubscribeAll in onFragmentInVisible, so the
        // subscription is active only while the player is visible.
        CmdSubscriptionCenter.subscribe(2206, mMobileInfoListener);
        onOrientationChanged();
    }

    /**
     * On error code 0 with a Device response, and only in live mode, updates the bar's mobile
     * signal from the device's first sorted available channel. A device with no available channels
     * is ignored.
     */
    private class MobileInfoListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object responseObject, int errorCode, Bundle bundle) {
            switch (errorCode) {
                case 0:
                    if (!(responseObject instanceof Device)) {
                        return;
                    }
                    if (!getIsWorkingForLive()) {
                        return;
                    }
                    Device device = (Device) responseObject;
                    if (device.getAvailableChannelCount() == 0) {
                        return;
                    }
                    Channel controlChannel = device.getAvailableChannelListSorted().get(0);

                    Log.d(getClass().getName(), "test Mobile MobileInfoListener (successCallback) --- device = " + device.getDeviceUid());
                    mPlayerBar.updateMobileSignalStatus(controlChannel);
                    break;
            }
        }
    }

    private final MobileInfoListener mMobileInfoListener = new MobileInfoListener();

    /**
     * Mirrors onFragmentVisible: stops preview and playback, clears keep-screen-on, hides the
     * bitrate bar, and removes the network observer, channel observers, reminder view, 2206
     * subscription and timeout listener.
     */
    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        mPreviewController.closeAllChannels();
        mPlaybackController.stopPlayback();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        refreshAlarmStatus();
        mPlayerBar.hideBitrateBar();
        GlobalApplication.getInstance().removeNetworkObserver(this);
        deleteChannelObservers();
        CellularDataReminder.getInstance().unregisterView(mPlayerController.getContentView());
        CmdSubscriptionCenter.unsubscribeAll(2206, mMobileInfoListener);
        TimeoutMonitor.getInstance().unRegisterListener(mDeviceTimeoutListener);
    }

    @Override
    public String getModuleName() {
        return "player";
    }

    /**
     * Decides the settings icon 500 ms after the call, and does nothing if the fragment is no
     * longer visible by then. The dot shows unless the seen flag is stored, there is no current
     * channel, or the channel lacks time-lapse support. With the AppClient CN-client flag set, a
     * missing or shared device also suppresses it. Example: a time-lapse channel with the flag not
     * stored shows the dot.
     */
    private void setSettingButtonRedDot() {
        UIHandler.postDelayed(() -> {
                if (!isVisible()) return;
                // Starts true, and each exclusion below switches it off.
                isShowRedDot = true;
                boolean isShown = (boolean) Utility.getShareFileData(GlobalApplication.getInstance(), TIME_LAPSE_RED_DOT_CLICKED, false);
                if (isShown) {
                    isShowRedDot = false;

                } else {
                    Channel currentChannel = getCurrentChannel();
                    if (currentChannel == null) {
                        isShowRedDot = false;

                    } else if (!currentChannel.isSupportTimeLapse()) {
                        isShowRedDot = false;

                    } else if (AppClient.getIsBralerexCNClient()) {
                        Device device = currentChannel.getDevice();
                        if (device == null) {
                            isShowRedDot = false;

                        } else if (device.getIsShareDevice()) {
                            isShowRedDot = false;
                        }
                    }
                }

                if (isShowRedDot) {
                    mSettingButton.setImageResource(R.drawable.liveview_doublemode_setting_reddot);
                } else {
                    mSettingButton.setImageResource(R.drawable.liveview_setting);
                }

            }, 500);
    }

    /**
     * The settings and manual alarm buttons only make sense in live mode, so playback hides them.
     */
    private void updateTopLayout() {
        if (getIsWorkingForLive()) {
            mSettingButton.setVisibility(View.VISIBLE);
            mAlarmButton.setVisibility(View.VISIBLE);
        } else {
            mSettingButton.setVisibility(View.GONE);
            mAlarmButton.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the alarm badge of every cell, one per control channel index. It does nothing before
     * the player controller exists.
     */
    private void refreshAlarmStatus() {
        if (mControlChannels == null || mPlayerController == null) {
            return;
        }
        for (int i = 0; i < mControlChannels.size(); i++) {
            mPlayerController.updateCellAlarmStatus(i);
        }
    }

    /**
     * Switches the whole layout between portrait and landscape. The fullscreen flag follows the
     * orientation, the status bar and top bar are hidden in landscape, and the player, landscape
     * controller and bar are told the new orientation. The playback controller is told only while
     * it is current.
     */
    private void onOrientationChanged()
    {
        boolean isLandscape = Utility.getIsLandscape();
        if (isLandscape)
        {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else
        {

            // setFlags with value 0 and the fullscreen mask clears just that flag and keeps the
            // others.
            getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (null != mPlayerController) {
            mPlayerController.onOrientationChanged();
        }

        mStatusBarLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mTopBarLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        if (null != mLandscapeController) {
            mLandscapeController.onOrientationChanged();
        }
        if (null != mPlayerBar) {
            mPlayerBar.onOrientationChanged(isLandscape);
        }
        refreshNetWorkTipState();

        mPlayerBar.setTopPanelVisible(!isLandscape);
        if (mCurrentChannelsController == mPlaybackController) {
            mPlaybackController.onOrientationChanged();
        }
    }

    /**
     * Returns to live root before opening the channel picker, so the picker is not stacked on a
     * console sub-fragment. It does nothing without a fragment manager.
     */
    public void gotoChannelSelectFragment() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        gotoLive();
        SelectChannelFragment fragment = new SelectChannelFragment();
        goToSubFragment(fragment);
    }

    /**
     * Video and audio callbacks are forwarded only for the current channel. Status and record
     * callbacks are posted for any channel, and the runnables filter them by mode and list index.
     */
    private class PlaybackObserver extends ChannelPlaybackObserver
    {
        @Override
        public void playbackVideoDataChanged(Channel channel) {
            if (channel != null && channel.equals(getCurrentChannel())) {
                mUIHandler.post(new PlaybackVideoChangeRunnable(channel));
            }
        }

        @Override
        public void playbackAudioDateChanged(Channel channel) {
            if (channel != null && channel.equals(getCurrentChannel())) {
                mUIHandler.post(new PlaybackAudioChangeRunnable(channel));
            }
        }

        @Override
        public void playbackStatusChanged(Channel channel) {

            mUIHandler.post(new PlaybackStatusChangeRunnable(channel));
        }

        @Override
        public void playbackRecordStateChanged(Channel channel) {

            mUIHandler.post(new PlaybackRecordChangeRunnable(channel));
        }
    }

    /**
     * Only the audio callback is filtered to the current channel here. The video runnable filters
     * by status and list index, and the other runnables do their own checks.
     */
    private class PreviewObserver extends ChannelPreviewObserver
    {
        @Override
        public void previewVideoDataChanged(Channel channel) {

            mUIHandler.post(new PreviewVideoChangeRunnable(channel));
        }

        @Override
        public void previewAudioDataChanged(Channel channel) {
            if (channel != null && channel.equals(getCurrentChannel())) {
                mUIHandler.post(new PreviewAudioChangeRunnable(channel));
            }
        }

        @Override
        public void previewStatusChanged(Channel channel) {

            mUIHandler.post(new PreviewStatusChangeRunnable(channel));
        }

        @Override
        public void previewRecordStateChanged(Channel channel) {

            mUIHandler.post(new PreviewRecordChangeRunnable(channel));
        }

        @Override
        public void previewStreamTypeChanged(Channel channel) {

            mUIHandler.post(new PreviewStreamChangeRunnable(channel));
        }

        @Override
        public void previewAlarmReportChanged(Channel channel) {

            mUIHandler.post(new AlarmStateChangeRunnable(channel));
        }

        @Override
        public void previewFloodlightReportChanged(Channel channel) {

            mUIHandler.post(new FloodlightChangeRunnable(channel));
        }
    }

    /**
     * Posts every talk change; DeviceTalkStateChangeRunnable keeps only changes for the current
     * channel in live mode.
     */
    private class PlayerTalkStateObserver extends ChannelTalkStateObserver
    {
        @Override
        public void talkStateChange(Channel currentDevice) {

            mUIHandler.post(new DeviceTalkStateChangeRunnable(currentDevice));
        }
    }

    /**
     * Device callbacks are posted to mUIHandler so the controllers and views are updated on the UI
     * handler.
     */
    private class PlayerDeviceObserver extends DeviceObserver
    {
        @Override
        public void deviceAbilityChanged(Device currentDevice) {

            mUIHandler.post(new DeviceAbilityChangeRunnable(currentDevice));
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

    @Override
    public void gotoPTZ() {

    }

    /**
     * Like the runnables below, it stores the object from the callback and checks it for null when
     * it runs on the UI handler.
     */
    private class DeviceCameraStateChangeRunnable implements Runnable
    {
        Device mDevice;

        DeviceCameraStateChangeRunnable(Device device) {
            mDevice = device;
        }

        @Override
        public void run() {
            if (null == mDevice) {
                Utility.showErrorTag();
                return;
            }
            mCurrentChannelsController.onDeviceCameraStateChanged(mDevice);
        }
    }
    private class DeviceLoginStateChangeRunnable implements Runnable
    {
        Device mDevice;

        DeviceLoginStateChangeRunnable(Device device) {
            mDevice = device;
        }

        @Override
        public void run() {
            if (null == mDevice) {
                Utility.showErrorTag();
                return;
            }

            // Builds a set of the devices behind the visible channels when the device has opened
            // successfully.
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == mDevice.getDeviceState()) {

                Set<Device> pending = new HashSet<>();
                List<Channel> channelList = getVisibleChannels();
                if (channelList != null && channelList.size() > 0) {
                    for (Channel channel : channelList) {
                        if (channel == null) {
                            continue;
                        }
                        Device tempDevice = channel.getDevice();
                        if (tempDevice != null) {
                            pending.add(tempDevice);
                        }
                    }
                }
            }
            // Forwards the login change to the current controller, then refreshes the device name,
            // which can change after login.
            mCurrentChannelsController.onDeviceLoginStateChanged(mDevice);
            if (getCurrentDevice() != null) {
                mDeviceName.setText(getCurrentDevice().getDeviceName());
            }
        }
    }

    /**
     * Reruns the SD-card check and forwards the ability change. If the device belongs to the
     * current channel and the screen is landscape, the landscape views are rebuilt as well.
     */
    private class DeviceAbilityChangeRunnable implements Runnable
    {
        Device mDevice;

        public DeviceAbilityChangeRunnable(Device currentDeivce) {
            mDevice = currentDeivce;
        }

        @Override
        public void run() {

            if (null == mDevice) {
                Utility.showErrorTag();
                return;
            }

            checkSdCardAndShowTips();
            mCurrentChannelsController.onDeviceAbilityChanged(mDevice);

            Channel currentChannel = getCurrentChannel();
            if (currentChannel == null) {
                return;
            }
            Device channelDevice = currentChannel.getDevice();
            if (!mDevice.equals(channelDevice)) {
                return;
            }

            if (Utility.getIsLandscape()) {
                mLandscapeController.updateViews();
            }
        }
    }

    /**
     * Adjusts sound for the current channel's talk session, in live mode only. Talk state 2 stores
     * whether sound was on, switches it on if needed and marks it as not user-controlled. Example:
     * sound off, talk starts, sound is turned on. If the user never touches it, it is turned off
     * again when the talk ends.
     */
    private class DeviceTalkStateChangeRunnable implements Runnable
    {
        Channel mChannel;

        public DeviceTalkStateChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
        }

        @Override
        public void run() {

            if (null == mChannel) {
                Utility.showErrorTag();
                return;
            }

            if (!getIsWorkingForLive())
            {
                return;
            }

            Channel currentChannel = getCurrentChannel();
            // Identity comparison: talk changes for other channels do nothing.
            if (null != currentChannel && currentChannel == mChannel) {

                int talkState = mChannel.getTalkStateFromSDK();
                if (2 == talkState) {
                    mIsSoundOpenBeforeTalk = isSoundOn();
                    if (!isSoundOn()) {
                        setIsSoundOn(true);
                        mIsControlSoundByUser = false;
                    }
                } else if (1 == talkState) {

                } else {
                    // Any other talk state switches sound off only if it was off before the talk,
                    // the user has not toggled it since, and it is currently on. Talk state 1
                    // leaves everything as it is.
                    if (mIsSoundOpenBeforeTalk || mIsControlSoundByUser ||
                            !isSoundOn())
                    {

                    } else
                    {
                        setIsSoundOn(false);
                    }
                }
            }
        }
    }

    /**
     * Reads the preview audio data when constructed, on the observer's thread, rather than when
     * run. PreviewObserver only builds it for a non-null current channel, which the constructor
     * relies on.
     */
    private class PreviewAudioChangeRunnable implements Runnable
    {
        Channel mChannel = null;
        BCAudioData mAudioData = null;

        public PreviewAudioChangeRunnable(Channel currentDevice)
        {
            mChannel = currentDevice;

            BCAudioData data = mChannel.getPreviewAudioData();
            if (null == data) {
                return;
            }

            mAudioData = data;
        }

        @Override
        public void run() {
            if (null == mChannel) {
                return;
            }

            if (null == mAudioData) {
                return;
            }

            // Audio is pushed only while the preview status is -3 (shown as open), in live mode,
            // with sound on.
            if (mChannel.getPreviewStatus() != -3) {
                return;
            }

            if (!getIsWorkingForLive()) {
                return;
            }

            if (!isSoundOn()) {
                return;
            }

            boolean talkSpeakerOpen = mPreviewController.getIsTalkSpeakerOpen();
            // During talk state 2 without the talk speaker open, audio goes to the voice-call
            // stream. Otherwise it goes to the music stream.
            if (2 == mChannel.getTalkStateFromSDK() && !talkSpeakerOpen) {

                mAudioData.setStreamType(AudioManager.STREAM_VOICE_CALL);
            }
            else
            {
                mAudioData.setStreamType(AudioManager.STREAM_MUSIC);
            }

            BCAudioPlayer.getPlayer().pushAudioData(mAudioData);
        }
    }

    /**
     * Redraws the channel's cell when a preview frame arrives, but only when the status is -3
     * (open) or -8 (loading stream) and the channel is in the list.
     */
    private class PreviewVideoChangeRunnable implements Runnable
    {
        Channel mChannel;

        public PreviewVideoChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
        }

        @Override
        public void run() {
            if (null == mChannel) {
                Utility.showErrorTag();
                return;
            }

            if (mChannel.getPreviewStatus() != -3
                && mChannel.getPreviewStatus() != -8) {
                return;
            }

            int index = mControlChannels.indexOf(mChannel);
            if (-1 == index) {
                return;
            }

            // The first frame while the status is -8 promotes it to -3, so the cell's state
            // changes from opening to open.
            if (-8 == mChannel.getPreviewStatus()
                    && null != mChannel.getPreviewFrameData()) {
                mChannel.setPreviewStatus(-3);
            }
            mPlayerController.updateCellImageData(index);
        }
    }

    private class PreviewStatusChangeRunnable implements Runnable
    {
        Channel mChannel;

        public PreviewStatusChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
        }

        @Override
        public void run() {

            if (null == mChannel) {
                Utility.showErrorTag();
                return;
            }

            // A base channel that has just reached -3 gets a fresh online-info timestamp. This
            // runs before the mode check, so it also happens in playback mode.
            if (mChannel.getIsBaseChannel() && -3 == mChannel.getPreviewStatus()) {
                mChannel.setOnlineInfo(new DeviceOnlineInfo(System.currentTimeMillis()));
            }

            // Beyond that, status changes only update the UI in live mode and for channels in the
            // list.
            if (!getIsWorkingForLive())
            {
                return;
            }

            int index = mControlChannels.indexOf(mChannel);
            if (-1 == index) {
                return;
            }

            mPlayerController.updateCellStatus(index);
            mPlayerBar.updateBarState();
            mLandscapeController.updateAllPlayState();
            if (getCurrentDevice() != null) {
                mDeviceName.setText(getCurrentDevice().getDeviceName());
            }
        }
    }

    private class PreviewRecordChangeRunnable implements Runnable
    {
        Channel mChannel;

        public PreviewRecordChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
        }

        @Override
        public void run() {

            // Updates the record indicator of the cell, the bar and the landscape controls, only
            // in live mode and only for listed channels.
            if (null == mChannel) {
                Utility.showErrorTag();
                return;
            }

            if (!getIsWorkingForLive())
            {
                return;
            }

            int index = mControlChannels.indexOf(mChannel);
            if (-1 == index) {
                return;
            }

            mPlayerController.updateCellRecordStatus(index);
            mPlayerBar.updateRecordButtonState();
            mLandscapeController.updateRecordButtonState();
        }
    }

    private class PreviewStreamChangeRunnable implements Runnable
    {
        Channel mChannel;

        public PreviewStreamChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
        }

        @Override
        public void run() {

            if (null == mChannel) {
                Utility.showErrorTag();
                return;
            }

            if (!mControlChannels.contains(mChannel))
            {
                return;
            }
        }
    }

    private class AlarmStateChangeRunnable implements Runnable
    {
        Channel mChannel;

        public AlarmStateChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
        }

        @Override
        public void run() {

            // Alarm changes can arrive before the list or the player controller exist, so both are
            // checked before the cell badge is redrawn.
            if (null == mChannel) {
                Utility.showErrorTag();
                return;
            }

            if (null == mControlChannels) {
                BCLog.e(TAG, "mControlChannels is null !!");
                return;
            }

            if (null == mPlayerController) {
                BCLog.e(TAG, "mPlayerController is null !!");
                return;
            }

            int index = mControlChannels.indexOf(mChannel);
            if (-1 == index) {
                return;
            }

            mPlayerController.updateCellAlarmStatus(index);
        }
    }

    /**
     * Updates the bar's floodlight button only for the current channel (identity comparison). A
     * missing current channel logs an error tag.
     */
    private class FloodlightChangeRunnable implements Runnable {
        Channel mChannel;

        public FloodlightChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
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
     * Playback counterpart of PreviewAudioChangeRunnable. The audio data is read at construction,
     * and PlaybackObserver only builds it for a non-null current channel.
     */
    private class PlaybackAudioChangeRunnable implements Runnable
    {
        Channel mChannel = null;
        BCAudioData mAudioData = null;

        public PlaybackAudioChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;

            BCAudioData data = mChannel.getPlaybackAudioData();
            if (null == data) {
                return;
            }

            mAudioData = data;
        }

        @Override
        public void run() {
            if (null == mChannel) {
                return;
            }

            if (null == mChannel.getDevice()) {
                return;
            }

            if (null == mAudioData) {
                return;
            }

            // Playback audio is always routed to the music stream and is only pushed in playback
            // mode with sound on.
            if (!getIsWorkingForPlayback()) {
                return;
            }

            if (!isSoundOn()) {
                return;
            }

            mAudioData.setStreamType(AudioManager.STREAM_MUSIC);
            BCAudioPlayer.getPlayer().pushAudioData(mAudioData);
        }
    }

    /**
     * Redraws a playback cell only for listed channels whose playback status is 6 (open) or 7
     * (loading). Before drawing, it notifies the playback controller of the new frame.
     */
    private class PlaybackVideoChangeRunnable implements Runnable
    {
        Channel mChannel;

        public PlaybackVideoChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
        }

        @Override
        public void run() {

            if (null == mChannel) {
                Utility.showErrorTag();
                return;
            }

            int index = mControlChannels.indexOf(mChannel);
            if (-1 == index) {
                return;
            }

            if (6 != mChannel.getPlaybackStatus()
                    && 7 != mChannel.getPlaybackStatus()) {
                return;
            }

            // battery devices skip the first 500 ms of playback frames
            if (mChannel.getDevice() != null && mChannel.getDevice().isBatteryDevice()) {
                // Example: with firstPts 1000, a frame at pts 1300 (difference 300) is dropped and
                // one at 1600 is drawn.
                YUVFrameData frameData = mChannel.getPlaybackFrameData();
                if (frameData != null) {
                    long pts = frameData.getPts();
                    long firstPts = frameData.getFirstPts();
                    if (pts - firstPts < 500) {
                        return;
                    }
                }
            }

            // The first frame drawn while the status is 7 promotes it to 6, mirroring the -8 to -3
            // step for preview.
            if (7 == mChannel.getPlaybackStatus() &&
                    mChannel.getPlaybackFrameData() != null) {
                mChannel.setPlaybackStatus(6);
            }

            mPlaybackController.onPlaybackVideoDataChanged(mChannel);
            mPlayerController.updateCellImageData(index);
        }
    }

    /**
     * Playback status changes refresh the playback controller, the cell, the bar and the landscape
     * play controls, only in playback mode and only for listed channels.
     */
    private class PlaybackStatusChangeRunnable implements Runnable
    {
        Channel mChannel;

        public PlaybackStatusChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
        }

        @Override
        public void run() {
            if (null == mChannel) {
                Utility.showErrorTag();
                return;
            }

            if (!getIsWorkingForPlayback())
            {
                return;
            }

            int index = mControlChannels.indexOf(mChannel);
            if (-1 == index) {
                return;
            }

            mPlaybackController.onPlaybackStatusChanged();
            mPlayerController.updateCellStatus(index);
            mPlayerBar.updateBarState();
            mLandscapeController.updateAllPlayState();
        }
    }

    private class PlaybackRecordChangeRunnable implements Runnable
    {
        Channel mChannel;

        public PlaybackRecordChangeRunnable(Channel currentDevice) {
            mChannel = currentDevice;
        }

        @Override
        public void run() {
            // Playback counterpart of PreviewRecordChangeRunnable.
            if (null == mChannel) {
                Utility.showErrorTag();
                return;
            }

            if (!getIsWorkingForPlayback())
            {
                return;
            }

            int index = mControlChannels.indexOf(mChannel);
            if (-1 == index) {
                return;
            }

            mPlayerController.updateCellRecordStatus(index);
            mPlayerBar.updateRecordButtonState();
            mLandscapeController.updateRecordButtonState();
        }
    }

    /**
     * Receives touch and paging events from the player controller. Single taps go to the landscape
     * controller, zoom and HDD help are answered here, and page changes go to the debounced page
     * handling.
     */
    private class PlayerControllerDelegate implements IBCPlayerDelegate
    {
        @Override
        public void playerLayoutDidChange() {

        }

        @Override
        public void playerCellDidSingleClick(int index) {
            mLandscapeController.onCellClick(false);
        }

        @Override
        public void playerCellDidDoubleClick(int index) {
        }

        /**
         * A tap on the reconnect view first acts like a single tap. A password error opens the
         * re-login screen at live root. A device that opened but still needs its setup wizard
         * starts InitDeviceActivity with request code 2. Otherwise the tap is reported and handed
         * to the current controller to reconnect.
         */
        @Override
        public void reconnectViewClick(int index)
        {
            playerCellDidSingleClick(index);

            Channel channel = getCurrentChannel();
            if (null != channel)
            {
                Device device = channel.getDevice();
                if (null != device && BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == device.getDeviceState()) {

                    GlobalAppManager.getInstance().setEditDevice(device);
                    gotoLive();
                    goToSubFragment(new ReLoginFragment());
                    return;
                } else if (null != device && device.getIsShowSetupWizard()
                        && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.getDeviceState()) {
                    Intent completeInfoIntent = new Intent(getActivity(), InitDeviceActivity.class);
                    completeInfoIntent.putExtra("DEVICE_OBJ", device);
                    startActivityForResult(completeInfoIntent, 2);
                    return;
                }
            }

            {
                if (mCurrentChannelsController == mPreviewController)
                {
                    reportEvent("liveFrameClickPlay");
                }
                else if (mCurrentChannelsController == mPlaybackController)
                {
                    reportPbEventFb("playbackFrameClickPlay");
                }

            }
            mCurrentChannelsController.onReconnectViewClick(index);
        }

        @Override
        public void playerCellOnStartElectronicZoomIn() {
            reportEvent("liveDigitalZoom");
        }

        /**
         * Digital zoom is allowed only with a current channel, in one-screen mode, and when the
         * current controller accepts it.
         */
        @Override
        public boolean acceptElectronicZoomIn()
        {
            if (null == getCurrentChannel()) {
                return false;
            }

            if (SCREEN_MODE.ONE != mPlayerController.getScreenMode()) {
                return false;
            }

            return mCurrentChannelsController.acceptElectronicZoomIn();
        }

        @Override
        public void scrollLayoutZoomIn() {

        }

        @Override
        public void scrollLayoutZoomOut() {
        }

        @Override
        public void onHddHelpButtonClick() {

            Log.d(TAG, "show hdd help dialog:  hdd click");
            if (null == getContext()) {
                return;
            }
            // The dialog uses the SD-card slot image that checkSdCardAndShowTips stored in the
            // console fragment. The image can be null if loading failed.
            new HddErrorTipsDialog(getContext(), mConsoleDoorbellFragment.getDeviceHddTipsImageBitmap(), null, true).show();
        }

        @Override
        public void onPlayerScrollDown() {

            // A downward swipe returns to the main screen only in portrait; in landscape it is
            // ignored.
            if (Utility.getIsLandscape()) {
                return;
            }
            reportEvent("liveBackToDeviceListGlide");
            gotoMainActivity();
        }

        @Override
        public void onPageChanged(int oldIndex, int newIndex) {
            onSelectedPageChanged(newIndex);
        }

        /**
         * Scrolling cancels any pending page-change handling, so only the page where scrolling
         * stops is handled.
         */
        @Override
        public void onPageScroll() {
            if (null != mPageChangeRunnable) {
                mUIHandler.removeCallbacks(mPageChangeRunnable);
                mPageChangeRunnable = null;
            }
        }
    }

    /**
     * Image options with memory and disk caching, power-of-two subsampling and RGB_565 bitmaps,
     * which use two bytes per pixel.
     */
    public DisplayImageOptions getImageOption() {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Answers the player controller's per-cell questions. Each cell index N maps to
     * mControlChannels[N], and answers depend on whether the player is in live or playback mode.
     */
    private class PlayerControllerDataSource extends BCPlayerDataSource
    {
        @Override
        public int getCellsCount() {

            return mControlChannels.size();
        }

        @Override
        public String getSnapPathAtIndex(int index) {

            Channel channel = getChannelAtIndex(index);
            if (null != channel)
            {
                if (getIsWorkingForLive())
                {
                    return "file://" + channel.getChannelLiveSnapPath();
                }
                else
                {
                    try
                    {
                        File file = new File(channel.getChannelPlaybackSnapPath());
                        if (file.exists())
                        {
                            return "file://" + channel.getChannelPlaybackSnapPath();
                        }
                        else
                        {
                            return "file://" + channel.getChannelLiveSnapPath();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        public YUVFrameData getYUVDataAtIndex(int index) {
            Channel channel = getChannelAtIndex(index);
            if (null == channel)
            {
                return null;
            }

            if (getIsWorkingForLive())
            {
                return channel.getPreviewFrameData();
            }
            else
            {
                return channel.getPlaybackFrameData();
            }
        }

        /**
         * Device state overrides channel status: a password error or a pending setup wizard is
         * shown whatever the stream does. Status -1 and a missing channel or device leave NONE.
         * Codes not listed become LOGIN_FAILED when the device failed to open or timed out, else
         * OPEN_FAILED. Example: preview status -4 with an open timeout gives LOGIN_FAILED.
         */
        @Override
        public CELL_STATUS getCellStateAtIndex(int index) {
            CELL_STATUS result = CELL_STATUS.NONE;

            Channel channel = getChannelAtIndex(index);
            Device device = null;
            if (null != channel) {
                device = channel.getDevice();
            }
            
            if (null != channel && null != device)
            {
                BC_DEVICE_STATE_E state = device.getDeviceState();
                if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == state) {
                    return CELL_STATUS.PASSWORD_ERROR;
                } else if (device.getIsShowSetupWizard() && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state) {
                    return CELL_STATUS.UNINITIALIZED;
                }

                if (getIsWorkingForLive())
                {
                    switch (channel.getPreviewStatus())
                    {
                        case -7:
                        {
                            result = CELL_STATUS.CLOSED;
                            break;
                        }

                        case -8:
                        case -5:
                        case -2:
                        {
                            result = CELL_STATUS.OPENING;
                            break;
                        }

                        case -10:
                        {
                            result = CELL_STATUS.CAMERA_UNBIND;
                            break;
                        }

                        case -3:
                        {
                            result = CELL_STATUS.OPEN_SUCCEED;
                            break;
                        }
                        case -9:
                        {
                            result = CELL_STATUS.VIDEO_LOST;
                            break;
                        }

                        case -1:
                            break;

                        default:
                            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == state
                                    || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == state)
                            {
                                result = CELL_STATUS.LOGIN_FAILED;
                            }
                            else
                            {
                                result = CELL_STATUS.OPEN_FAILED;
                            }
                    }
                }
                else
                {
                    // Playback mapping: 3 closed, 2 and 7 opening, 8 camera unbound, 6 open, -1
                    // none. Unlisted codes use the same login-failed rule as live.
                    switch (channel.getPlaybackStatus())
                    {
                        case 3:
                        {
                            result = CELL_STATUS.CLOSED;
                            break;
                        }

                        case 2:
                        case 7:
                        {
                            result = CELL_STATUS.OPENING;
                            break;
                        }

                        case 8:
                        {
                            result = CELL_STATUS.CAMERA_UNBIND;
                            break;
                        }

                        case 6:
                        {
                            result = CELL_STATUS.OPEN_SUCCEED;
                            break;
                        }

                        case -1:
                            break;

                        default:
                            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == state
                                    || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == state)
                            {
                                result = CELL_STATUS.LOGIN_FAILED;
                            }
                            else
                            {
                                result = CELL_STATUS.OPEN_FAILED;
                            }
                    }
                }
            }

            return result;
        }

        /**
         * Text shown on a cell, built from the same state rules as getCellStateAtIndex. It is
         * empty for open or -1 cells and when there is no channel or device.
         */
        @Override
        public String getCellStateStringAtIndex(int index) {

            String result = "";

            Channel channel = getChannelAtIndex(index);

            Device device = null;
            if (null != channel)
            {
                device = channel.getDevice();
            }

            if (null != channel && null != device)
            {
                BC_DEVICE_STATE_E state = device.getDeviceState();

                if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == state) {

                    // Battery devices get the short password message; other devices get the
                    // username-or-password message.
                    result = !device.isBatteryDevice() ?
                                    Utility.getResString(R.string.common_login_passowrd_or_usernam_error)
                                    : Utility.getResString(R.string.common_password_error);
                    return result;
                } else if (device.getIsShowSetupWizard() && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state) {
                    result = Utility.getResString(R.string.common_not_init);
                    return result;
                }

                if (getIsWorkingForLive())
                {
                    switch (channel.getPreviewStatus())
                    {
                        case -8:
                        {
                            result = Utility.getResString(R.string.live_player_cell_loading_stream);
                            break;
                        }

                        case -3:
                            break;
                        case -1:
                            break;
                        case -7:
                        {
                            // A closed cell explains the data cost only when the phone is on
                            // 3G/4G; on other networks the text stays empty.
                            final BC_NET_TYPE curNetType = GlobalApplication.getInstance().getNetworkType();
                            if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == curNetType)
                            {
                                result = Utility.getResString(R.string.player_views_play_will_consume_the_traffic);
                            }
                            break;
                        }
                        case -10:
                        {
                            result = Utility.getResString(R.string.live_player_cell_camera_untied);
                            break;
                        }

                        case -9:
                        {
                            result = Utility.getResString(R.string.live_player_cell_camera_lost);
                            break;
                        }

                        case -5:
                        {
                            result = Utility.getResString(R.string.common_Connecting);
                            break;
                        }

                        case -2:
                        {
                            // Status -2 reads as connecting while the device itself is still
                            // opening, and as opening the stream once it is connected.
                            result = state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING ?
                                    Utility.getResString(R.string.common_Connecting)
                                    : Utility.getResString(R.string.live_player_cell_opening);
                            break;
                        }

                        default:
                            result = (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == state
                                    || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == state) ?
                                    Utility.getResString(R.string.live_player_cell_login_failed)
                                    : Utility.getResString(R.string.live_player_cell_open_failed);
                    }
                }
                else
                {
                    switch (channel.getPlaybackStatus())
                    {
                        case 7:
                            result = Utility.getResString(
                                    R.string.remote_playback_cell_status_loading_stream);
                            break;
                        case 6:
                            break;
                        case -1:
                            break;
                        case 2:
                        {
                            result = state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING ?
                                    Utility.getResString(R.string.common_Connecting)
                                    : Utility.getResString(
                                            R.string.remote_playback_cell_status_opening);
                            break;
                        }
                        case 3:
                        {
                            final BC_NET_TYPE curNetType = GlobalApplication.getInstance().getNetworkType();
                            if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == curNetType)
                            {
                                result = Utility.getResString(R.string.player_views_play_will_consume_the_traffic);
                            }
                            break;
                        }
                        case 8:
                        {
                            result = Utility.getResString(R.string.live_player_cell_camera_untied);
                            break;
                        }
                        default:
                            result = (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == state
                                    || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == state) ?
                                    Utility.getResString(R.string.live_player_cell_login_failed)
                                    : Utility.getResString(
                                            R.string.remote_playback_cell_status_open_failed);
                    }
                }
            }

            return result;
        }

        /**
         * getScreenMode always returns ONE, so state text is always shown.
         */
        @Override
        public boolean getIsShowStateString() {
            return SCREEN_MODE.ONE == getScreenMode();
        }

        /**
         * Always false here because the screen mode is always ONE.
         */
        @Override
        public boolean getIsShowSelectionBolder() {
            return SCREEN_MODE.ONE != getScreenMode()
                    && SCREEN_MODE.TWO != getScreenMode();
        }

        @Override
        public boolean getIsShowRecordAtIndex(int index) {
            Channel channel = getChannelAtIndex(index);
            if (null == channel)
            {
                return false;
            }

            if (getIsWorkingForLive())
            {
                return channel.getIsLiveRecord();
            }
            else
            {
                return channel.getIsPlaybackRecord();
            }
        }

        /**
         * 0 when there is no channel. Otherwise the start time of the live or playback recording,
         * depending on mode.
         */
        @Override
        public long getRecordMillisAtIndex(int index) {
            Channel channel = getChannelAtIndex(index);
            if (null == channel)
            {
                return 0;
            }

            if (getIsWorkingForLive())
            {
                return channel.getPreviewRecordStartMillis();
            }
            else
            {
                return channel.getPlaybackRecordStartMillis();
            }
        }

        /**
         * The motion badge is shown only in live mode and only for channels that have a camera.
         */
        @Override
        public boolean getIsShowAlarmAtIndex(int index) {
            if (!getIsWorkingForLive())
            {
                return false;
            }

            Channel channel = getChannelAtIndex(index);
            if (null != channel && channel.getIsHasCamera()) {
                return channel.isMotion();
            }

            return false;
        }

        @Override
        public boolean getIsShowLowBatteryAtIndex(int index) {
            Channel channel = getChannelAtIndex(index);
            if (!getIsWorkingForLive()) {
                return false;
            }
            // Low battery is shown in live mode for base-bound or battery channels that are low
            // and not charging.
            return null != channel && (channel.getIsBaseBindingChannel() || channel.getDevice().isBatteryDevice()) && channel.isLowPowerNotCharging();
        }

        @Override
        public boolean getIsHavePeopleAlarm(int index) {
            Channel channel = getChannelAtIndex(index);
            // AI alarm badges (people, vehicle, pet, visitor) come from the channel's alarm status
            // report and are shown only in live mode.
            return getIsWorkingForLive() && channel != null && channel.getChannelBean().getAlarmStatusReport().isHavePeopleAlarm();
        }

        @Override
        public boolean getIsHaveVehicleAlarm(int index) {
            Channel channel = getChannelAtIndex(index);
            return getIsWorkingForLive() && channel != null && channel.getChannelBean().getAlarmStatusReport().isHaveVehicleAlarm();
        }

        @Override
        public boolean getIsHaveDogCatAlarm(int index) {
            Channel channel = getChannelAtIndex(index);
            return getIsWorkingForLive() && channel != null && channel.getChannelBean().getAlarmStatusReport().isHaveDogCatAlarm();
        }

        @Override
        public boolean getIsHaveVisitorAlarm(int index) {
            Channel channel = getChannelAtIndex(index);
            return getIsWorkingForLive() && channel != null && channel.getChannelBean().getAlarmStatusReport().isHaveVisitorAlarm();
        }

        @Override
        public boolean getIsSupportAI(int index) {
            Channel channel = getChannelAtIndex(index);
            return channel != null && channel.getIsSupportAi();
        }

        @Override
        public boolean getForceOriginalRatioDisplay(int index) {
            // Cells always keep the video's original aspect ratio.
            return true;
        }
    }

    /**
     * Receives landscape control taps and sends them to the current controller, like the portrait
     * bar. Only capture reports an event here, and sound goes through btnSoundAction with the
     * landscape flag.
     */
    private class PlayerLandscapeImpl implements PlayerLandscapeLayoutController.ILandscapeViewsDelegate
    {

        @Override
        public void btnPlayClicked() {
            IPlayerChannelsController lastController = mCurrentChannelsController;

            lastController.onBtnPlayClicked();
            CellularDataReminder.getInstance().userStop();
        }

        @Override
        public void btnCaptureClicked() {
            IPlayerChannelsController lastController = mCurrentChannelsController;

            lastController.onBtnCaptureClicked();
            if (mCurrentChannelsController == mPreviewController)
            {
                reportEvent("liveFullCapture");
            }
            else if (mCurrentChannelsController == mPlaybackController)
            {
                reportPbEventFb("playbackFullCapture");
            }
        }

        @Override
        public void btnRecordClicked() {
            IPlayerChannelsController lastController = mCurrentChannelsController;

            lastController.onBtnRecordClicked();
        }

        @Override
        public void btnSoundClicked() {
            btnSoundAction(false);
        }

        @Override
        public void btnFluentClicked() {
            IPlayerChannelsController lastController = mCurrentChannelsController;

            lastController.onBtnFluentClicked();
        }

        @Override
        public void btnBalanceClicked() {
            IPlayerChannelsController lastController = mCurrentChannelsController;

            lastController.onBtnBalanceClicked();
        }

        @Override
        public void btnClearClicked() {
            IPlayerChannelsController lastController = mCurrentChannelsController;

            lastController.onBtnClearClicked();
        }

        @Override
        public void backClick() {
            onLandscapeBackClick();
        }
    }

    @Override
    public void setScreenMode(SCREEN_MODE newScreenMode) {
    }

    /**
     * Marks the current channel as the one being edited, then opens the audio message screen. It
     * does nothing without a current channel.
     */
    @Override
    public void onClickSettingButton() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            return;
        }
        GlobalAppManager.getInstance().setEditChannel(channel);
        goToSubFragment(new AudioMessageFragment());
    }

    /**
     * btnSoundAction
     *
     * @param bottomBtn : true if clicked on the bottom bar, false if clicked on the landscape sound button
     */
    private void btnSoundAction(boolean bottomBtn)
    {
        // Toggles sound from either button. It marks sound as user-controlled, reports an event
        // named after mode and button, and in live mode warns with a snackbar when the channel
        // does not record audio. Admins of non-shared devices get an enable action that opens
        // remote config. Example: live, encoding off, user taps on, so the snackbar shows and
        // setIsSoundOn then refuses to start playing.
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

        mIsControlSoundByUser = true;
        boolean isTurnOn = !isSoundOn();
        if (mCurrentChannelsController == mPreviewController)
        {
            reportEvent(bottomBtn ? (isTurnOn ? "liveSoundOn" : "liveSoundOff") : (isTurnOn ? "liveFullremoteSoundOn" : "liveFullremoteSoundOff"));
        }
        else
        {
            reportEvent(bottomBtn ? (isTurnOn ? "playbackSoundOn" : "playbackSoundOff") : (isTurnOn ? "playbackFullSoundOn" : "playbackFullSoundOff"));
        }

        if (mPreviewController == mCurrentChannelsController)
        {
            if (isTurnOn)
            {
                if (channel.getDBInfo().getIsEncodeAudio())
                {

                }
                else
                {
                    boolean hasAdminPermission = device.getHasAdminPermission() && !device.getIsShareDevice();
                    String value = Utility.getResString(hasAdminPermission ? R.string.live_page_record_audio_off_tip : R.string.live_page_record_audio_off_tip_for_user);
                    Snackbar.make(getView(), value, Snackbar.LENGTH_LONG)
                            .setAction(hasAdminPermission ? Utility.getResString(R.string.common_enable) : "", (v) -> {
                                goRemoteConfigForDevice(getCurrentChannel().getDevice());
                            }).setActionTextColor(Utility.getResColor(R.color.common_blue_text)).show();
                }
            }
        }

        setIsSoundOn(isTurnOn);
    }

    /**
     * Starts or stops the shared audio player and updates both sound buttons and the current
     * controller. In live mode the channel and device must exist. For devices that are not base
     * stations, turning sound on is refused when the channel does not record audio.
     */
    private void setIsSoundOn(boolean isOn)
    {
        if (mCurrentChannelsController == mPreviewController)
        {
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

            if (device.getIsBaseStationDevice()) {

            } else {
                Boolean curChannelRec = channel.getDBInfo().getIsEncodeAudio();
                // True only when isOn is true and encoding is off. Example: isOn true and rec
                // false compares true with false, so the request is refused. Turning sound off
                // always passes.
                if (isOn != (isOn && curChannelRec)) {
                    Utility.showErrorTag(TAG);
                    return;
                }
            }

        }

        if (isOn)
        {
            BCAudioPlayer.getPlayer().startPlay();
        }
        else
        {
            BCAudioPlayer.getPlayer().stopPlay();
        }

        mPlayerBar.updateSoundButtonState();
        mLandscapeController.updateSoundButtonState();
        mCurrentChannelsController.onSoundStateChanged(isOn);
    }

    /**
     * Selects the device's first sorted channel on the next reloadControlChannels. Null devices
     * and devices with no channels are ignored.
     */
    public void setNeedPreviewDevice(Device device) {
        if (device != null && device.getChannelCount() > 0) {
            mNeedSelectChannel = device.getChannelAtIndexSorted(0);
        }
    }

    public void setNeedPreviewChannel(Channel channel) {
        mNeedSelectChannel = channel;
    }

    /**
     * Clears any stacked sub-fragments and console entries, closes all previews, then reloads the
     * channels. The reload honours any pending mNeedSelectChannel, and the alarm badges are
     * redrawn.
     */
    public void goSeeAlarmLive() {
        backToBottomFragment();
        gotoLive();
        mPreviewController.closeAllChannels();
        reloadControlChannels();
        refreshAlarmStatus();
    }

    /**
     * Compares the selected channel before and after the reload by identity. The console fragment
     * is told whether the selection moved to another channel while it opens alarm playback.
     */
    public void goSeeAlarmPlayback() {
        mPreviewController.closeAllChannels();
        Channel channel = getCurrentChannel();
        reloadControlChannels();
        refreshAlarmStatus();
        Channel currentChannel = getCurrentChannel();
        mConsoleDoorbellFragment.goSeeAlarmPlayback(channel != currentChannel);
    }

    //region LANDSCAPE

    private void onLandscapeBackClick() {

        // Only acts in landscape. It shows the top panel again, forces user-portrait, and lets
        // setRequestedOrientation return control to the user after 5 seconds.
        if (!Utility.getIsLandscape()) {
            return;
        }

        try {
            mPlayerBar.setTopPanelVisible(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies a forced orientation and schedules mOrientationRequest 5 seconds later. Example:
     * back at t = 0 forces portrait, and at t = 5 s the orientation goes back to
     * SCREEN_ORIENTATION_USER. Earlier pending requests are cancelled so only the latest counts.
     */
    private void setRequestedOrientation(int orientation) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mUIHandler.removeCallbacks(mOrientationRequest);
        activity.setRequestedOrientation(orientation);
        mUIHandler.postDelayed(mOrientationRequest, 5 * 1000);
    }

    /**
     * Checks the current device's playback HDD state and prepares the SD-card tip. It stops unless
     * the device has ever reported abilities. HDD state 1 is treated as an error: it loads the
     * slot image and stores the bitmap, or null on failure, in the console fragment. The error
     * overlay itself is shown only in landscape playback. A state other than 1 clears the overlay.
     */
    private void checkSdCardAndShowTips() {
        final Channel channel = getCurrentChannel();
        if (channel == null) {
            return;
        }
        final Device device = channel.getDevice();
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
        // With the AppClient CN-client flag set, shared devices without cloud replay privilege
        // never show the HDD tip; their overlay is cleared instead.
        if (AppClient.getIsBralerexCNClient()) {
            if (device.getIsShareDevice()) {
                if (!device.getIsSupportCloudReplayPrivilege()) {
                    int channelIndex = mControlChannels.indexOf(channel);
                    mPlayerController.updateHddErrorStatus(channelIndex, false, false, "");
                    return;
                }
            }
        }

        boolean isError = 1 == device.getPlaybackHddState();
        if (!isError) {
            int channelIndex = mControlChannels.indexOf(channel);
            mPlayerController.updateHddErrorStatus(channelIndex, false, false, "");
            return;
        }

        final boolean isSupportSDCard = device.getIsSupportSDCard();
        // The image loader is set up again on every call, with an 8-second connect timeout and a
        // 5-second read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext())
                .imageDownloader(new BaseImageDownloader(getContext(), 8 * 1000, 5 * 1000))
                .build();
        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().loadImage(GetSdCardSlotImageUrl.getImageUrl(device),
                GetSdCardSlotImageUrl.getImageOption(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // Results arriving after the selection changed are dropped, so a slow load
                        // cannot put a tip on another channel.
                        if (channel.equals(getCurrentChannel())) {
                            mConsoleDoorbellFragment.setDeviceHddTipsImageBitmap(null);
                            if (getIsWorkingForPlayback() && Utility.getIsLandscape()) {
                                int channelIndex = mControlChannels.indexOf(channel);
                                mPlayerController.updateHddErrorStatus(channelIndex, true, false, "");
                            }
                        }
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (channel.equals(getCurrentChannel())) {
                            mConsoleDoorbellFragment.setDeviceHddTipsImageBitmap(bitmap);
                            if (getIsWorkingForPlayback() && Utility.getIsLandscape()) {
                                // The message depends on whether the device supports SD cards: a
                                // no-SD-card text or a no-HDD text.
                                String message = isSupportSDCard ? Utility.getResString(R.string.live_no_sd_card_tip) : Utility.getResString(R.string.remote_playback_setting_menu_no_hdd_tip);
                                int channelIndex = mControlChannels.indexOf(channel);
                                mPlayerController.updateHddErrorStatus(channelIndex, true, true, message);
                            }
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
    }

    /**
     * Opens remote configuration for the device. It needs a current channel, returns the console
     * to live root, and stores the device and channel as the global edit targets. RemoteActivity
     * is started 150 ms later, and only when the fragment is visible.
     */
    private void goRemoteConfigForDevice(final Device device) {
        if (null == device) {
            Utility.showErrorTag();
            return;
        }

        Channel editChannel = getCurrentChannel();
        if (editChannel == null) {
            return;
        }
        runOnUiThread(this::gotoLive);
        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(editChannel);
        if (isVisible()) {
            reportEvent("listRemoteConfig");
            mUIHandler.postDelayed(() -> startActivity(new Intent(getActivity(), RemoteActivity.class)), 150);
        }
    }

    /**
     * Needs a current channel and a file shown in playback; otherwise it shows an error tag or a
     * toast. mNeedSelectChannel is set so the next reload selects the same channel when the player
     * is shown again.
     */
    private void gotoDownload() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        RemoteFileInfo currentFile = getPlaybackController().getCurrentShowingFile();
        if (null == currentFile) {
            BCToast.showToast(getContext(), R.string.playback_download_no_selected_file_tip);
            return;
        }
        mNeedSelectChannel = channel;
        goToSubFragment(new ConsoleDownloadFragment(getCurrentChannel(), getPlaybackController().getCurrentTime(), currentFile));
    }

    //endregion

    private void reloadControlChannels() {
        // Rebuilds the list from the unsorted channels of all doorbell devices. It selects the
        // requested or saved channel and reports selection changes. The first check compares with
        // the channel selected before the reload. After onVisibleChannelsChanged a second check
        // compares again and reports another change if the selection moved or was null.
        Channel lastCurrentChannel = getCurrentChannel();
        List<Device> deviceList = GlobalAppManager.getInstance().getDoorbellDevices();
        List<Channel> channelList = new ArrayList<>();
        for (Device device : deviceList) {
            channelList.addAll(device.getChannelListUnsorted());
        }
        // Observers are removed from the old list before it is replaced, because
        // deleteChannelObservers walks mControlChannels.
        deleteChannelObservers();
        mControlChannels = new ArrayList<>(channelList);
        addChannelObservers();
        Channel oldPageSelectedChannel = mNeedSelectChannel;
        if (oldPageSelectedChannel == null) {
            oldPageSelectedChannel = getSavedSelectedChannel();
        }
        if (oldPageSelectedChannel != null) {
            int needSelectedIndex = mControlChannels.indexOf(oldPageSelectedChannel);
            // indexOf returns -1 when the requested or saved channel is not in the rebuilt list,
            // and that index is passed to selectCellAtIndex as is.
            mPlayerController.selectCellAtIndex(needSelectedIndex);
        }
        if (null != mNeedSelectChannel) {

            Device needSelectedDevice = mNeedSelectChannel.getDevice();
            // A request for an IPC device also asks for one-screen mode. The request is then
            // cleared so it applies only once.
            if (needSelectedDevice != null && needSelectedDevice.getIsIPCDevice()) {
                setScreenMode(SCREEN_MODE.ONE);
            }
            mNeedSelectChannel = null;
        }
        Channel onPageSelectedCurrentChannel = getCurrentChannel();
        if (onPageSelectedCurrentChannel != null && !onPageSelectedCurrentChannel.equals(lastCurrentChannel)) {
            onSelectedChannelChanged(lastCurrentChannel, onPageSelectedCurrentChannel);
            Log.d(TAG, "reloadControlChannels: onSelectedChannelChanged 1");
        }
        onVisibleChannelsChanged();

        Channel currentChannel = getCurrentChannel();
        if (onPageSelectedCurrentChannel == null) {
            if (lastCurrentChannel != null) {
                onSelectedChannelChanged(lastCurrentChannel, currentChannel);
                Log.d(TAG, "reloadControlChannels: onSelectedChannelChanged 2");
            }
        } else if (!currentChannel.equals(onPageSelectedCurrentChannel)) {
            onSelectedChannelChanged(onPageSelectedCurrentChannel, currentChannel);
            Log.d(TAG, "reloadControlChannels: onSelectedChannelChanged 1");
        }
    }

    /**
     * Attaches preview, playback and talk observers to each channel, and the device observer once
     * per distinct device of those channels.
     */
    private void addChannelObservers() {
        for (Channel channel : mControlChannels) {
            channel.addObserver(mPreviewObserver);
            channel.addObserver(mPlaybackObserver);
            channel.addObserver(mChannelTalkStateObserver);
        }

        Set<Device> devices = GlobalAppManager.getDevicesForChannels(mControlChannels);
        for (Device device : devices) {
            device.addObserver(mDeviceObserver);
        }
    }

    /**
     * Exact inverse of addChannelObservers, applied to the list as it is at the time of the call.
     */
    private void deleteChannelObservers() {
        for (Channel channel : mControlChannels) {
            channel.deleteObserver(mPreviewObserver);
            channel.deleteObserver(mPlaybackObserver);
            channel.deleteObserver(mChannelTalkStateObserver);
        }

        Set<Device> devices = GlobalAppManager.getDevicesForChannels(mControlChannels);
        for (Device device : devices) {
            device.deleteObserver(mDeviceObserver);
        }
    }

    private void onChannelsCountChanged(int channelsCount) {
        mPlayerController.reloadPlayerViews();
        mLandscapeController.onChannelCountChanged(channelsCount);
    }

    /**
     * The current controller decides what opening or closing the newly visible channels needs.
     */
    private void onVisibleChannelsChanged() {
        Log.d(TAG, "(onVisibleChannelsChanged) --- ");
        mCurrentChannelsController.onVisibleChannelsChanged();
    }

    /**
     * The pending page handler, or null. It is kept so a newer page change or a scroll can cancel
     * it.
     */
    private Runnable mPageChangeRunnable;

    /**
     * After a page change, if the selected cell is not on the new page, the page's first cell is
     * selected and the selection change is reported. Example: 1 cell per page, new page 3 and
     * selected index 1, so cell 3 is selected and the change from channel 1 to channel 3 is
     * reported.
     */
    private void onVisiblePlayerCellsChanged(int currentPage) {
        onVisibleChannelsChanged();

        int lastSelectedIndex = mPlayerController.getSelectedCellIndex();
        int cellsCount = getCellsCountPerPage();
        if (lastSelectedIndex < currentPage * cellsCount ||
                lastSelectedIndex >= (currentPage + 1) * cellsCount)
        {
            int newSelectedIndex = currentPage * getCellsCountPerPage();
            mPlayerController.selectCellAtIndex(newSelectedIndex);
            onSelectedChannelChanged(getChannelAtIndex(lastSelectedIndex),
                    getChannelAtIndex(newSelectedIndex));
        }
    }

    /**
     * Updates everything after the selection moves: the console observers, the saved selection,
     * the controller, the sound state, the bar, the name and the landscape views, then the SD-card
     * tip. setIsSoundOn(isSoundOn()) applies the new channel's sound state. For example, a live
     * channel without audio encoding makes isSoundOn false and stops the player.
     */
    private void onSelectedChannelChanged(Channel oldCurrent, Channel newCurrent) {
        Log.d(TAG, "(onSelectedChannelChanged) --- ");
        mConsoleDoorbellFragment.renewObserver();
        saveSelectedChannel(newCurrent);
        mCurrentChannelsController.onSelectedChannelChanged(oldCurrent, newCurrent);
        setIsSoundOn(isSoundOn());
        mPlayerBar.updateBarState();
        if (oldCurrent != null) {
            // The stream toast is turned off only when the selection moves from an existing
            // channel.
            mPlayerBar.updateStreamToastState(false);
        }
        if (getCurrentDevice() != null) {
            mDeviceName.setText(getCurrentDevice().getDeviceName());
        }

        if (Utility.getIsLandscape()) {
            mLandscapeController.updateCameraName();
            mLandscapeController.updateViews();
        }
        // In landscape playback, the old cell's HDD overlay is cleared and the landscape file list
        // is set up again for the new channel.
        if (getIsWorkingForPlayback() && Utility.getIsLandscape()) {
            int index = mControlChannels.indexOf(oldCurrent);
            mPlayerController.updateHddErrorStatus(index, false, false, "");
            mLandscapeController.initFileTableLayoutManager();
        }
        checkSdCardAndShowTips();
    }

    /**
     * Stores the device id and channel id. A null channel is skipped, so the last valid selection
     * stays saved.
     */
    private void saveSelectedChannel(Channel channel) {
        if (null == channel) {
            return;
        }

        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", channel.getDeviceId());
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_CHANNEL", channel.getChannelId());
    }

    /**
     * -1 is the stored default meaning nothing saved. The pair is resolved through
     * GlobalAppManager.
     */
    private Channel getSavedSelectedChannel() {
        Integer deviceId = (Integer)Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", -1);
        Integer channelId = (Integer)Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_CHANNEL", -1);

        if (null == deviceId || null == channelId
                || -1 == deviceId || -1 == channelId) {
            return null;
        }

        return GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(deviceId, channelId);
    }

    /**
     * Debounces page changes: each call replaces the pending handler. Example: swiping 0→1→2
     * within 500 ms only handles page 2.
     */
    private void onSelectedPageChanged(int indexPage) {
        if (null != mPageChangeRunnable) {
            mUIHandler.removeCallbacks(mPageChangeRunnable);
        }
        mPageChangeRunnable = () -> {
            onVisiblePlayerCellsChanged(indexPage);
        };
        mUIHandler.postDelayed(mPageChangeRunnable, PAGE_CHANGED_DELAY);
    }

    private void oneScreenModeAction()
    {
        SCREEN_MODE lastScreenMode = getScreenMode();

        if (SCREEN_MODE.ONE == lastScreenMode) {
            return;
        }

        setScreenMode(SCREEN_MODE.ONE);
    }

    private void fourScreenModeAction()
    {
        SCREEN_MODE lastScreenMode = getScreenMode();

        if (SCREEN_MODE.FOUR == lastScreenMode) {
            return;
        }
        setScreenMode(SCREEN_MODE.FOUR);
    }

    private void nineScreenModeAction()
    {
        SCREEN_MODE lastScreenMode = getScreenMode();

        if (SCREEN_MODE.NINE == lastScreenMode) {
            return;
        }
        setScreenMode(SCREEN_MODE.NINE);
    }

    private void sixteenScreenModeAction()
    {
        SCREEN_MODE lastScreenMode = getScreenMode();

        if (SCREEN_MODE.SIXTEEN == lastScreenMode) {
            return;
        }
        setScreenMode(SCREEN_MODE.SIXTEEN);
    }

    /**
     * The no-network tip is shown only in portrait and only when the network type is NONE.
     */
    private void refreshNetWorkTipState() {
        boolean isNetworkGood = BC_NET_TYPE.BCSDK_NET_TYPE_NONE != GlobalApplication.getInstance().getNetworkType();
        if (isNetworkGood || Utility.getIsLandscape()) {
            mNetworkErrorTip.setVisibility(View.GONE);
        } else {
            mNetworkErrorTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean getIsBinocularMode() {
        return false;
    }

    /**
     * Before the activity opens alarm live view, the player bar's popups are closed.
     */
    private class GoAlarmLiveListener implements BaseActivity.GoToAlarmLiveListener  {
        @Override
        public void onWillGoToPlayerForAlarmLive() {
            mPlayerBar.hidePopupWindows();
        }
    }

    /**
     * Created in setListener when the host is a BaseActivity, and removed from the activity in
     * onDestroy.
     */
    private GoAlarmLiveListener mAlarmLiveListener;
}
