package com.android.bc.player.playerv2.view

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerFishModeObserver(private val layerView: PlayControlLayerView) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The Boolean is ignored; each emission refreshes the fish mode layout.
        layerView.updateFishModeLayout()
    }
}
