/*
 * Reacts to console-mode changes by animating the playback list with a slide and fade, then
 * showing or hiding the list and the play controls for the new mode. The view's currentStatus
 * still holds the mode being left while emit runs and is overwritten only at the end, so every
 * comparison against it reads the previous mode. In landscape, playback-list mode loads data into
 * the list adapter before the list is shown.
 */
package com.android.bc.player.playerv2.view

import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.android.bc.playback.PlaybackController
import com.android.bc.player.playerv2.console.playbackList.PlaybackListModeAdapter
import com.android.bc.player.playerv2.state.Animation
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.util.Utility
import com.bc.library.extension.setVisibility
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerViewConsoleModeCollector(
    private val playerView: PlayerView
) : FlowCollector<PlayerConsoleModeState> {

    override suspend fun emit(value: PlayerConsoleModeState) {
        val transition = TransitionSet().apply {
            addTransition(Slide())
            addTransition(Fade())
        }
        // The delayed transition must start before any visibility change so the framework animates
        // the hide and show calls below.
        TransitionManager.beginDelayedTransition(playerView.viewBind.rlPlaybackList, transition)

        if (value == PlayerConsoleModeState.LIVE) {
            playerView.viewBind.rlPlaybackList.setVisibility(false)
        }

        if (Utility.getIsLandscape() && value == PlayerConsoleModeState.PLAYBACK_LIST) {
            val playbackListModeAdapter = playerView.viewBind.rlPlaybackList.adapter as? PlaybackListModeAdapter
            playbackListModeAdapter?.let {
                // Until the file search has reached REFRESH_SUCCEED, the adapter gets an empty
                // list so no stale files appear.
                if (playerView.viewModel.playbackSearchFileStateFlow.value != PlaybackController.REFRESH_MODE.REFRESH_SUCCEED) {
                    it.updateList(arrayListOf())
                } else {
                    it.updateList()
                }
            }
            playerView.viewBind.playControlLayerView.setVisibility(false)
            playerView.viewBind.rlPlaybackList.setVisibility(true)
            playerView.viewBind.rlPlaybackList.adapter?.notifyDataSetChanged()
        }
        // Going from the list back to playback in landscape hides the list and brings the play
        // controls back.
        if (Utility.getIsLandscape() &&
            value == PlayerConsoleModeState.PLAYBACK &&
            playerView.currentStatus == PlayerConsoleModeState.PLAYBACK_LIST
        ) {
            playerView.viewBind.playControlLayerView.setVisibility(true)
            playerView.viewBind.rlPlaybackList.setVisibility(false)
        }
        // Re-emitting the current mode resets the player bottom to that mode's initial height, and
        // the lookup throws if the map has no entry for the mode.
        if (value == playerView.currentStatus) {
            playerView.viewModel.setPlayerBottom(Animation.consoleModeInitHeightValue[value]!!.toInt())
        }
        playerView.currentStatus = value
    }
}
