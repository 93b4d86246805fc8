/*
 * Handles each console mode emission by refreshing the layer's head toolbar and bottom console and
 * showing the seek bar and progress time only when the view model is not working for live. In
 * portrait it also refreshes the fish mode layout and may make the layer visible. The emitted mode
 * is stored in currentStatus, so the next emission is compared against it.
 */
package com.android.bc.player.playerv2.view

import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerConsoleModeObserver(private val layerView: PlayControlLayerView) : kotlinx.coroutines.flow.FlowCollector<com.android.bc.player.playerv2.state.PlayerConsoleModeState> {
    override suspend fun emit(value: com.android.bc.player.playerv2.state.PlayerConsoleModeState) {
        val isLandscape = com.android.bc.util.Utility.getIsLandscape()
        com.bc.library.BCLog.d("PlayControlLayerView", "Utility.getIsLandscape() $isLandscape")
        com.bc.library.BCLog.d("PlayControlLayerView", "viewModel.getIsWorkingForLive() ${layerView.viewModel.isWorkingForLive}")
        layerView.updateHeadToolbar(true)
        layerView.updateBottomConsole(true)
        layerView.viewBind.playerSeekBar.setVisibility(!layerView.viewModel.isWorkingForLive)
        if (!layerView.viewModel.isWorkingForLive) {
            if ((if (layerView.viewModel.device?.isHomeBaseDevice == true) layerView.viewModel.channel?.isSupportPreRecord else layerView.viewModel.device?.isSupportPreRecord) != true) {
            }
        }
        layerView.viewBind.tvProgressTime?.setVisibility(!layerView.viewModel.isWorkingForLive)
        if (!com.android.bc.util.Utility.getIsLandscape()) {
            layerView.updateFishModeLayout()
            if (layerView.viewModel.device == null || layerView.viewModel.channel == null) {
                // Returning here skips the currentStatus update, so the previous mode stays
                // stored.
                return
            }
            // Since && binds tighter than ||, either switch direction matches: LIVE then PLAYBACK,
            // or PLAYBACK then LIVE. A repeated mode, such as LIVE then LIVE, leaves visibility
            // unchanged.
            if (layerView.currentStatus == com.android.bc.player.playerv2.state.PlayerConsoleModeState.LIVE && value == com.android.bc.player.playerv2.state.PlayerConsoleModeState.PLAYBACK || layerView.currentStatus == com.android.bc.player.playerv2.state.PlayerConsoleModeState.PLAYBACK && value == com.android.bc.player.playerv2.state.PlayerConsoleModeState.LIVE) {
                layerView.visible()
            }
        }
        layerView.currentStatus = value
    }
}
