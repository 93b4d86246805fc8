/*
 * Collects a file index and marks that entry of the controller's showing file list as selected.
 */
package com.android.bc.player.playerv2.console.playback

import kotlinx.coroutines.flow.FlowCollector

internal class SelectShowingFileCollector(private val fragment: PlaybackV2Fragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An index at or past the end is ignored. For example, index 3 with 3 files does nothing.
        if (fragment.viewModel.mPlaybackV2Controller.showingFileList.size > value) {
            fragment.viewBind.playbackFileListView.setSelectedFile(fragment.viewModel.mPlaybackV2Controller.showingFileList[value])
        }
    }
}
