/*
 * Click handler for choosing the battery install path: it records the choice on the shared view
 * model, then navigates to the preview step.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class BatteryWayAction(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> Unit {
    override fun invoke() {
        // Set before navigating, because MountingPlateNextAction and InstallFinishPrimaryAction
        // later read this flag.
        activity.viewModel.isBatteryWay = true
        navViewController.navigateTo("PreviewToInstall")
    }
}
