/*
 * Dialog button handler that only dismisses the dialog it is given.
 */
package com.android.bc.player.playerv2.console.playback

import com.bralerex.design.component.dialog.BCDialog

internal object DismissDialogAction : (BCDialog) -> Unit {
    override fun invoke(dialog: BCDialog) {
        dialog.dismiss()
    }
}
