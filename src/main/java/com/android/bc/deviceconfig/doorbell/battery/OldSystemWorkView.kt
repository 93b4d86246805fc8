/*
 * Builds the controls for the old-system check screen, turning each answer into a navigation
 * action on the navigator held here.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.bc.library.view.navigation.ViewNavigatorController

internal class OldSystemWorkView(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> VideoInstallProcedureView {

    override fun invoke(): VideoInstallProcedureView {
        // If the old system works, the flow goes forward to WireInstallInstructions; if not, it
        // returns to the HowToInstall entry.
        return activity.viewFactory.ConfirmIfOldSystemWorkView(
            onWork = WireInstallInstructionsAction(navViewController),
            onNotWork = PopToHowToInstallFromOldSystem(navViewController),
        )
    }
}
