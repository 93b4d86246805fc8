/*
 * Emits 0 on the unpaired battery state flow; the function takes no input.
 */
package com.android.bc.player.playerv2

internal suspend fun PlayerV2ViewModel.emitUnpairedBatteryState() {
    unpairedBatteryState.emit(0)
}
