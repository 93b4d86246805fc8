/*
 * Turns one subscription callback into a Boolean coroutine result and logs success or failure.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle

import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SoundOpenCallback(
    private val continuation: Continuation<Boolean>
) : ICallbackDelegate {
    override fun resultCallback(o: Any?, command: Int, e: Bundle?) {
        // Command 0 resumes with true and anything else with false; a second callback on the same
        // instance would throw on resume.
        continuation.resume(command == 0)
        if (command != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "(failCallback) --- getSoundOpenData")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "(successCallback) --- getSoundOpenData")
        }
    }
}
