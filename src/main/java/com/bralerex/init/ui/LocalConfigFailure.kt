/*
 * Turns an SDK error callback into the resumption of the waiting local config query.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_LOCAL_CFG
import com.bralerex.devices.exception.SdkApiException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the local config query with the error. */
class LocalConfigFailure(private val cont: Continuation<Result<BC_LOCAL_CFG>>) :
    (SdkApiException) -> Unit {
    override fun invoke(error: SdkApiException) {
        // The caller gets the error as a failed Result value, not as a thrown exception.
        cont.resume(Result.failure(error))
    }
}
