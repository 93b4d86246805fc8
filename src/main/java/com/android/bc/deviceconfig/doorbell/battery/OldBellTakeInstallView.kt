package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.bc.library.view.navigation.ViewNavigatorController

internal class OldBellTakeInstallView(
    private val activity: BatteryDoorbellInstallActivity,
    private val navViewController: ViewNavigatorController,
) : () -> VideoInstallProcedureView {
    /**
     * Once the old bell is taken down, the flow goes on to the preview of the new doorbell.
     */
    override fun invoke() = activity.viewFactory.RemoveExistsDoorbellView(
        PreviewToInstallAction(navViewController),
    )
}
