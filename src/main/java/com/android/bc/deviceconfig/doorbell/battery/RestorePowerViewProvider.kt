/*
 * Builds the restore-power view through the activity's view factory, with a next action that moves
 * the navigator to the finish step.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.bc.library.view.navigation.ViewNavigatorController

internal class RestorePowerViewProvider(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> VideoInstallProcedureView {
    override fun invoke() = activity.viewFactory.RestorePowerView(
        RestorePowerNextAction(navViewController),
    )
}
