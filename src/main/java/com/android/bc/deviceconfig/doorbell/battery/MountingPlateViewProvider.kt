/*
 * Builds the mounting-plate view through the activity's view factory, creating a new
 * MountingPlateNextAction bound to the current navigator each time it is invoked.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.bc.library.view.navigation.ViewNavigatorController

internal class MountingPlateViewProvider(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> VideoInstallProcedureView {
    override fun invoke() = activity.viewFactory.InstallInMountingPlateView(
        MountingPlateNextAction(activity, navViewController),
    )
}
