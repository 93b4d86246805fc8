/*
 * Emits the controller's current showing file list to the view model's playbackListUpdate flow.
 */
package com.android.bc.player.playerv2.console.playback

internal suspend fun PlaybackV2Fragment.publishShowingFiles() {
    viewModel.playbackListUpdate.emit(viewModel.mPlaybackV2Controller.showingFileList)
}
