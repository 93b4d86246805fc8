/*
 * Turns the callback-style getAudioTaskInfo result into a coroutine result and logs whether the
 * call succeeded.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * @description getAudioTaskInfo Callback
 */
internal class AudioTaskInfoCallback(
    private val continuation: Continuation<Boolean>
) : ICallbackDelegate {
    override fun resultCallback(data: Any?, resultCode: Int, bundle: Bundle?) {
        // The caller resumes with true only for result code 0; any other code, such as -1, resumes
        // it with false. Resuming happens before logging.
        continuation.resume(resultCode == 0)

        if (resultCode != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "failCallback: getAudioTaskInfo")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "successCallback: getAudioTaskInfo")
        }
    }
}
