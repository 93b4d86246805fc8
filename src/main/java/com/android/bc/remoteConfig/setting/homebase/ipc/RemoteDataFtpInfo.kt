/*
 * Invoking an instance suspends on the view model's getFTPInfo and returns its result.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

/**
 * 获取FTP相关信息内容的数据
 */
internal class RemoteDataFtpInfo(
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) {
    suspend operator fun invoke() = viewModel.getFTPInfo()
}
