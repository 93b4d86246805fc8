/*
 * Turns the getMdData callback into a coroutine result: resultCallback resumes the stored
 * continuation with true only when msgNum is 0, then logs the outcome.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MdDataCallback(private val continuation: Continuation<Boolean>): ICallbackDelegate {
    override fun resultCallback(obj: Any?, msgNum: Int, extra: Bundle?) {
        // Resumed first, and a Continuation can be resumed only once, so each instance serves one
        // request.
        continuation.resume(msgNum == 0)

        if (msgNum != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "failCallback: getMdData")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "successCallback: getMdData")
        }
    }
}
