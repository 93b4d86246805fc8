/*
 * Dialog callback: dismissing the given dialog also dismisses the trajectory download dialog, so
 * both close together.
 */
package com.android.bc.player.playerv2

import com.android.bc.player.DownloadTrajectoryDialog
import com.bralerex.design.component.dialog.BCDialog

internal class PermissionDialogDismisser(
    private val downloadTrajectoryDialog: DownloadTrajectoryDialog,
) : (BCDialog) -> Unit {
    override fun invoke(iDialog: BCDialog) {
        iDialog.dismiss()
        downloadTrajectoryDialog.dismiss()
    }
}
