/*
 * File-list tap action that makes the playback list visible through the view model.
 */
package com.android.bc.player.playerv2.console.playback

internal class ShowPlaybackListAction(private val fragment: PlaybackV2Fragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setPlaybackListVisible(true)
    }
}
