/*
 * Reports the first visible item of the playback list to the view model as the user scrolls,
 * outside live mode.
 */
package com.android.bc.player.playerv2.view

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bc.library.BCLog
import kotlinx.coroutines.launch

class PlaybackListScrollListener(private val view: PlayerView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (view.viewModel.isWorkingForLive) {
            return
        }
        super.onScrolled(recyclerView, dx, dy)
        runCatching {
            // Emitting suspends, so each scroll event launches a coroutine; exceptions thrown
            // inside it are not caught by the surrounding runCatching.
            view.viewModel.viewModelScope.launch {
                val layoutManager = view.viewBind.rlPlaybackList?.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // findFirstVisibleItemPosition returns -1 when nothing is visible, such as on an
                // empty list, and that value is not emitted.
                if (firstVisibleItemPosition >= 0) {
                    view.viewModel.playbackListSmoothIndex2.emit(firstVisibleItemPosition)
                }
            }
        }.onFailure {
            BCLog.e("PlayerView", "playbackListUpdate onScrolled ${it.message}")
        }
    }
}
