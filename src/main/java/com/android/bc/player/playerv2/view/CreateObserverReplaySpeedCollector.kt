/*
 * On each record mode change, refreshes the replay speed UI using the playback controller's
 * current speed, then refreshes the playback button.
 */
package com.android.bc.player.playerv2.view

import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import kotlinx.coroutines.flow.FlowCollector

internal class CreateObserverReplaySpeedCollector(
    private val view: PlayerControlLayerTopControlView
) : FlowCollector<PlaybackStreamGroup.RecordMode> {
    override suspend fun emit(value: PlaybackStreamGroup.RecordMode) {
        // The emitted mode itself is unused, and the speed is read from the controller.
        view.updateReplaySpeedUi(view.viewModel.mPlaybackV2Controller.playbackSpeed)
        view.updatePlaybackButton()
    }
}
