package com.android.bc.player;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.android.bc.BaseActivity;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.BCPlayerExceptionPage;
import com.android.bc.bean.channel.BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.player.consolefragment.ConsoleClipFragment;
import com.android.bc.player.consolefragment.ConsolePTZFragment;
import com.android.bc.player.consolefragment.ConsolePlaybackFragment;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.player.consolefragment.ConsoleTalkFragment;
import com.android.bc.util.Utility;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import java.util.ArrayList;
import java.util.List;

public class BCBinocularPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver, ModeChangeListener {
    private static final String TAG;

    private List<Channel> mControlChannels = new ArrayList<>();

    private IPlayerChannelsController mCurrentChannelsController;

    private BCPlayerController mPlayerController;

    /**
     * Cleared when talk turns sound on by itself; while false, leaving talk may turn sound off
     * again.
     */
    private boolean mIsControlSoundByUser = false;

    /**
     * Sound state captured each time talk state 2 is reported.
     */
    private boolean mIsSoundOpenBeforeTalk = false;

    private LoadingDialog talkLoading;

    private BCPlayerBar mPlayerBar;

    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();

    private PlayerLandscapeLayoutController mLandscapeController;

    private class PlayerControllerDataSource extends BCPlayerDataSource {

        @Override
        public BCPlayerExceptionPage.EXCEPTION getPageException(int position) {
            // Page position maps to channel index position * 2, so page 1 reads channel 2; the
            // page's exception state follows only that even-indexed channel.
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

                // The flag is cleared before the offline check below; doing it after would keep a
                // reconnected device on the offline page.
                if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                        || deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    DeviceOfflineStateStorage.set(device.getDeviceUUid(), false);
                }

                // The offline flag is sticky per device UUID. Once set here, the page stays
                // OFFLINE through later state changes until a call sees open-succeeded or
                // password-error and clears it above.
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
                    // A device still using its default password gets the enter-password page
                    // rather than a password error.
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
                    ChannelStreamOwner streamOwner = getSelectedStream();
                    // Status 10 maps to ENCRYPT only in playback with a selected stream; in live
                    // mode the same status gives NONE.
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
            // Cells scale to full only in portrait.
            return !Utility.getIsLandscape();
        }

        @Override
        public boolean isBackgroundTransparent(int position) {
            return false;
        }

        @Override
        public boolean getIsSupportAI(int position) {
            Channel channel = getChannelAtIndex(position);
            return null != channel && channel.getIsSupportAi();
        }

