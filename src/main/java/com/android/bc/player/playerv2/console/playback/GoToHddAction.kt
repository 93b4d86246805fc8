/*
 * Button action that sets the view model's needKeepConsole flag, then opens the HDD screen.
 */
package com.android.bc.player.playerv2.console.playback

internal class GoToHddAction(private val fragment: PlaybackV2Fragment) : () -> Unit {
    override fun invoke() {
        // Set before navigation so the flag is already true when goToHddFragment runs.
        fragment.viewModel.needKeepConsole = true
        fragment.goToHddFragment()
    }
}
