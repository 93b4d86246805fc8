/*
 * Primary button on the finish step: during initial setup it opens the chime connection screen,
 * and otherwise it just closes the install activity.
 */
package com.android.bc.deviceconfig.doorbell.battery

internal class InstallFinishPrimaryAction(
    private val activity: BatteryDoorbellInstallActivity,
) : () -> Unit {
    override fun invoke() {
        if (activity.viewModel.isFromInit) {
            BatteryDoorbellChimeConnectionActivity.start(
                activity,
                activity.viewModel.deviceUUID,
                activity.viewModel.channelIndex,
                if (activity.viewModel.isBatteryWay) {
                    BatteryDoorbellChimeConnectionActivity.From.InitBattery
                } else {
                    BatteryDoorbellChimeConnectionActivity.From.InitWire
                },
            )
        } else {
            activity.finish()
        }
    }
}
