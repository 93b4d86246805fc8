package com.android.bc.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.bc.BaseActivity;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ProgressDialog;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.feedback.CheckPreviewTimeHelper;
import com.android.bc.global.feedback.UserFeedbackManager;
import com.android.bc.playback.PlaybackController;
import com.android.bc.player.consolefragment.ConsoleDoorbellFragment;
import com.android.bc.player.consolefragment.ConsoleFragment;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.realplay.PreviewController;
import com.android.bc.util.Utility;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.BCLog;
import com.bc.library.base.Global;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Player screen that shows channel streams in a grid of cells and hosts a console child fragment
 * (preview or doorbell). It tracks a console mode (LIVE or PLAYBACK) and, within LIVE, a sub mode
 * (MAIN, CLIP, TALK, PTZ, QUICK_REPLY).
 */
public class BCPlayerFragment extends BCFragment
        implements IPlayerChannelProvider,
        IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver,
        QuickReplyFragment.AddReplyMessageListener,
        ModeChangeListener {
    private PLAYER_DEF.SCREEN_MODE mScreenModeBeforeFullScreen;

    private boolean mIsWorkingForBase = false;

    private GoAlarmLiveListener mAlarmLiveListener;

    private ICallbackDelegate mRecordCallbackDelegate;
    private ICallbackDelegate mSetFloodlightCallback;

    private ProgressDialog mProgressDialog;
    private LoadingDialog talkLoading;

    private BCPlayerBar mPlayerBar;

    private BCPlayerController mPlayerController;
    private ArrayList<Channel> mControlChannels = new ArrayList<>();
    private BCCaptureController mCaptureController;
    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);
    private PlayerLandscapeLayoutController mLandscapeController;
    private final BaseChannelStatusObserver mBaseChannelStatusObserver =
            new BaseChannelStatusObserver();

    private CheckPreviewTimeHelper ratingTimeChecker;
    private CheckPreviewTimeHelper surveyTimeChecker;

    private IPlayerChannelsController mCurrentChannelsController;

    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();
    private final ConsoleDoorbellFragment mConsoleDoorbellFragment =
            new ConsoleDoorbellFragment();
    private ConsoleFragment mCurrentConsoleFragment;

    private PLAYER_MODE.SUB_CONSOLE_MODE mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    private PLAYER_MODE.LIVE_SUB_MODE mLiveMode = PLAYER_MODE.LIVE_SUB_MODE.MAIN;

    private final List<PlayerOnlineTimeTip> timeTips = new ArrayList<>();

    public void setFloodlight(boolean enabled) {
        Channel channel = getCurrentChannel();

        // No request is sent without a channel and its device. The user sees a generic failure
        // toast instead.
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

        // The callback is built once and reused for every floodlight request. Error code 0 means
        // success and shows nothing.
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

    private void initConsoleFragment() {
        // The launch flags are checked in this priority order, and only the first one set is
        // forwarded to the console. Only the web playback flag also starts the player in PLAYBACK
        // mode.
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
        // Console back-stack changes feed the mode tracking, so this listener is registered once,
        // together with the first console fragment.
        getChildFragmentManager().addOnBackStackChangedListener(new ConsoleStateChangeListener());

        mCurrentConsoleFragment = mConsolePreviewFragment;
    }

    private void initDoorBellConsoleFragment() {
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

        // If a console fragment is already showing, the doorbell console replaces it. Otherwise it
        // is added as the first one. The base-station playback flag is not forwarded here.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape, the SD card check runs only outside live mode. In portrait, the HDD error
        // state of the selected cell is cleared.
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
        for (PlayerOnlineTimeTip tip : timeTips) {
            // The time tips use different offsets for landscape and portrait.
            tip.updateLocation(Utility.getIsLandscape() ? 54 : 157);
        }
    }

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
            // The rating prompt depends on the checker's result, so it is read before the checker
            // is released.
            if (ratingTimeChecker.isSuccess()) {
                UserFeedbackManager.INSTANCE.checkShowRating();
            }
            ratingTimeChecker.release();
        }
        if (surveyTimeChecker != null) {
            surveyTimeChecker.release();
        }
        // Subscriptions, controllers and dialogs are torn down before the superclass destroy.
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Let the topmost BCFragment above this one handle the back press first
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            List<Fragment> list = manager.getFragments();
            if (!Utility.isEmpty(list)) {
                // Walks the fragments from the top down and stops at this one. The first
                // BCFragment stacked above this fragment decides the result.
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

        // After the overlays, the order is: leave landscape, swallow back while the progress
        // dialog shows, return to root live, and only then leave for the main activity with false.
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

    public List<Channel> getVisibleChannels() {
        ArrayList<Channel> ret = new ArrayList<>();
        // Returns an empty list while the fragment is not visible.
        if (this.isVisible()) {
            List<ChannelStreamOwner> streams = this.getStreamList();
            int cellCount = mPlayerController.getCellsCountPerPage();
            int pageIndex = mPlayerController.getSelectedPageIndex();
            // The window for the selected page is [page * cells, (page + 1) * cells). With 4 cells
            // on page 2 that is indices 8 to 11. Indices past the stream list are skipped, so the
            // last page may hold fewer.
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

    private boolean isVisibleStream(StreamGroup<?> stream) {
        // An index of -1 means the stream is not in this player's list.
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

    private HashSet<String> hasShowCloudDevice = new HashSet<>();
    @Override
    public void saveShowCloudEvent() {
        Device device = getCurrentDevice();
        // The cloud view event is saved at most once per device UUID for each fragment instance.
        // The parameter is 1 when the red-dot-hidden flag is set, otherwise 0.
        if (device != null && !hasShowCloudDevice.contains(device.getDeviceUUid())) {
            HashMap<String, Object> param = new HashMap<>();
            param.put(EventListManager.AppEventParameter.cloud_state_red_or_not.name(),
                    Global.INSTANCE.getKv().getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false) ? 1 : 0);
            BCEvent.INSTANCE.save(EventListManager.AppEventType.State.name(),
                    EventListManager.AppEventID.player_cloud_view.name(), "02_01_0003", param);
            hasShowCloudDevice.add(device.getDeviceUUid());
        }
    }

    @Override
    public List<ChannelStreamOwner> getStreamList() {
        return StreamManager.INSTANCE.getChannelStream(mControlChannels);
    }

    @Override
    public ChannelStreamOwner getStreamWithIndex(int i) {
        List<ChannelStreamOwner> list = getStreamList();
        // Out-of-range indices give null instead of throwing.
        if (i >= 0 && i < list.size()) {
            return list.get(i);
        }
        return null;
    }

    @Override
    public List<ChannelStreamOwner> getCurrentStream() {
        ArrayList<ChannelStreamOwner> list = new ArrayList<>();
        // The list always has exactly one element, which is null when the selected index has no
        // stream.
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

    @Override
    public Channel getCurrentChannel() {
        if (mPlayerController == null) {
            return null;
        }
        return getChannelAtIndex(mPlayerController.getSelectedCellIndex());
    }

    @Override
    public List<Channel> getCurrentChannels() {
        // Empty when no channel is selected. It never contains null.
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

    @Override
    public void gotoLive() {
        // The child fragment manager can only be used while the fragment is added. Nothing happens
        // in base mode either.
        if (!isAdded()) {
            return;
        }
        if (mIsWorkingForBase) {
            return;
        }

        if (Utility.getIsLandscape()) {
            mLandscapeController.updateViews();
        }
        // Every back-stack entry is popped, which returns the console to its root fragment. The
        // count is read once, and each call queues one pop. Exceptions are swallowed so that a
        // failed pop cannot crash navigation.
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

    @Override
    public void gotoPTZ() {
        if (!getIsWorkingForPTZ()) {
            mConsolePreviewFragment.backToBottomFragment();
            // Gives the return to the bottom fragment 50 ms before PTZ is opened on top of it.
            // Nothing happens if PTZ is already active.
            mUIHandler.postDelayed(mConsolePreviewFragment::goToPTZFragment, 50L);
        }
    }

    @Override
    public boolean getIsWorkingForLive() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    }

    @Override
    public boolean getIsLiveInRoot() {
        // The sub mode counts only while the console is in LIVE mode. Playback with a leftover sub
        // mode reports false.
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE && mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.MAIN;
    }

    @Override
    public boolean getIsWorkingForPlayback() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK;
    }

    @Override
    public String getDeviceModeName() {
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

    @Override
    public void setScreenMode(PLAYER_DEF.SCREEN_MODE target) {
        PLAYER_DEF.SCREEN_MODE origin = getScreenMode();
        if (origin == target) {
            return;
        }

        int streamCount = getStreamList().size();
        // Rejects a layout with more cells than the streams need. With 3 streams, a 4-cell layout
        // passes but a 9-cell one fails (3 <= 4 and 9 > 4). With 5 streams, 9 cells pass.
        if ((streamCount <= 1 && target.count > 1)
                || (streamCount <= 4 && target.count > 4)
                || (streamCount <= 9 && target.count > 9)) {
            return;
        }

        // When the channels controller refuses a layout change, only a switch to the single-cell
        // layout is still allowed.
        if (!mCurrentChannelsController.acceptChangeScreenMode()) {
            if (PLAYER_DEF.SCREEN_MODE.ONE != target) {
                return;
            }
        }

        // Entering single-cell mode records the previous layout and allows the fisheye button
        // again. Any multi-cell layout hides it, closes talk and dismisses the detect-type dialog.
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
            ImageDetectTypeDialog.Builder_2.dimiss();
        }

        // Will-change runs before the player switches layout, and did-change runs after the new
        // mode has been stored. Keep this order around the switch.
        mCurrentChannelsController.onScreenModeWillChange(origin, target);
        if (mPlayerController != null) {
            mPlayerController.setScreenMode(target);
            BCPlayerCell cell = mPlayerController.mPlayer.getSelectedCell();
            if (mPlayerBar != null && cell != null) {
                mPlayerBar.checkCurrentBarMode(target, getCurrentChannel(),
                    cell.isMaskVisible(), cell.getDisplayHeight());
            }
        }
        // The chosen layout value is stored under "ChChoose_Mode".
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

        // The visible window depends on cells per page, so visible channels must be recomputed
        // after every layout change.
        onVisibleChannelsChanged();
    }

    /**
     * Set whether to forcibly hide the fisheye button.
     */
    public void setForceHideFishEyeButton(boolean isForceHide) {
        if (mPlayerBar != null) {
            mPlayerBar.setForceHideFishEyeButton(isForceHide);
            // Forcing the fisheye button hidden also turns drag mode off. Un-hiding leaves the
            // drag selection as it was.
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

}
