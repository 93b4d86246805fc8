/*
 * Next button on the mounting-plate step; the install path chosen earlier decides which step
 * follows.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.os.Bundle
import com.bc.library.view.navigation.ViewNavigatorController

internal class MountingPlateNextAction(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> Unit {
    override fun invoke() {
        // Battery installs skip the RestorePower step and go straight to the finish step, passing
        // is_skip false so the installed title is shown.
        if (activity.viewModel.isBatteryWay) {
            navViewController.navigateTo("InstallFinish", Bundle().apply { putBoolean("is_skip", false) })
        } else {
            navViewController.navigateTo("RestorePower")
        }
    }
}
