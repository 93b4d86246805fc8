/*
 * Emits a clicked index only when it lies within the showing file list.
 */
package com.android.bc.player.playerv2.view

internal suspend fun PlayerView.emitClickFileUpdate(index: Int) {
    if (viewModel.mPlaybackV2Controller.showingFileList.size > index) {
        viewModel.playbackClickFileUpdateIndex.emit(index)
    }
}
