/*
 * Builds the video screen that tests whether the old doorbell still works: it wraps the named
 * clip's video address in a VideoInstallProcedureViewController bound to the activity lifecycle.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

/**
 * Check if old doorbell system works step
 * @param activity the host activity
 */
internal class OldSystemWorkStep(private val activity: BatteryDoorbellInstallActivity) :
    (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {
    override fun invoke(
        navViewController: ViewNavigatorController,
        entry: ViewStackEntry,
    ): VideoInstallProcedureViewController {
        // OldSystemWorkView supplies the answer controls under the video and is given this
        // navigator so its choices can move the flow on; the stack entry is not read.
        return VideoInstallProcedureViewController(
            activity,
            activity.viewModel.getVideoUrl("bellqsg_oldbell_test.mp4"),
            activity.lifecycle,
            viewBuilder = OldSystemWorkView(activity, navViewController),
        )
    }
}
