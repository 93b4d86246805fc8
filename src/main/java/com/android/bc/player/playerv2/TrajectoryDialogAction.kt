/*
 * Forwards an invocation to the activity's trajectory dialog.
 */
package com.android.bc.player.playerv2

internal class TrajectoryDialogAction(
    private val activity: PlayerV2Activity
) {

    operator fun invoke() {
        activity.showTrajectoryDialog()
    }
}
