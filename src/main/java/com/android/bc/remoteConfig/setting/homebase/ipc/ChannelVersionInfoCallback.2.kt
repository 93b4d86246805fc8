/*
 * Turns a getChannelVersionInfo result into a coroutine result and logs it. The caller resumes
 * with true only for result code 0, and only on success does the view model then check the top
 * card for an update.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * @description Callback - getChannelVersionInfo
 */
internal class ChannelVersionInfoCallback(
    private val continuation: Continuation<Boolean>,
    private val viewModel: DeviceWithHomeBaseSettingsViewModel,
) : ICallbackDelegate {
    override fun resultCallback(data: Any?, resultCode: Int, bundle: Bundle?) {
        continuation.resume(resultCode == 0)

        if (resultCode != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "(failCallback) --- getChannelVersionInfo")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "(successCallback) --- getChannelVersionInfo")
            // This runs after the waiting caller has already been resumed.
            viewModel.checkTopCardUpdate()
        }
    }
}
