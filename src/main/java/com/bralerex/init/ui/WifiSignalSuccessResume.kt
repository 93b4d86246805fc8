/*
 * Resumes the waiting coroutine with Result.success holding the Wi-Fi signal, which is never null
 * here though the Result type allows null.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_WIFI_SIGNAL
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class WifiSignalSuccessResume(
    private val cont: Continuation<Result<BC_WIFI_SIGNAL?>>,
) : (BC_WIFI_SIGNAL) -> Unit {
    override fun invoke(it: BC_WIFI_SIGNAL) {
        cont.resume(Result.success(it))
    }
}
