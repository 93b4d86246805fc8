/*
 * Secondary button on the finish step; it opens the remove-doorbell tips screen for the same
 * device UUID and channel index.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.RemoveDoorbellTipsActivity

internal class InstallFinishSecondaryAction(
    private val activity: BatteryDoorbellInstallActivity,
) : () -> Unit {
    override fun invoke() {
        RemoveDoorbellTipsActivity.start(activity, activity.viewModel.deviceUUID, activity.viewModel.channelIndex)
    }
}
