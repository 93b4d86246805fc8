/*
 * Turns the getRecordSchedule callback into a coroutine result: msgNum 0 resumes the continuation
 * with true and any other code with false, and the outcome is then logged.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RecordScheduleCallback(
    private val continuation: Continuation<Boolean>
) : ICallbackDelegate {
    override fun resultCallback(obj: Any?, msgNum: Int, extra: Bundle?) {
        // Each instance may resume its continuation only once.
        continuation.resume(msgNum == 0)

        if (msgNum != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "(getRecordSchedule) ---  failCallback")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "(getRecordSchedule) ---  successCallback")
        }
    }
}
