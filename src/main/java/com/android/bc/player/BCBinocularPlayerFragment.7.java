package com.android.bc.player;
import android.os.Bundle;
import android.util.Log;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.IBCPlayerDelegate;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.playback.PlaybackController;
import com.android.bc.remoteConfig.hdd.HddFragment;
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteHddFragment;
import com.android.bc.util.Utility;
import com.bc.library.router.RouterLaunch;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.List;

/**
 * Player page that shows camera streams in cells. It serves as the channel and state provider for
 * its playback controller, and it listens for network and mode changes.
 */
public class BCBinocularPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider, NetworkChangeReceiver.NetworkObserver, ModeChangeListener {
    private IPlayerChannelsController mCurrentChannelsController;
    private PlayerLandscapeLayoutController mLandscapeController;
    /**
     * Passed this twice, as channel provider and as state provider.
     */
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);
    private BCPlayerController mPlayerController;
    private Runnable mPageChangeRunnable;

    /**
     * Turns player gestures and cell buttons into navigation and reconnect actions.
     */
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
            Channel channel = getCurrentChannel();

            if (channel != null) { // channel is null when there are no device
                // During playback, a camera login state of 3 ignores the click entirely, before
                // any decrypt check or state change.
                if (getIsWorkingForPlayback()) {
                    if (channel.getCameraLoginState() == 3) {
                        return;
                    }
                }
            }

            // A pending decrypt dialog takes priority and stops the reconnect.
            if (checkAndShowDecryptDialog()) {
                return;
            }

            playerCellDidSingleClick(cellIndex);

            if (channel != null) {
                Device device = channel.getDevice();
                if (device != null) {
                    // Clear the stored offline flag before anything else. Otherwise
                    // getCellStateAtIndex keeps reporting the cell as offline and the retry never
                    // shows progress.
                    DeviceOfflineStateStorage.set(device.getDeviceUUid(), false);

                    BC_DEVICE_STATE_E state = device.getDeviceState();
                    // Only outside live mode is an offline device reopened from here. In live mode
                    // the channels controller call at the end handles the retry.
                    if (!getIsWorkingForLive()) {
                        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
                            device.openDeviceAsync();
                        }
                    }

                    if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                        mPlayerController.updateCellStatus(cellIndex);
                    }
                }

                // The device state is read again here rather than reusing the earlier value. The
                // edit device is stored before the player returns to live and the re-login screen
                // opens.
                if (device != null && (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == device.getDeviceState())) {
                    GlobalAppManager.getInstance().setEditDevice(device);
                    gotoLive();
                    ReLoginActivity.open(getContext(), device.getDeviceUUid(), false);
                    return;
                }

                // A device that opened but still needs its setup wizard goes to initialisation
                // instead of reconnecting.
                if (device != null && device.getIsShowSetupWizard() &&
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.getDeviceState()) {
                    RouterLaunch.gotoInitDevice(getContext(), device.getDeviceUUid());
                    return;
                }
            }

            // Reached only when no redirect above returned early, including when there is no
            // channel at all.
            mCurrentChannelsController.onReconnectViewClick(cellIndex);
        }

        @Override
        public void onPageScroll() {
            // Drop any page-change work still queued so a scroll in progress does not act on a
            // stale page. The field is nulled so the removal happens once.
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
            // Scrolling down leaves the player only in portrait.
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

        @Override
        public void onHddHelpButtonClick() {
            Log.d(getClass().getName(), "show hdd help dialog:  hdd click");

            // The fragment may be detached when the callback arrives. Both dialogs and navigation
            // need a context.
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

            // Any HDD state other than 2 only shows the error tips dialog. The HDD pages open only
            // for state 2.
            if (mPlaybackController.getPlaybackHddState() != 2) {
                new HddErrorTipsDialog(getContext(), GetSdCardSlotImageUrl.getImageUrl(device), null, true).show();
            } else {
                // The device and channel are stored globally and landscape is left before a
                // sub-page is pushed.
                GlobalAppManager.getInstance().setEditDevice(device);
                GlobalAppManager.getInstance().setEditChannel(channel);
                onLandscapeBackClick();

                boolean isHomeBase = device.getIsHomeBaseDevice();
                boolean isPlaySd = mPlaybackController.getPickedRecordMode().isPlaySdRecord();
                // A home-base device goes to its own HDD page unless SD-card recordings are being
                // played. In that case the generic HddFragment is used.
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
     * Supplies per-cell frames, status and badges to the player, taken from the live or the
     * playback stream depending on the mode.
     */
    private class PlayerControllerDataSource extends BCPlayerDataSource {
        @Override
        public int getCellsCount() {
            // The cell count follows the stream list, so every index passed to the methods below
            // refers to that list.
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

            // Every per-cell getter picks live or playback data by the current mode. A cell
            // therefore switches source with no other change.
            return getIsWorkingForLive() ? stream.getPreviewFrame() : stream.getPlaybackFrame();
        }

        @Override
        public PLAYER_DEF.CELL_STATUS getCellStateAtIndex(int cellIndex) {
            Channel channel = getChannelAtIndex(cellIndex);
            Device device = null;

            if (channel != null) {
                device = channel.getDevice();
            }

            BC_DEVICE_STATE_E state = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;

            if (device != null) {
                state = device.getDeviceState();
            }

            // This must run before the offline check below. A device that has come back to
            // OPEN_SUCCEED or PASSWORD_ERROR clears its stored offline flag here, so the flag
            // cannot keep hiding it.
            if (device != null && (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state
                    || BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == state)) {
                DeviceOfflineStateStorage.set(device.getDeviceUUid(), false);
            }

            // Order of precedence: password error, setup wizard, offline, home-base camera not
            // connected, sleep mode, and only then the stream status. Moving a check changes which
            // state wins when several hold at once.
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == state) {
                return PLAYER_DEF.CELL_STATUS.NONE;
            } else if (device != null && device.getIsShowSetupWizard() &&
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state) {
                return PLAYER_DEF.CELL_STATUS.NONE;
            } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE ||
                    (device != null && DeviceOfflineStateStorage.get(device.getDeviceUUid()))) {
                // The device is never null here. State only leaves its CLOSED default when a
                // device exists, so NOT_ONLINE implies a device, and the other branch checks for
                // one. Setting the flag makes offline sticky: the cell stays NONE on later
                // refreshes until the flag is cleared.
                DeviceOfflineStateStorage.set(device.getDeviceUUid(), true);
                return PLAYER_DEF.CELL_STATUS.NONE;
            }

            if (getIsWorkingForLive() && device != null && device.getIsHomeBaseDevice()) {
                // The channel is non-null here because a non-null device could only come from a
                // channel.
                if (channel.getCameraConnectState() == 0) {
                    return PLAYER_DEF.CELL_STATUS.NONE;
                }
            }

            // OPEN_SUCCEED implies a device, and so a channel, which makes this dereference
            // reachable only with a channel.
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state && channel.getSleepModeEnable()) {
                return PLAYER_DEF.CELL_STATUS.PRIVACY_MODE;
            }

            PLAYER_DEF.CELL_STATUS returnState = PLAYER_DEF.CELL_STATUS.NONE;

            ChannelStreamOwner stream = getStreamWithIndex(cellIndex);
            if (stream == null) {
                return returnState;
            }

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
                        // With -1, the cell shows OPENING only while the device is opening.
                        // Otherwise it stays NONE.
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
                        // With 1, the cell shows OPENING only while the device is opening.
                        // Otherwise it stays NONE. Status 10 deliberately leaves it NONE.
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
            Channel channel = getChannelAtIndex(cellIndex);
            Device device = channel == null ? null : channel.getDevice();

            BC_DEVICE_STATE_E state = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;

            if (device != null) {
                state = device.getDeviceState();
            }

            // These early returns mirror getCellStateAtIndex, so an overlay cell shows no text.
            // This method reads the offline flag but never writes it; only getCellStateAtIndex and
            // reconnectViewClick change it.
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

            // Text is chosen separately from the cell state, and the two do not map one to one.
            // For example, -8 and -5 both give OPENING above but show different text, and -7 gives
            // CLOSED with no text. Keep both switches in step when a status changes.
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

                    // The same status reads as connecting while the device is still opening, and
                    // as opening in every other state.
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
            Channel channel = getChannelAtIndex(cellIndex);

            // Alarm badges are live-only and need a device that has opened successfully.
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

            Channel selectedChannel = getChannelAtIndex(cellIndex);
            if (selectedChannel == null || selectedChannel.getIsVideoLostFromSDK()) {
                return false;
            }

            if (!selectedChannel.getIsSupportTalk()) {
                return false;
            }

            Device device = selectedChannel.getDevice();
            List<Channel> channelList = device.getChannelListUnsorted();
            // The talk badge appears on this cell if any channel of the same device reports talk
            // state 2, not only the selected one.
            for (Channel channel : channelList) {
                if (channel.getTalkStateFromSDK() == 2) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean getIsShowLowBatteryAtIndex(int cellIndex) {
            Channel channel = getChannelAtIndex(cellIndex);

            if (getIsWorkingForLive()) {
                // A channel counts as a battery channel when bound to a base or when its device
                // runs on battery.
                boolean isBatteryChannel = channel != null && (channel.getIsBaseBindingChannel() || channel.getDevice().isBatteryDevice());
                boolean isLowPowerNotCharging = channel != null && isBatteryChannel && channel.isLowPowerNotCharging();

                // When a camera connection exists, the camera's own battery flag decides.
                // Otherwise the battery-channel rule above applies.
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
                    // The unpaired flag comes from the device's stored info, so every cell of that
                    // device shows the same value.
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
    }
}
