/*
 * Creates the video step for mounting on a tough surface. It plays the same wall anchor clip as
 * the soft-surface step, and its Next action branches on the chosen power method. Only the view
 * built differs between the two steps.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class ToughSurfaceInstallProcedure(private val activity: BatteryDoorbellInstallActivity)
: (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {

    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry) =
            VideoInstallProcedureViewController(
                    activity,
                    videoUrl = activity.viewModel.getVideoUrl(activity.viewModel.wallAnchorVideoUrl),
                    lifecycle = activity.lifecycle,
                    viewBuilder = {
                        activity.viewFactory.ToughSurfaceInstallView(onNext = {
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
