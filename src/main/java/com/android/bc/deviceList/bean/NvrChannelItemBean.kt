/*
 * Builds the display data for one NVR channel row when constructed. It takes the connection state
 * from the channel's parent device and adjusts it for this channel. It reads and writes the same
 * per-device offline mark in DeviceOfflineStateStorage, so all channels of one NVR share one
 * offline status. The status text comes from the NVR-specific converter.
 */
package com.android.bc.deviceList.bean

import com.android.bc.deviceList.utils.CommonConverter
import com.android.bc.devicemanager.Channel
import com.android.bc.player.DeviceOfflineStateStorage
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * class of bean of nvr channel item's data.
 */
class NvrChannelItemBean(var channel: Channel) {

    var connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED

    var connectText: String? = null

    var isDoorbell = false

    var isFishEye = false

    init {
        connectState = channel.device.deviceState
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED || connectState== BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR){
            DeviceOfflineStateStorage.set(channel.device.deviceUUid, false)
        }
        // On an open device, lost video shows as VIDEO_LOSS. A pending setup wizard is checked
        // second and replaces it with NOT_INIT.
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            if (channel.isVideoLostFromSDK) {
                connectState = BC_DEVICE_STATE_E.BC_NVR_DEVICE_STATE_VIDEO_LOSS
            }
            if (channel.device.isShowSetupWizard) {
                connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT
            }
        }
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE || DeviceOfflineStateStorage.get(channel.device.deviceUUid)) {

            // the offline mark stays until the device opens successfully or reports a password error.
            DeviceOfflineStateStorage.set(channel.device.deviceUUid, true)
            connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE
        }

        // The text uses the per-channel adjusted state, so one NVR's channels can show different
        // texts.
        connectText = CommonConverter.getNvrConnectText(channel.device, connectState)

        // channel type 4 is a doorbell, 6 is a fisheye camera.
        isDoorbell = channel.dbAbilityInfo.channelType != null &&
                channel.dbAbilityInfo.channelType == 4
                && !channel.isVideoLostFromSDK
        // Both flags are false while video is lost, so a channel with no signal is shown as
        // neither doorbell nor fisheye.
        isFishEye = !channel.isVideoLostFromSDK &&
                channel.dbAbilityInfo.channelType != null &&
                channel.dbAbilityInfo.channelType == 6
    }
}
