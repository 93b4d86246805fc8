package com.android.bc.player;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.FragmentManager;

import com.android.bc.BaseActivity;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.BCPlayerExceptionPage;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bean.channel.BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.player.consolefragment.ConsoleClipFragment;
import com.android.bc.player.consolefragment.ConsoleDoorbellFragment;
import com.android.bc.player.consolefragment.ConsolePTZFragment;
import com.android.bc.player.consolefragment.ConsolePlaybackFragment;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.player.consolefragment.ConsoleTalkFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.util.Utility;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import java.util.ArrayList;
import java.util.List;

public class BCPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver, QuickReplyFragment.AddReplyMessageListener, ModeChangeListener {

    private ArrayList<Channel> mControlChannels = new ArrayList<>();
    private BCPlayerController mPlayerController;
    private BCPlayerBar mPlayerBar;
    private IPlayerChannelsController mCurrentChannelsController;

    private LoadingDialog talkLoading;

    private PlayerLandscapeLayoutController mLandscapeController;

    /**
     * Both console fragments are created with this fragment and reused. Handlers reload their
     * menus instead of replacing them.
     */
    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();
    private final ConsoleDoorbellFragment mConsoleDoorbellFragment = new ConsoleDoorbellFragment();


    private class PlayerControllerDataSource extends BCPlayerDataSource {

        @Override
        public BCPlayerExceptionPage.EXCEPTION getPageException(int index) {
            // Every cell reports no exception while still asking for an exception page.
            return BCPlayerExceptionPage.EXCEPTION.NONE;
        }

        @Override
        public boolean needExceptionPage() {
            return true;
        }

        @Override
        public int getExpandType(int index, int viewStreamPosition) {
            // Negative positions are the fish-eye stream and 1 to 3 are selected streams; 0 and
            // anything from 4 up fall through to type 0.
            boolean isFishEyeStream = viewStreamPosition < 0;
            boolean isSelectedStream = viewStreamPosition > 0 && viewStreamPosition < 4;

            Channel channel = getChannelAtIndex(index);
            // With no channel there is nothing to read, so a selected stream gets the default 1
            // and every other stream gets 0.
            if (channel == null) {
                return isSelectedStream ? 1 : 0;
            }

            if (isFishEyeStream) {

                if (!channel.getDBAbilityInfo().getIsSupportFishEyeConfig()) {
                    return 0;
                }

                // Only image type 0 is expanded; any other fish-eye image type is drawn
                // unexpanded.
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
            // For example, expand 0 with install 1 gives 2, expand 1 with install 0 gives 6 and
            // with any other install gives 7. An unknown expand value is logged and still returns
            // the default 1.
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

        @Override
        public boolean getScaleToFull(int index) {
            // In single-screen mode the picture is never stretched, whatever its ratio.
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

            // A talk change that arrives after the user leaves the live tab is dropped entirely.
            if (!getIsWorkingForLive()) {//do nothing : user has changed another tab
                return;
            }

            if (mPlayerController != null) {
                List<ChannelStreamOwner> controlStreamOwner = getVisibleStream();
                List<ChannelStreamOwner> streamOwner = getStreamList();
                for (int i = 0; i < controlStreamOwner.size(); i++) {
                    ChannelStreamOwner item = controlStreamOwner.get(i);
                    if (item.getChannel() == mChannel) {
                        // The cell index is the item's position in the full stream list, not in
                        // the visible list.
                        mPlayerController.updateCellTalkStatus(streamOwner.indexOf(item));
                    }
                }
            }

            Channel channel = getCurrentChannel();
            if (null != channel) {
                BCLog.d("BCPlayerFragment", "run: talk state change from" + mChannel.getChannelId() + ", "
                        + channel.getChannelId() + ", " + (mChannel == channel));
            }
            // Cell icons are updated for every visible channel, but sound, buttons, the dialog and
            // toasts follow only the channel now in focus.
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
            // On a mixed audio stream, playback is muted while talk is in state 1 or 2 and
            // restored from the user's sound setting in any other state.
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

            if (1 == value) {
                // The dialog is created once and reused. It cannot be cancelled, so it stays up
                // until a later state other than 1 dismisses it.
                if (talkLoading == null) {
                    // requireContext throws if the fragment is no longer attached.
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

            // States 3 and 4 share the open-failed toast, and state 5 shows the busy toast. Other
            // states show no message.
            if (3 == value
                    || 4 == value) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.live_page_toolbar_talk_open_failed);
            } else if (5 == value) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_Talk_busy_tip);
            }
        }
    }

    private class GoAlarmLiveListener implements BaseActivity.GoToAlarmLiveListener {
        @Override
        public void onWillGoToPlayerForAlarmLive() {
            mPlayerBar.hidePopupWindows();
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
            // This runs before the current-channel check, so the SD card tips are checked even
            // when no channel is selected.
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
            // Devices are compared with equals here, while the other runnables compare by
            // reference.
            if (!mDevice.equals(deviceFromChannel)) {
                return;
            }

            // Landscape views are refreshed only for the device behind the current channel.
            // Ability checks and menu reloads above run for any device.
            if (Utility.getIsLandscape()) {
                mLandscapeController.updateViews();
            }
        }
    }



    private class ImageStatusChangeRunnable implements Runnable {

        Channel mChannel;