        @Override
        public boolean getIsShowStateString() {
            return true;
        }
    }

    private class MobileInfoListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object subscriber, int resultCode, Bundle params) {
            // Only result code 0 goes on; code 5 and every other non-zero code are ignored.
            if (5 == resultCode) {
                return;
            }
            if (resultCode != 0) {
                return;
            }

            if (!(subscriber instanceof Device)) {
                return;
            }

            if (!getIsWorkingForLive()) {
                return;
            }

            Device device = (Device) subscriber;
            // Guards the get(0) below against an empty channel list.
            if (device.getAvailableChannelCount() == 0) {
                return;
            }

            //Take the first available channel.
            Channel channel = device.getAvailableChannelListSorted().get(0);
            BCLog.d(TAG, "test Mobile MobileInfoListener (successCallback) --- device = " + device.getDeviceUid());
            //Show the device's mobile signal strength in the player bar.
            mPlayerBar.updateMobileSignalStatus(channel);
        }
    }

    private class LatestCloudRomListener implements ICallbackDelegate {
        @Override
        public void resultCallback(Object subscriber, int resultCode, Bundle params) {
            // Only a success for the device currently shown in live mode reloads the menus; the
            // device is compared by identity, not equals.
            if (subscriber == getCurrentDevice() && getIsWorkingForLive()
                    && resultCode == 0) {
                //Refresh the console menus.
                mConsolePreviewFragment.reloadMenus();
            }
        }
    }

    private class ImageStatusChangeRunnable implements Runnable {
        Channel mChannel;

        public ImageStatusChangeRunnable(Channel channel) {
            this.mChannel = channel;
        }

        @Override
        public void run() {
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
            // A report for a channel that is no longer current is ignored, leaving any open dialog
            // in place.
            if (mChannel != currentChannel) {
                return;
            }
            // Outside live mode the detect-type dialog is closed instead of shown.
            if (!getIsWorkingForLive()) {
                ImageDetectTypeDialog.Builder.dimiss();
            } else {
                BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN.IMAGE_DETECT_TYPE type = mChannel.getChannelBean()
                        .getImageStatusReport().getDetectType();
                ImageDetectTypeDialog.Builder.buildAndShow(requireContext(), currentChannel.getUidFromDB(), type);
            }
        }
    }

    private class GoAlarmLiveListener implements BaseActivity.GoToAlarmLiveListener {
        @Override
        public void onWillGoToPlayerForAlarmLive() {
            mPlayerBar.hidePopupWindows();
        }
    }

    private class FloodlightChangeRunnable implements Runnable {
        Channel mChannel;

        public FloodlightChangeRunnable(Channel channel) {
            this.mChannel = channel;
        }

        @Override
        public void run() {
            if (this.mChannel == null) {
                Utility.showErrorTag();
                return;
            }

            Device device = this.mChannel.getDevice();
            if (device == null) {
                Utility.showErrorTag();
                return;
            }

            Device currentDevice = getCurrentDevice();
            if (currentDevice == null) {
                return;
            }

            // Floodlight reports from other devices are ignored; the comparison is by identity.
            if (device != currentDevice) {
                return;
            }

            mPlayerBar.updateFloodlightState(mChannel.isFloodlightOpen());
        }
    }

    private class DeviceTalkStateChangeRunnable implements Runnable {
        Channel mChannel;

        public DeviceTalkStateChangeRunnable(Channel channel) {
            this.mChannel = channel;
        }

        @Override
        public void run() {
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

            // Reports for a channel other than the current one are dropped after logging, so a
            // late report from a previous channel changes nothing.
            if (currentChannel == null || currentChannel != this.mChannel) {
                return;
            }

            BCLog.d(TAG, "run: talk state change modify.");
            int sdkTalkState = mChannel.getTalkStateFromSDK();
            // State 2 records whether sound was on, then forces it on; the user-control flag is
            // cleared only when sound had been off.
            if (2 == sdkTalkState) {
                mIsSoundOpenBeforeTalk = isSoundOn();
                if (!isSoundOn()) {
                    setIsSoundOn(true);
                    checkOpenSoundHint();
                    // Cleared after setIsSoundOn so the sound switched on here counts as not
                    // chosen by the user, which lets the branch below switch it off again.
                    mIsControlSoundByUser = false;
                }
            } else if (1 != sdkTalkState
                    && !mIsSoundOpenBeforeTalk && !mIsControlSoundByUser && isSoundOn()) {
                // Any state other than 1 or 2 turns sound back off, but only if it was off before
                // talk and the user has not changed it since; state 1 leaves sound as it is.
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
                    // Outside states 1 and 2 the mixed-stream output follows the current sound
                    // switch.
                    mCurrentChannelsController.onSoundStateChanged(isSoundOn());
                }
            }

            if (mLandscapeController != null) {
                mLandscapeController.updateTalkButtonState();
            }
            // Only streams whose channel is among the current channels get their talk status
            // redrawn, at that stream's index in the player's stream list.
            List<Channel> channels = getCurrentChannels();
            List<ChannelStreamOwner> streams = getCurrentStream();
            List<ChannelStreamOwner> playerStreams = getStreamList();
            for (int i = 0; i < streams.size(); i++) {
                if (!channels.contains(streams.get(i).getChannel())) {
                    continue;
                }
                mPlayerController.updateCellTalkStatus(playerStreams.indexOf(streams.get(i)));
            }

            //Show a loading dialog while talk is opening.
            if (1 == sdkTalkState) {
                // One dialog is created lazily and reused. It is shown once while the state stays
                // 1, cannot be cancelled by the user, and any other state dismisses it.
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

            // States 3 and 4 show the open-failed toast and state 5 the busy toast; other states
            // show none.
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
            // The controller hears about every device's login change; the per-cell refresh below
            // runs only for the current device.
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
                    // indexOf gives -1 for a stream not in the player's list; those streams are
                    // skipped.
                    if (position != -1) {
                        mPlayerController.updateCellStatus(position);
                    }
                }
            }
            mPlayerBar.updateDeviceName();
        }
    }

    private class DeviceCameraStateChangeRunnable implements Runnable {
        Device mDevice;

        DeviceCameraStateChangeRunnable(Device device) {
            this.mDevice = device;
        }

        @Override
        public void run() {
            if (this.mDevice == null) {
                Utility.showErrorTag();
                return;
            }
            BCLog.d(TAG, "on device camera state change ");
            mCurrentChannelsController.onDeviceCameraStateChanged(this.mDevice);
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

            // The sd card tips and the controller update run for any device, before the
            // current-device check.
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
            // Landscape views are refreshed only when the changed device is the current channel's
            // device.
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
        private String mLastName;

        /**
         * mLastName holds the name of the top back stack entry after the previous change, or null
         * when the stack was empty.
         */
        @Override
        public void onBackStackChanged() {
            FragmentManager parentManager = getChildFragmentManager();
            int count = parentManager.getBackStackEntryCount();
            String name = null;
            // An empty stack means the console fragment named by mLastName was popped, so its mode
            // is switched back to LIVE or MAIN.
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
                // A mode change is reported only when the stack goes from empty to non-empty;
                // pushing or popping above another console entry reports nothing.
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
            // Set to null on an empty stack so the next push is reported as an entry.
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
                // Both the low battery and unpaired battery marks are refreshed for every cell
                // showing this channel.
                if (streams.get(i).getChannel() != channel) {
                    continue;
                }
                int position = playerStreams.indexOf(streams.get(i));
                mPlayerController.updateCellLowBatteryStatus(position);
                mPlayerController.updateCellUnpairedBattery(position);
            }
        }
    }

    class BaseChannelStatusObserver implements ICallbackDelegate {
        @Override
        public void resultCallback(Object subscriber, int resultCode, Bundle params) {
            if (5 == resultCode) {
                return;
            }
            if (resultCode != 0) {
                return;
            }

            final Channel currentChannel = getCurrentChannel();
            //Notify the controller when the current channel is no longer bound to the base.
            if (currentChannel != null && !currentChannel.getIsBaseBindingChannel()) {
                mCurrentChannelsController.onUnbindCamera();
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
