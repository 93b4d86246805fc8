/*
 * Dialog button handler that does what GoToHddAction does, but also dismisses the dialog first.
 */
package com.android.bc.player.playerv2.console.playback

import com.bralerex.design.component.dialog.BCDialog

internal class HelpDialogAction(private val fragment: PlaybackV2Fragment) : (BCDialog) -> Unit {
    override fun invoke(dialog: BCDialog) {
        // The flag is set before dismissing and navigating, so it is already true when either step
        // runs.
        fragment.viewModel.needKeepConsole = true
        dialog.dismiss()
        fragment.goToHddFragment()
    }
}
