/*
 * Invoking an instance suspends on the view model's getBatteryInfo and returns its Boolean
 * outcome.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

internal class RemoteDataBatteryInfo(
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) {
    suspend operator fun invoke(): Boolean {
        return viewModel.getBatteryInfo()
    }
}
