/*
 * Builds the battery-path view on demand through the activity's view factory, and wires its button
 * to navigate to the wall-material step.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.bc.library.view.navigation.ViewNavigatorController

internal class BatteryWayViewProvider(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> VideoInstallProcedureView {
    override fun invoke() = activity.viewFactory.BatteryWayView(
        ChooseWallMaterialAction(navViewController),
    )
}
