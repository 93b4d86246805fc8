/*
 * Wraps the SdkApiException in Result.failure and resumes the waiting coroutine with it, so the
 * caller checks the Result and does not catch the exception.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.bralerex.devices.exception.SdkApiException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class SysGeneralFailureResume(
    private val cont: Continuation<Result<BC_SYS_GENERAL_CFG?>>,
) : (SdkApiException) -> Unit {
    override fun invoke(it: SdkApiException) {
        cont.resume(Result.failure(it))
    }
}
