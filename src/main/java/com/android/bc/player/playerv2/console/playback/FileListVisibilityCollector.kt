/*
 * Attaches a scroll-to-position listener to the playback file list while the collected flag is
 * true, and detaches it when the flag is false.
 */
package com.android.bc.player.playerv2.console.playback

import kotlinx.coroutines.flow.FlowCollector

class FileListVisibilityCollector(
    private val fragment: PlaybackV2Fragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.viewBind.playbackFileListView.listenerScrollToPosition = (
                ScrollToPositionListener(fragment)
            )
            // Returning here keeps the new listener from being cleared below.
            return
        }
        fragment.viewBind.playbackFileListView.listenerScrollToPosition = null
    }
}
