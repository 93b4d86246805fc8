/*
 * Builds a SceneModeChannelInfo from a device's connected channels, turning each one into a
 * ChannelInfo. Each ChannelInfo carries the channel's ids and names, a status ordinal, the raw
 * connect and login states, a 0/1 battery flag and the stored profile info.
 */
package com.lordabex.bean

import com.android.bc.devicemanager.Device
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBatteryWhitelistManager

data class SceneModeChannelInfo(
    val channelList: List<ChannelInfo>,
) {
    companion object {
        fun convertFromChannel(device: Device) =
            SceneModeChannelInfo(device.connectedChannels.map { channel ->
                // login state 3: unsupported; 1 or 2 (or connect state 0): not connected
                val cameraStatus = when {
                    // This check runs first, so login state 3 gives Unsupported even when connect
                    // state is 0.
                    channel.cameraLoginState == 3 -> ChannelInfo.CameraStatus.Unsupported.ordinal
                    channel.cameraLoginState == 1 || channel.cameraLoginState == 2 || channel.cameraConnectState == 0 -> ChannelInfo.CameraStatus.Disconnected.ordinal
                    else -> ChannelInfo.CameraStatus.Connected.ordinal
                }

                // True only for an unsupported channel that the whitelist manager accepts; it is
                // passed on as 1, otherwise 0.
                val batteryChannel = channel.cameraLoginState == 3 && HomeBaseBatteryWhitelistManager.isSupportChannel(channel)
                ChannelInfo(
                    channel.uidFromDB,
                    channel.channelId,
                    channel.modeNameFromChannel,
                    channel.channelName,
                    1,
                    cameraStatus,
                    channel.cameraConnectState,
                    channel.cameraLoginState,
                    if (batteryChannel) {
                        1
                    } else {
                        0
                    },
                    channel.getDBInfo().profileInfo,
                )
            })
    }
}
