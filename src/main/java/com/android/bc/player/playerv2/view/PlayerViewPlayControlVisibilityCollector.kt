package com.android.bc.player.playerv2.view

import com.bc.library.extension.setVisibility
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerViewPlayControlVisibilityCollector(
    private val playerView: PlayerView
) : FlowCollector<Boolean> {

    /**
     * Shows the play control layer when the flag is true and hides it when the flag is false.
     */
    override suspend fun emit(value: Boolean) {
        playerView.viewBind.playControlLayerView.setVisibility(value)
    }
}
