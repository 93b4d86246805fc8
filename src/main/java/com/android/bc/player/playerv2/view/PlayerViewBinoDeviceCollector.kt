/*
 * Passes each emitted flag to the player view's bino-device setter and then writes a debug log
 * entry.
 */
package com.android.bc.player.playerv2.view

import com.bc.library.BCLog
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerViewBinoDeviceCollector(
    private val playerView: PlayerView
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        playerView.setIsBinoDevice(value)
        BCLog.d("PlayerView", "onDraw setIsBinoDevice !")
    }
}
