/*
 * Rebuilds the playback file list view unless in live mode. It hooks each file's cover callback to
 * refresh that file's row, builds a new adapter over the showing file list, then gives the
 * RecyclerView a horizontal layout, a decoration, the adapter and a scroll listener before loading
 * the data. Failures from that final load are logged, not thrown.
 */
package com.android.bc.player.playerv2.view

import androidx.recyclerview.widget.RecyclerView
import com.android.bc.player.playerv2.console.playbackList.PlaybackListModeAdapter
import com.bc.library.BCLog
import com.bc.library.extension.linearLayout
import com.bc.library.util.subscriptionCenter.UIHandler
import kotlinx.coroutines.CoroutineScope

internal suspend fun PlayerView.updatePlaybackList(scope: CoroutineScope) {
    BCLog.d("PlayerView", "playbackListUpdate !")
    if (viewModel.isWorkingForLive) {
        return
    }
    // Each callback captures its own index, so a cover update for file 3 notifies row 3 on the UI
    // thread.
    viewModel.mPlaybackV2Controller.showingFileList.forEachIndexed { index, item ->
        item.setFileListSeekPlayBackCoversDelegate {
            UIHandler.post {
                notifyItemChangedSafely(scope, index)
            }
        }
    }
    adapter = PlaybackListModeAdapter(
        viewModel.mPlaybackV2Controller.showingFileList,
        viewModel,
        true,
        PlayerViewPlaybackListUpdateAction(scope, this)
    )
    viewBind.rlPlaybackList?.linearLayout(RecyclerView.HORIZONTAL, false)
    viewBind.rlPlaybackList?.addItemDecoration(itemDecor)
    viewBind.rlPlaybackList?.adapter = adapter
    viewBind.rlPlaybackList?.addOnScrollListener(PlaybackListScrollListener(this))
    runCatching {
        adapter!!.updateList()
    }.onFailure {
        BCLog.e("PlayerView", "playbackListUpdate onScrolled2 ${it.message}")
    }
}

/**
 * Notifies one changed row and logs any failure instead of throwing.
 */
private fun PlayerView.notifyItemChangedSafely(scope: CoroutineScope, i: Int) {
    runCatching {
        viewBind.rlPlaybackList.adapter?.notifyItemChanged(i)
    }.onFailure {
        BCLog.d("PlayerView", "playbackListUpdate ${it.message}")
    }
}
