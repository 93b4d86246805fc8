/*
 * Creates the video step for taking down the old bell, pairing the old-bell removal clip with the
 * activity's lifecycle and a view builder.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class OldBellTakeInstallProcedure(private val activity: BatteryDoorbellInstallActivity)
: (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {

    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry) =
            VideoInstallProcedureViewController(
                    activity,
                    videoUrl = activity.viewModel.getVideoUrl("bellqsg_oldbell_take.mp4"),
                    lifecycle = activity.lifecycle,
                    viewBuilder = OldBellTakeInstallView(activity, navViewController)
            )

}
