/*
 * Scrolls the playback list to the emitted index. It skips the work while the view model is
 * working for live, or while the list or its adapter is missing.
 */
package com.android.bc.player.playerv2.view

import com.bc.library.BCLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerViewSmoothIndexCollector(
    private val playerView: PlayerView,
    private val scope: CoroutineScope
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        BCLog.d("PlayerView", "playbackListSmoothIndex $value")
        if (playerView.viewModel.isWorkingForLive) {
            return
        }
        if (playerView.viewBind.rlPlaybackList == null) return
        if (playerView.viewBind.rlPlaybackList.adapter == null) return
        // Only indexes below the item count are scrolled to: with 5 items, index 4 scrolls and
        // index 5 is ignored. Any exception from scrolling is caught and logged.
        if (playerView.viewBind.rlPlaybackList.adapter!!.itemCount > value) {
            kotlin.runCatching {
                playerView.viewBind.rlPlaybackList.scrollToPosition(value)
            }.onFailure {
                BCLog.d("PlayerView", "playbackListSmoothIndex ${it.message}")
            }
        }
    }
}
