package com.android.bc.player.playerv2.view

import com.bc.library.extension.setVisibility

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerPtzVisibilityObserver(private val layerView: PlayControlLayerView) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // In portrait the value is ignored; in landscape PTZ is refreshed before its control is
        // shown or hidden.
        if (com.android.bc.util.Utility.getIsLandscape()) {
            layerView.updatePTZ()
            layerView.viewBind.rlPtzControl?.setVisibility(value)
        }
    }
}
