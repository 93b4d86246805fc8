/*
 * Callback for the tough wall choice: it sets isHardWall in the view model, then navigates to
 * ToughSurfaceInstall.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class ToughWallSelected(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> Unit {

    override fun invoke() {
        // The flag is set before navigating, so it already holds when the next route starts.
        activity.viewModel.isHardWall = true
        navViewController.navigateTo("ToughSurfaceInstall")
    }
}
