/*
 * Forwards an invocation to the activity's delete dialog.
 */
package com.android.bc.player.playerv2

internal class DeleteDialogAction(private val activity: PlayerV2Activity) {

    operator fun invoke() {
        activity.showDeleteDialog()
    }
}
