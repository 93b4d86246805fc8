/*
 * Resumes the suspended caller with Result.failure wrapping the SdkApiException, so the error
 * arrives as a value and is not thrown at the suspension point.
 */
package com.bralerex.init.ui

import com.bralerex.devices.exception.SdkApiException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.android.bc.jna.BC_PHOTO_RECORD_CFG

private class PhotoRecordConfigFailureResume(
    private val cont: Continuation<Result<BC_PHOTO_RECORD_CFG>>,
) : (SdkApiException) -> Unit {
    override fun invoke(it: SdkApiException) {
        cont.resume(Result.failure(it))
    }
}
