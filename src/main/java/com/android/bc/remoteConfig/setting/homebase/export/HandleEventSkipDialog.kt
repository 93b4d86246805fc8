/*
 * Dialog callback that runs a force-or-skip event's skip action, then closes the dialog.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.bralerex.design.component.dialog.BCDialog

class HandleEventSkipDialog(private val event: HomeBaseVideoExportEvent) : (BCDialog) -> Unit {
    /**
     * Throws ClassCastException for any other event type.
     */
    override fun invoke(dialog: BCDialog) {
        (event as HomeBaseVideoExportEvent.ShowForceOrSkipDialog).onSkip()
        dialog.dismiss()
    }
}
