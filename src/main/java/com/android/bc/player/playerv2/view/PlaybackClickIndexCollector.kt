/*
 * Reacts to a clicked playback index by scrolling the playback list to that position and
 * re-notifying its items on the UI thread. Nothing happens unless the list uses a
 * LinearLayoutManager.
 */
package com.android.bc.player.playerv2.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.UIHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PlaybackClickIndexCollector(private val view: PlayerView, private val scope: CoroutineScope) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (view.viewBind.rlPlaybackList?.layoutManager is LinearLayoutManager) {
            BCLog.d("PlayerView", "playbackClickFileUpdateIndex !")
            // In live mode the index is ignored.
            if (view.viewModel.isWorkingForLive) {
                return
            }
            UIHandler.post {
                // Failures from scrolling or notifying are logged inside the posted task instead
                // of escaping it.
                runCatching {
                    // With no adapter the count falls back to 6.
                    val itemCount = view.adapter?.itemCount ?: 6
                    view.viewBind.rlPlaybackList?.scrollToPosition(value)
                    // Covers every item from position 0 and passes a payload string for the
                    // adapter's partial bind.
                    view.adapter?.notifyItemRangeChanged(0, itemCount, "onlyRefreshSelect")
                }.onFailure {
                    BCLog.d("PlayerView", "rlPlaybackList throwable ${it.message}")
                }
            }
        }
    }
}
