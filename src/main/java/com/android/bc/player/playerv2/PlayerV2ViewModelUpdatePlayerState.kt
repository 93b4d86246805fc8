/*
 * Sends a player state to one of two state flows, chosen by index, so the view model can drive its
 * first and second players separately. Index 0 feeds playerStateValue and any other index feeds
 * player2StateValue. Each emit suspends the caller until the flow accepts the value.
 */
package com.android.bc.player.playerv2

import com.android.bc.player.playerv2.state.PlayerState
import com.bc.library.BCLog
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

internal suspend fun PlayerV2ViewModel.updatePlayerState(
    state: PlayerState,
    index: Int
) {
    BCLog.d("PlayerV2ViewModel", "updatePlayerState :$state  index $index")
    BCLog.d("PlayerV2ViewModel", "updatePlayerState  deviceStateValue.value :${deviceStateValue.value}")
    BCLog.d("PlayerV2ViewModel", "updatePlayerState  deviceState :${device?.deviceState}")
    // Only a successfully opened device forwards the given state; otherwise the player is reset to none
    if (device?.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
        // Any index other than zero, negative ones included, goes to the second player.
        if (index == 0) {
            playerStateValue.emit(state)
        } else {
            player2StateValue.emit(state)
        }
    } else {
        // The same routing applies here, so a device that is not open clears only the player the
        // caller named.
        if (index == 0) {
            playerStateValue.emit(PlayerState.PREVIEW_STATUS_NONE)
        } else {
            player2StateValue.emit(PlayerState.PREVIEW_STATUS_NONE)
        }
    }
}
