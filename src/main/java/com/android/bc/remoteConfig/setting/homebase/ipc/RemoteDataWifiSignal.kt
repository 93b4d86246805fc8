/*
 * Invoking an instance suspends on the view model's getWifiSignal and returns its Boolean outcome.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

/**
 * 获取Wi-Fi信号内容的数据
 */
internal class RemoteDataWifiSignal(
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) {
    suspend operator fun invoke(): Boolean = viewModel.getWifiSignal()
}
