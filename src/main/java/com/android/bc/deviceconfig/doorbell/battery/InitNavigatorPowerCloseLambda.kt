/*
 * Builds the controller for the power close step. It is a video procedure controller that plays
 * the power close clip under the activity lifecycle, and its content is a
 * CloseOldDoorbellPowerView.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

class InitNavigatorPowerCloseLambda(private val activity: BatteryDoorbellInstallActivity) : Function2<ViewNavigatorController, ViewStackEntry, VideoInstallProcedureViewController> {
    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry): VideoInstallProcedureViewController {
        // This only wraps view creation, so the view is made when the builder is invoked, not
        // here.
        val animatedContentLayoutLambda = {
            activity.viewFactory.CloseOldDoorbellPowerView {
                // When fired, the callback sends this same navigator to RemoveExistsDoorbell.
                navViewController.navigateTo("RemoveExistsDoorbell")
            }
        }
        return VideoInstallProcedureViewController(
                activity,
                activity.viewModel.getVideoUrl("bellqsg_power_close.mp4"),
                activity.lifecycle,
                viewBuilder = animatedContentLayoutLambda,
        )
    }
}
