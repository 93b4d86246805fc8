/*
 * Turns an incoming device state into updates on the player and device state flows. A non-success
 * state resets the player state to none, and the second player too in binocular mode. Success
 * while logging moves both players to opening. Saved offline or privacy-mode flags, a disconnected
 * home-base camera or SDK video loss can replace the state sent on deviceStateValue. Each
 * replacement returns early, so only the first rule that matches is emitted.
 */
package com.android.bc.player.playerv2

import com.android.bc.player.DeviceOfflineStateStorage
import com.android.bc.player.DevicePrivacyModeState
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.player.playerv2.state.PlayerState
import com.bc.library.BCLog

/**
 * update device status coming from [newDeviceState]
 */
@Suppress("KDocUnresolvedReference")
internal suspend fun PlayerV2ViewModel.emitDeviceState(newDeviceState: DeviceState) {
    BCLog.d("PlayerV2ViewModel", "updateDeviceState name:${newDeviceState.name}")
    // The local copy lets the null checks below smart-cast, so the home-base check reads one
    // snapshot of the property.
    val device = device
    BCLog.d("PlayerV2ViewModel", "updateDeviceState : device:${device?.name}     channel:${channel?.channelName}")
    if (newDeviceState != DeviceState.DEVICE_STATES_SUCCESS) {
        playerStateValue.emit(PlayerState.PREVIEW_STATUS_NONE)
        if (isBinocularMode) {
            player2StateValue.emit(PlayerState.PREVIEW_STATUS_NONE)
        }
    }

    if (newDeviceState == DeviceState.DEVICE_STATES_SUCCESS && playerStateValue.value == PlayerState.PREVIEW_STATUS_LOGGING) {
        playerStateValue.emit(PlayerState.PREVIEW_STATUS_OPENING)
        if (isBinocularMode) {
            player2StateValue.emit(PlayerState.PREVIEW_STATUS_OPENING)
        }
    }

    device?.run {
        // An opening attempt on a device whose stored offline flag is set is reported as offline
        // instead of opening.
        if (newDeviceState == DeviceState.DEVICE_STATUS_OPENING && DeviceOfflineStateStorage.get(deviceUUid)) {
            deviceStateValue.emit(DeviceState.DEVICE_STATUS_OFFLINE)
            return
        }

        // Opening or a failed open on a device in privacy mode reports privacy mode. This runs
        // after the offline check, so offline wins when both flags are set.
        if ((newDeviceState == DeviceState.DEVICE_STATUS_OPENING || newDeviceState == DeviceState.DEVICE_STATUS_OPEN_FAILED) && DevicePrivacyModeState.get(
                deviceUUid
            )
        ) {
            deviceStateValue.emit(DeviceState.DEVICE_PRIVACY_MODE)
            return
        }
    }

    val channel = channel
    // During live view, a home-base device whose channel reports camera connect state 0 is shown
    // offline, whatever state arrived.
    if (device != null
        && device.isHomeBaseDevice
        && channel != null
        && channel.cameraConnectState == 0
        && isWorkingForLive
    ) {
        deviceStateValue.emit(DeviceState.DEVICE_STATUS_OFFLINE)
        return
    }
    channel?.run {
        if (isVideoLostFromSDK && isWorkingForLive) {
            deviceStateValue.emit(DeviceState.DEVICE_STATUS_VIDEO_LOSS)
            return
        }
    }
    // Video loss outside live view is dropped, so deviceStateValue keeps its previous value.
    if (!isWorkingForLive && newDeviceState == DeviceState.DEVICE_STATUS_VIDEO_LOSS) {
        return
    }
    deviceStateValue.emit(newDeviceState)
}
