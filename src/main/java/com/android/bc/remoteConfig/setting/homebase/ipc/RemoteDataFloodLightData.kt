/*
 * Invoking an instance suspends on the view model's getFloodLightData and returns its result.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

/**
 * 获取照明灯相关内容的数据
 */
internal class RemoteDataFloodLightData(
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) {
    suspend operator fun invoke() = viewModel.getFloodLightData()
}
