/*
 * Collects console mode changes. Only a switch from PLAYBACK to LIVE triggers work: it reopens the
 * device and stream, resets the player state (and the second view's state in binocular mode),
 * resets the playback search status and flags a first visit. It also closes playback, stops
 * playback recording and turns recording off for each stream owner.
 */
package com.android.bc.player.playerv2

import com.android.bc.playback.PlaybackController
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.player.playerv2.state.PlayerState
import kotlinx.coroutines.flow.FlowCollector

internal class ConsoleModeObserver(private val activity: PlayerV2Activity) :
    FlowCollector<PlayerConsoleModeState> {

    override suspend fun emit(value: PlayerConsoleModeState) {
        if ((activity.currentStatus == PlayerConsoleModeState.PLAYBACK) && (value == PlayerConsoleModeState.LIVE)) {
            activity.mViewModel.openDeviceAndOpenStream()
            activity.mViewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_NONE)
            if (activity.mViewModel.isBinocularMode) {
                activity.mViewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_NONE, 1)
            }
            activity.mViewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.DEFAULT)
            activity.mViewModel.mIsFirstTimeComing = true
            activity.mViewModel.streamOwners.forEach { streamOwner ->
                streamOwner.closePlayback()
                streamOwner.stopPlaybackRecord()
                activity.mViewModel.recordOpen(false)
            }
        }
        // Stored after the check so that the next emission is compared with the previous mode.
        activity.currentStatus = value
    }
}
