/*
 * Shows or hides the playback list with a slide and fade transition, and does nothing while the
 * view model is working for live. When the list is hidden, it finds the selected file in the
 * showing file list and emits that file's index on playbackListSmoothIndex2.
 */
package com.android.bc.player.playerv2.view

import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.bc.library.BCLog
import com.bc.library.extension.setVisibility
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerViewShowPlaybackListCollector(
    private val playerView: PlayerView
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        BCLog.d("PlayerView", "showPlaybackList $value")
        if (playerView.viewModel.isWorkingForLive) {
            return
        }
        val transition = TransitionSet().apply {
            addTransition(Slide())
            addTransition(Fade())
        }
        TransitionManager.beginDelayedTransition(playerView.viewBind.rlPlaybackList, transition)
        playerView.viewBind.rlPlaybackList.setVisibility(value)
        // Without an adapter, the selection index is not emitted.
        if (playerView.viewBind.rlPlaybackList.adapter == null) return

        if (!value) {
            val selectIndex = playerView.viewModel.mPlaybackV2Controller.showingFileList.indexOf(playerView.viewModel.mPlaybackV2Controller.currentSelectedFile)
            // indexOf returns -1 when the selected file is not in the list, and in that case
            // nothing is emitted.
            if (selectIndex != -1) {
                playerView.viewModel.playbackListSmoothIndex2.emit(selectIndex)
            }
        }
    }
}
