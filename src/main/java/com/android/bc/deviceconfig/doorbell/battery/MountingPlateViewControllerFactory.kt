/*
 * Creates the controller for the mounting-plate step, pairing its video with a view whose next
 * action branches on the chosen install path.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class MountingPlateViewControllerFactory(
    private val activity: BatteryDoorbellInstallActivity,
) : (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {
    override fun invoke(
        navViewController: ViewNavigatorController,
        it: ViewStackEntry,
    ): VideoInstallProcedureViewController {
        // Unlike the other steps, the video name comes from the view model's pushDoorbellVideoUrl
        // rather than a fixed file name, and no onAttach hook is passed.
        return VideoInstallProcedureViewController(
            activity,
            activity.viewModel.getVideoUrl(activity.viewModel.pushDoorbellVideoUrl),
            activity.lifecycle,
            viewBuilder = MountingPlateViewProvider(activity, navViewController),
        )
    }
}
