/*
 * Handles console mode state emissions by refreshing the head toolbar and then storing the new
 * state as the view's current status.
 */
package com.android.bc.player.playerv2.view

import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import kotlinx.coroutines.flow.FlowCollector

internal class CreateObserverStatusCollector(
    private val view: PlayerControlLayerTopControlView
) : FlowCollector<PlayerConsoleModeState> {
    override suspend fun emit(value: PlayerConsoleModeState) {
        // Because this runs before currentStatus is assigned, any read of currentStatus inside
        // updateHeadToolbar still sees the previous state.
        view.updateHeadToolbar()
        view.currentStatus = value
    }
}
