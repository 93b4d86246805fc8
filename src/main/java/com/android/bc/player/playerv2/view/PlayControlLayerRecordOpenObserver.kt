package com.android.bc.player.playerv2.view

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerRecordOpenObserver(private val layerView: PlayControlLayerView) : kotlinx.coroutines.flow.FlowCollector<kotlin.Pair<kotlin.Boolean, kotlin.Long>> {
    override suspend fun emit(value: kotlin.Pair<kotlin.Boolean, kotlin.Long>) {
        // Only the Boolean sets the record button's selected state; the Long is unused here.
        layerView.viewBind.ivPlayerLandRecord?.isSelected = value.first
    }
}
