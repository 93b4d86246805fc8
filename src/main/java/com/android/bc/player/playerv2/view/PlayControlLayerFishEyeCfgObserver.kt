package com.android.bc.player.playerv2.view

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerFishEyeCfgObserver(private val layerView: PlayControlLayerView) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The emitted value is ignored; any emission refreshes the fish mode layout.
        layerView.updateFishModeLayout()
    }
}
