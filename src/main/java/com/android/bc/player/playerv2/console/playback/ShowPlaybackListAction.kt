package com.android.bc.player.playerv2.console.playback

private class ShowPlaybackListAction(private val fragment: PlaybackV2Fragment) : () -> Unit {
    override fun invoke() {
        // Used as the list tap action after a successful search, so tapping opens the list.
        fragment.viewModel.playbackListVisible = true
    }
}
