/*
 * Resumes the waiting coroutine with a failed Result holding the SdkApiException, so the error
 * comes back as a value, and the continuation may be resumed only once.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.bralerex.devices.exception.SdkApiException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class RecordScheduleConfigFailureResume(
    private val cont: Continuation<Result<BC_RECORD_SCHEDULE_CFG?>>,
) : (SdkApiException) -> Unit {
    override fun invoke(it: SdkApiException) {
        cont.resume(Result.failure(it))
    }
}
