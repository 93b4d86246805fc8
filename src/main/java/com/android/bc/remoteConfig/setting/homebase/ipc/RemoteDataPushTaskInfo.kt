/*
 * Invoking an instance suspends on the view model's getPushTaskInfo and returns its Boolean
 * outcome.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

/**
 * Push相关信息的获取配置
 */
internal class RemoteDataPushTaskInfo(
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) {
    suspend operator fun invoke(): Boolean = viewModel.getPushTaskInfo()
}
