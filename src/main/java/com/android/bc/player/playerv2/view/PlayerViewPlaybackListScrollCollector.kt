/*
 * Scrolls the playback list to the emitted position and then passes the onlyRefreshSelect payload
 * to every item.
 */
package com.android.bc.player.playerv2.view

import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.bc.library.util.subscriptionCenter.UIHandler
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerViewPlaybackListScrollCollector(
    private val playerView: PlayerView
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        with(playerView) {
            // The mode is checked when the posted block runs, not at emit time. If the mode
            // changes before the block runs, the scroll is skipped.
            UIHandler.post {
                if (viewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.PLAYBACK_LIST) {
                    viewBind.rlPlaybackList.scrollToPosition(value)
                    val count = viewBind.rlPlaybackList.adapter?.itemCount
                    if (count != null) {
                        viewBind.rlPlaybackList.adapter?.notifyItemRangeChanged(0, count, "onlyRefreshSelect")
                    }
                }
            }
        }
    }
}
