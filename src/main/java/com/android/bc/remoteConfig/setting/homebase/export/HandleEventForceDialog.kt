package com.android.bc.remoteConfig.setting.homebase.export

import com.bralerex.design.component.dialog.BCDialog

/**
 * Runs the event's force action and closes the dialog.
 */
class HandleEventForceDialog(private val event: HomeBaseVideoExportEvent) : (BCDialog) -> Unit {
    /**
     * Throws ClassCastException unless event is ShowForceOrSkipDialog; onForce runs before the
     * dismiss.
     */
    override fun invoke(dialog: BCDialog) {
        (event as HomeBaseVideoExportEvent.ShowForceOrSkipDialog).onForce()
        dialog.dismiss()
    }
}
