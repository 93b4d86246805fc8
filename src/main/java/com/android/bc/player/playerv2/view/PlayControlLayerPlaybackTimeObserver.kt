package com.android.bc.player.playerv2.view

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerPlaybackTimeObserver(private val layerView: PlayControlLayerView) : kotlinx.coroutines.flow.FlowCollector<java.util.Calendar> {
    override suspend fun emit(value: java.util.Calendar) {
        // Each emitted Calendar is passed as is to the playback time display.
        layerView.updateCurrentPlaybackTime(value)
    }
}
