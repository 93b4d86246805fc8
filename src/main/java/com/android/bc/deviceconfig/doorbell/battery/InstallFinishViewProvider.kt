/*
 * Builds the finish view with its primary and secondary button actions, plus isFromInit read from
 * the view model at the moment the view is built.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.VideoInstallProcedureView

internal class InstallFinishViewProvider(
    private val activity: BatteryDoorbellInstallActivity,
) : () -> VideoInstallProcedureView {
    override fun invoke() = activity.viewFactory.InstallFinishView(
        InstallFinishPrimaryAction(activity),
        InstallFinishSecondaryAction(activity),
        activity.viewModel.isFromInit,
    )
}
