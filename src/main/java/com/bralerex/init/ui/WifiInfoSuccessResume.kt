/*
 * Resumes the waiting coroutine with Result.success holding the non-null Wi-Fi config it received.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_WIFI_CFG
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class WifiInfoSuccessResume(
    private val cont: Continuation<Result<BC_WIFI_CFG?>>,
) : (BC_WIFI_CFG) -> Unit {
    override fun invoke(it: BC_WIFI_CFG) {
        cont.resume(Result.success(it))
    }
}
