/*
 * Callback for the soft wall choice: it clears isHardWall in the view model, then navigates to
 * SoftSurfaceInstall.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class SoftWallSelected(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> Unit {

    override fun invoke() {
        // The flag is set before navigating, so it already holds when the next route starts.
        activity.viewModel.isHardWall = false
        navViewController.navigateTo("SoftSurfaceInstall")
    }
}
