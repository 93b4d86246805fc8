/*
 * Forwards a clicked file index to the view model and emits 0 on its alarm flow.
 */
package com.android.bc.player.playerv2.console.playback

import com.bc.library.BCLog

suspend fun emitClickFileUpdate(fragment: PlaybackV2Fragment, index: Int) {
    if (index != -1) {
        fragment.viewModel.playbackClickFileUpdateIndex.emit(index)
        BCLog.d("PlaybackV2Fragment", "playbackClickFileUpdateIndex $index")
    }
    // Runs even when index is -1.
    fragment.viewModel.playbackAlarm.emit(0)
}
