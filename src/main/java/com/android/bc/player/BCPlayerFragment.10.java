package com.android.bc.player;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.TransformInfo;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_OSD_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class BCPlayerFragment extends BCFragment
        implements IPlayerChannelProvider, IPlayerStateProvider, NetworkChangeReceiver.NetworkObserver,
        QuickReplyFragment.AddReplyMessageListener, ModeChangeListener {

    private class PlayerControllerDataSource extends BCPlayerDataSource {

        @Override
        public PLAYER_DEF.CELL_STATUS getCellStateAtIndex(int index) {
            // The flag writes below are deliberate side effects. The offline and privacy flags per
            // device UUID persist across calls, so a cell keeps its last offline or privacy status
            // until the device reports a state that clears it.
            PLAYER_DEF.CELL_STATUS cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            Device device = channel != null ? channel.getDevice() : null;
            if (channel == null || device == null) {
                return cellStatus;
            }

            String deviceUUID = device.getDeviceUUid();
            BC_DEVICE_STATE_E deviceState = device.getDeviceState();
            // This clearing must run before the offline check below. Otherwise a device that has
            // reconnected would still match the stored offline flag and be shown offline again.
            if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED ||
                    deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                // when device opens succeed, remove DeviceOfflineStateStorage flag
                DeviceOfflineStateStorage.set(deviceUUID, false);

                // Modify the cell status when device is wakened.
                if (DevicePrivacyModeState.get(deviceUUID) && !channel.getSleepModeEnable()) {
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

            // A home-base channel whose camera connect state is 0 is shown offline in live mode
            // only, even when the device itself is open.
            if (BCPlayerFragment.this.getIsWorkingForLive() && device.getIsHomeBaseDevice()
                    && channel.getCameraConnectState() == 0) {
                // Device offline for home base
                return PLAYER_DEF.CELL_STATUS.OFFLINE;
            }

            // The stored privacy flag alone is enough to enter this branch, even when the device
            // is no longer open, as long as none of the checks above returned first.
            if ((BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState
                    && channel.getSleepModeEnable()) || DevicePrivacyModeState.get(deviceUUID)) {
                DevicePrivacyModeState.set(deviceUUID, true);
                // In playback the privacy status is only a default and does not return. The stream
                // status switch below may overwrite it, and cases 1 and the opening-less default
                // paths decide whether it survives.
                if (BCPlayerFragment.this.getIsWorkingForPlayback()) {
                    cellStatus = PLAYER_DEF.CELL_STATUS.PLAYBACK_PRIVACY_MODE;
                } else {
                    return PLAYER_DEF.CELL_STATUS.PRIVACY_MODE;
                }
            }

            ChannelStreamOwner streamOwner = BCPlayerFragment.this.getStreamWithIndex(index);
            // Without a stream owner, the status computed so far is discarded, including any
            // playback privacy status.
            if (streamOwner == null) {
                return PLAYER_DEF.CELL_STATUS.NONE;
            }

            // Live mode maps preview status codes and playback mode maps playback status codes.
            // Codes not listed fall to the default, where the device state picks between login
            // failed, opening, and open failed.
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
                        // Status -1 changes the status only while the device is opening. Otherwise
                        // the value from before the switch is kept, which is NONE in live mode
                        // because the privacy branch returns there.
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
                        // Status 1 changes the status only while the device is opening. Otherwise
                        // the value from before the switch is kept, which may be the playback
                        // privacy status set above.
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
                        // Stream statuses 3 and 11 show playback privacy mode rather than closed
                        // whenever the stored privacy flag is set, including when that flag was
                        // set by the branch above.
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
                // Unlike the status method, playback privacy returns empty text at once. The
                // stream status switch is never reached in this case.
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
                    // Closed and open-succeeded streams show no text, leaving the string empty.
                    case -7:
                    case -3:
                        break;
                    case -5:
                        cellStateString = Utility.getResString(R.string.common_Connecting);
                        break;
                    // Status -2 maps to the opening status in both methods. Only the text tells
                    // device connecting apart from stream opening.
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
            // The background is transparent only for a non-fisheye channel shown in single-screen
            // portrait. Landscape, fisheye, or a multi-screen layout keep it opaque.
            return !Utility.getIsLandscape()
                    && !channel.getDBAbilityInfo().getIsSupportFishEyeConfig()
                    && BCPlayerFragment.this.getScreenMode() == PLAYER_DEF.SCREEN_MODE.ONE;
        }

        @Override
        public float getDeviceRatio(int index) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            // Multi-screen layouts and missing channels fall back to a fixed 16:9 ratio of about
            // 1.778. Only single-screen mode uses the ratio stored for the channel.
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
            // The configured OSD position is remapped before it is returned: 1 becomes 2, 2
            // becomes 1, 3 stays 3, 4 becomes 5, and 5 becomes 4. Any other value gives 0. A
            // return of -1 means the OSD is not drawn, either because there is no channel or
            // because time display is off.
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
            // This uses the same remapping as the time OSD: 1 becomes 2, 2 becomes 1, 3 stays 3, 4
            // becomes 5, and 5 becomes 4, with anything else giving 0. The method returns -1 when
            // there is no channel or the name is hidden.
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
            YUVFrameData yuvFrameData = getYUVDataAtIndex(index);
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (yuvFrameData == null || channel == null) {
                return "";
            }
            // The date format comes from the device general config fetched with -1. The text is
            // empty until a frame has been received for the cell.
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
            // Live and playback keep separate recording flags and times on the same stream owner,
            // so the working mode picks which one is read.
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

        @Override
        public boolean getIsShowAlarmAtIndex(int index) {
            // Alarm badges are shown only in live mode, and only for a channel with a camera,
            // video not lost, and an open device.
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
            // Talk is shown only in live mode, and only when the talk state reported for the
            // channel equals 2.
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
            // Without a connected camera, low battery needs a base-bound channel or a battery
            // device. It also needs video not lost and low power while not charging.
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
            // Unpaired battery is shown only in live mode, and is read from the stored device
            // info.
            if (!BCPlayerFragment.this.getIsWorkingForLive() || channel == null || channel.getDevice() == null) {
                return false;
            }
            return channel.getDevice().getDBInfo().getIsBatteryUnpaired();
        }

        @Override
        public boolean getIsAlarmForType(int index, long ai) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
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

        @Override
        public TransformInfo getLastTransformInfo(int index, int transformType) {
            Channel channel = BCPlayerFragment.this.getChannelAtIndex(index);
            if (channel == null) {
                return null;
            }

            // A fisheye-capable channel whose fisheye image type is 0 counts as rotated. That lets
            // it past the transform type range check below.
            boolean isRotate = false;
            if (channel.getDBAbilityInfo().getIsSupportFishEyeConfig() &&
                    0 == channel.getChannelBean().getFishEyeConfig().getImageType()) {
                isRotate = true;
            }
            // Only transform types 1 to 3 are accepted unless the channel is rotated. Even then, a
            // transform is returned only in live mode, and playback always gets null.
            if ((transformType <= 0 || transformType >= 4) && !isRotate) {
                return null;
            }

            if (BCPlayerFragment.this.getIsWorkingForLive()) {
                return channel.getPreviewTransformInfo();
            }

            return null;
        }
    }

}
