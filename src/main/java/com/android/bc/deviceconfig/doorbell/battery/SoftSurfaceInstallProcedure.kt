/*
 * Creates the video step for mounting on a soft surface. It plays the wall anchor clip named in
 * the view model, and its Next action branches on the chosen power method. It mirrors the
 * tough-surface step apart from the view it builds.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class SoftSurfaceInstallProcedure(private val activity: BatteryDoorbellInstallActivity)
: (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {

    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry) =
            VideoInstallProcedureViewController(
                    activity,
                    videoUrl = activity.viewModel.getVideoUrl(activity.viewModel.wallAnchorVideoUrl),
                    lifecycle = activity.lifecycle,
                    viewBuilder = {
                        activity.viewFactory.SoftSurfaceInstallView(onNext = {
                            navViewController.navigateTo(
                                    if (activity.viewModel.isBatteryWay) {
                                        "InstallInMountingPlate"
                                    } else {
                                        "ConnectWire"
                                    })
                        })
                    }
            )

}