        public ImageStatusChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            // A stale channel or a detached fragment still closes the dialog, so it cannot outlive
            // the page.
            if (mChannel == null || !isAdded()) {
                Utility.showErrorTag();
                ImageDetectTypeDialog.Builder_2.dimiss();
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

            // The detect-type dialog is shown only in single-screen live mode. Switching to any
            // other layout or tab closes it.
            if (mPlayerController.getScreenMode() == PLAYER_DEF.SCREEN_MODE.ONE
            && getIsWorkingForLive()) {

                BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN.IMAGE_DETECT_TYPE type =
                        mChannel.getChannelBean().getImageStatusReport().getDetectType();

                ImageDetectTypeDialog.Builder_2.buildAndShow(
                        requireContext(), channel.getUidFromDB(), type);
            } else {
                ImageDetectTypeDialog.Builder_2.dimiss();
            }
        }
    }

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
            Channel channel = getCurrentChannel();
            if (channel == null) {
                Utility.showErrorTag();
                return;
            }
            if (mChannel != channel) {
                return;
            }

            mPlayerBar.updateFloodlightState(channel.isFloodlightOpen());
        }
    }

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

            // Unlike the talk and battery handlers, alarm marks are updated even when live is not
            // the active tab.
            if (mControlChannels == null) {
                Utility.showErrorTag();
                return;
            }

            List<ChannelStreamOwner> controlStreamOwner = getVisibleStream();
            List<ChannelStreamOwner> streamOwner = getStreamList();
            for (int i = 0; i < controlStreamOwner.size(); i++) {
                ChannelStreamOwner item = controlStreamOwner.get(i);
                if (item.getChannel() == mChannel) {
                    mPlayerController.updateCellAlarmStatus(streamOwner.indexOf(item));
                }
            }
        }
    }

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
            // With nothing visible, only the controller and menus are told about the login change.
            if (controlStreamOwner == null || controlStreamOwner.size() <= 0) {
                return;
            }

            for (ChannelStreamOwner item : controlStreamOwner) {
                if (item.getDevice() == mDevice) {
                    int pos = stream.indexOf(item);
                    // indexOf gives -1 for a visible stream missing from the full list, and such
                    // cells are skipped.
                    if (pos != -1) {
                        mPlayerController.updateCellStatus(pos);
                    }
                }
            }
        }
    }

    //Monitor firmware cloud upgrade versions
    private class LatestCloudRomListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object obj, int resultCode, Bundle resultData) {
            Device curDevice = getCurrentDevice();
            // The callback object is matched by reference to the current device. Results for other
            // devices or failed results are ignored.
            if (obj != curDevice || !getIsWorkingForLive() ||
                    resultCode != 0) {
                return;
            }

            // Doorbells use their own console, so its menus and the bar are reloaded. Every other
            // device reloads only the preview menus.
            if (curDevice != null && curDevice.isDoorbellDevice()) {
                mConsoleDoorbellFragment.reloadMenus();
                mPlayerBar.updateBarState();
            } else {
                mConsolePreviewFragment.reloadMenus();
            }
        }
    }

    private class FishEyeCfgListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object obj, int resultCode, Bundle resultData) {
            if (resultCode != 0) {
                return;
            }

            if (mPlayerBar != null) {
                mPlayerBar.updateBarState();
            }
        }
    }

    private class MobileInfoListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object obj, int resultCode, Bundle resultData) {
            if (resultCode != 0) {
                return;
            }

            if (obj instanceof Device) {
                Device device = (Device) obj;
                if (!getIsWorkingForLive()) {
                    return;
                }
                // This guard keeps get(0) from throwing on a device with no available channels.
                if (device.getAvailableChannelCount() == 0) {
                    return;
                }
                // The mobile signal is read from the first channel of the sorted list.
                Channel channel = device.getAvailableChannelListSorted().get(0);
                BCLog.d("BCPlayerFragment", "test Mobile MobileInfoListener (successCallback) --- device = " + device.getDeviceUid());
                mPlayerBar.updateMobileSignalStatus(channel);
            }
        }
    }

    class BaseChannelStatusObserver implements ICallbackDelegate {

        @Override
        public void resultCallback(Object callbackObj, int resultCode, Bundle resultData) {
            if (resultCode != 0) {
                return;
            }

            Channel channel = getCurrentChannel();
            // This runs only after a successful result, and only when a channel is in focus.
            if (channel != null && !channel.getIsBaseBindingChannel()) {
                //The current channel is no longer bound to the base
                mCurrentChannelsController.onUnbindCamera();
            }
        }
    }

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
                        // Both the low-battery and unpaired-battery marks use the same cell index.
                        mPlayerController.updateCellUnpairedBattery(streamOwner.indexOf(item));
                    }
                }
            }
        }
    }

    /**
     * Turns back-stack changes into mode-change calls by comparing the top entry's name with the
     * name seen on the previous change.
     */
    private class ConsoleStateChangeListener implements FragmentManager.OnBackStackChangedListener {

        private String mLastName;

        @Override
        public void onBackStackChanged() {
            FragmentManager fm = getChildFragmentManager();
            int stackSize = fm.getBackStackEntryCount();
            Log.d("BCPlayerFragment", "onBackStackChanged1: " + stackSize);

            String name;
            // An empty stack means the console closed, so the change is reported as a return from
            // whatever was on top last time.
            if (stackSize == 0) {
                //last is main
                name = null;
                Log.d("BCPlayerFragment", "onBackStackChanged2: " + mLastName);
                // Playback switches the console sub-mode, while the other consoles switch the live
                // sub-mode back to MAIN.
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
                // A transition is reported only when the previous top was empty or unnamed.
                // Pushing one console over another updates mLastName without reporting.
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

            // This is assigned last so that the checks above compare against the previous top
            // entry.
            mLastName = name;
        }
    }
}
