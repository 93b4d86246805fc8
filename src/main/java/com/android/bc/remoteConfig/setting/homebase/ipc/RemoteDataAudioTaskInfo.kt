/*
 * Invoking an instance suspends on the view model's getAudioTaskInfo and returns its result.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

/**
 * 获取音频任务相关内容的数据
 */
internal class RemoteDataAudioTaskInfo(
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) {
    suspend operator fun invoke() = viewModel.getAudioTaskInfo()
}
