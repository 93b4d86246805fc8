/*
 * Resumes the suspended caller with Result.failure wrapping the SdkApiException, so the Wi-Fi
 * signal error arrives as a value and the continuation is resumed once.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_WIFI_SIGNAL
import com.bralerex.devices.exception.SdkApiException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class WifiSignalFailureResume(
    private val cont: Continuation<Result<BC_WIFI_SIGNAL?>>,
) : (SdkApiException) -> Unit {
    override fun invoke(it: SdkApiException) {
        cont.resume(Result.failure(it))
    }
}
