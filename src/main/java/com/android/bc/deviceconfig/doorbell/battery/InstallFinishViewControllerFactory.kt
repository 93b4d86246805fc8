/*
 * Creates the controller for the finish step, pairing the bell-ringing video with the finish view
 * and a title updater that runs on attach.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewNavigatorScope
import com.bc.library.view.navigation.ViewStackEntry

internal class InstallFinishViewControllerFactory(
    private val activity: BatteryDoorbellInstallActivity,
    private val scope: ViewNavigatorScope,
) : (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {
    override fun invoke(
        navViewController: ViewNavigatorController,
        it: ViewStackEntry,
    ): VideoInstallProcedureViewController {
        // Each call makes a new controller, title updater and view provider; within this class,
        // the navigator scope is used only to give the title updater its context for string
        // lookups.
        return VideoInstallProcedureViewController(
            activity,
            activity.viewModel.getVideoUrl("bellqsg_bellringing.mp4"),
            activity.lifecycle,
            onAttach = InstallFinishTitleUpdater(scope),
            viewBuilder = InstallFinishViewProvider(activity),
        )
    }
}
