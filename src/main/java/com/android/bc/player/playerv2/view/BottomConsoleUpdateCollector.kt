/*
 * Flow collector that refreshes the bottom console on every emission and never reads the value.
 */
package com.android.bc.player.playerv2.view

import kotlinx.coroutines.flow.FlowCollector

class BottomConsoleUpdateCollector(private val bottomControlView: PlayerControlLayerBottomControlView) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        bottomControlView.updateBottomConsole()
    }
}
