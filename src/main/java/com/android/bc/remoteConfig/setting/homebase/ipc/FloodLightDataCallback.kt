/*
 * Turns the getFloodLightData callback into a coroutine result and logs the outcome; nothing in
 * the view model is changed here.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * @description getFloodLightData Callback
 */
internal class FloodLightDataCallback(
    private val continuation: Continuation<Boolean>,
) : ICallbackDelegate {
    override fun resultCallback(data: Any?, resultCode: Int, bundle: Bundle?) {
        // Result code 0 resumes the caller with true; any other code, for example -2, resumes it
        // with false.
        continuation.resume(resultCode == 0)

        if (resultCode != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "failCallback: getFloodLightData")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "successCallback: getFloodLightData")
        }
    }
}
