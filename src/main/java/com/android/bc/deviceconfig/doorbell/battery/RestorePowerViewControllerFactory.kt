/*
 * Creates the controller for the restore-power step, which MountingPlateNextAction opens for wired
 * installs.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class RestorePowerViewControllerFactory(
    private val activity: BatteryDoorbellInstallActivity,
) : (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {
    override fun invoke(
        navViewController: ViewNavigatorController,
        it: ViewStackEntry,
    ): VideoInstallProcedureViewController {
        // Pairs the fixed power-on video with the restore-power view; unlike the finish step, no
        // onAttach hook is passed, so no title update runs on attach.
        return VideoInstallProcedureViewController(
            activity,
            activity.viewModel.getVideoUrl("bellqsg_power_on.mp4"),
            activity.lifecycle,
            viewBuilder = RestorePowerViewProvider(activity, navViewController),
        )
    }
}
