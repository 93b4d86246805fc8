/*
 * Switches the player's console mode to playback through the view model.
 */
package com.android.bc.player.playerv2

import com.android.bc.player.playerv2.state.PlayerConsoleModeState

internal class PlaybackConsoleSelector(
    private val activity: PlayerV2Activity,
) {
    suspend fun invoke() {
        activity.mViewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
    }
}
