/*
 * Publishes an index on the view model's smooth-scroll index flow.
 */
package com.android.bc.player.playerv2.console.playback

suspend fun emitSmoothIndex(fragment: PlaybackV2Fragment, index: Int) {
    fragment.viewModel.playbackListSmoothIndex.emit(index)
}
