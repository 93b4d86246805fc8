/*
 * Builds the controller for the AC power tips step. It is a video procedure controller that plays
 * the URL the view model resolves for the AC power tips clip, is tied to the activity lifecycle,
 * and gets its content from a WiredInstallInstructionsView.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

class InitNavigatorAcPowerTipsLambda(private val activity: BatteryDoorbellInstallActivity) : Function2<ViewNavigatorController, ViewStackEntry, VideoInstallProcedureViewController> {
    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry): VideoInstallProcedureViewController {
        // Each call makes a new builder, holding this call's navigator.
        val animatedContentLayoutLambda = WiredInstallInstructionsView(activity, navViewController)
        return VideoInstallProcedureViewController(
                activity,
                activity.viewModel.getVideoUrl("bellqsg_acpower_tips.mp4"),
                activity.lifecycle,
                viewBuilder = animatedContentLayoutLambda,
        )
    }
}
