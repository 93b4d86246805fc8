/*
 * Creates the video step that shows how to connect the wire. It picks the clip from the bracket
 * choice stored in the view model, and its view leads on to mounting-plate installation.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class ConnectWireInstallProcedure(private val activity: BatteryDoorbellInstallActivity)
: (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {

    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry) =
            VideoInstallProcedureViewController(
                    activity,
                    videoUrl = activity.viewModel.getVideoUrl(if (activity.viewModel.isUseWedgeBracket) {
                        "bellqsg_yline_angle15°.mp4"
                    } else {
                        "bellqsg_yline.mp4"
                    }),
                    lifecycle = activity.lifecycle,
                    viewBuilder = {
                        activity.viewFactory.ConnectWireView(onNext = {
                            navViewController.navigateTo("InstallInMountingPlate")
                        })
                    }
            )

}
