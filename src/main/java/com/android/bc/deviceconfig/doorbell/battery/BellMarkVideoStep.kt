/*
 * Builds the video screen for the bell-mark install step: when the navigator calls it with its
 * controller and stack entry, it wraps the named clip's video address in a
 * VideoInstallProcedureViewController tied to the activity lifecycle.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

/**
 * BellMark video step
 * @param activity the host activity
 */
internal class BellMarkVideoStep(private val activity: BatteryDoorbellInstallActivity) :
    (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {
    override fun invoke(
        navViewController: ViewNavigatorController,
        entry: ViewStackEntry,
    ): VideoInstallProcedureViewController {
        // The stack entry is not read, and the view builder gets the same navigator so the
        // controls it builds can move the flow on.
        return VideoInstallProcedureViewController(
            activity,
            activity.viewModel.getVideoUrl("bellqsg_bellmark.mp4"),
            activity.lifecycle,
            viewBuilder = BatteryWayViewProvider(activity, navViewController),
        )
    }
}
