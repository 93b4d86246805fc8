/*
 * Hides the playback list whenever the console mode changes to anything other than live; live mode
 * leaves visibility unchanged.
 */
package com.android.bc.player.playerv2.console.playback

import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import kotlinx.coroutines.flow.FlowCollector

class PlaybackModeCollector(
    private val fragment: PlaybackV2Fragment
) : FlowCollector<PlayerConsoleModeState> {
    override suspend fun emit(value: PlayerConsoleModeState) {
        if (value != PlayerConsoleModeState.LIVE) {
            fragment.viewModel.setPlaybackListVisible(false)
        }
    }
}
