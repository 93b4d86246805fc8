/*
 * Click handler for choosing the wired install path; it clears the battery flag first, then opens
 * the step for choosing the existing doorbell system.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class WireWayAction(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.isBatteryWay = false
        navViewController.navigateTo("ChooseExistsDoorbellSystem")
    }
}
