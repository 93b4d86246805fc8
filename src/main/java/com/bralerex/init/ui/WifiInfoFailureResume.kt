/*
 * Passes the SdkApiException back to the waiting coroutine as Result.failure, so the caller sees
 * the Wi-Fi config failure as a value and not a throw.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_WIFI_CFG
import com.bralerex.devices.exception.SdkApiException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class WifiInfoFailureResume(
    private val cont: Continuation<Result<BC_WIFI_CFG?>>,
) : (SdkApiException) -> Unit {
    override fun invoke(it: SdkApiException) {
        cont.resume(Result.failure(it))
    }
}
