/*
 * Builds the controls for the wired install instructions screen, turning each answer into a
 * navigation action on the navigator held here.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.bc.library.view.navigation.ViewNavigatorController

internal class WiredInstallInstructionsView(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> VideoInstallProcedureView {
    override fun invoke(): VideoInstallProcedureView {
        // The works answer goes forward to CloseOldDoorbellPower, while the not-works answer pops
        // back to HowToInstall.
        return activity.viewFactory.WiredInstallInstructionView(
            onWork = CloseOldDoorbellPowerAction(navViewController),
            onNotWork = PopToHowToInstallFromWired(navViewController),
        )
    }
}
