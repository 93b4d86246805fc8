/*
 * Refreshes the bottom console on each console mode state, then shows the full-screen button only
 * when the screen is not in landscape.
 */
package com.android.bc.player.playerv2.view

import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.util.Utility
import com.bc.library.extension.setVisibility
import kotlinx.coroutines.flow.FlowCollector

class BottomConsoleAndFullButtonCollector(private val bottomControlView: PlayerControlLayerBottomControlView) :
    FlowCollector<PlayerConsoleModeState> {
    override suspend fun emit(value: PlayerConsoleModeState) {
        bottomControlView.updateBottomConsole()
        bottomControlView.ivPlayerToolbarFull.setVisibility(!Utility.getIsLandscape())
    }
}
