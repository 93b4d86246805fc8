package com.android.bc.player.playerv2.view

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerDataUpdateObserver(private val layerView: PlayControlLayerView) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        layerView.updateFishModeLayout()
        // The value is ignored; the touch view takes the first stream owner, which must be a
        // ChannelStreamOwner.
        layerView.viewBind.transparentTouchView?.setStreamOwner(layerView.viewModel.streamOwners[0] as com.android.bc.devicemanager.stream.ChannelStreamOwner)
        layerView.updatePTZ()
    }
}
