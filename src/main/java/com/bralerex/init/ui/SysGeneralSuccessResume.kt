/*
 * Resumes the suspended caller with Result.success carrying the general system config, and a
 * second resume of the same continuation is not allowed.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_SYS_GENERAL_CFG
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class SysGeneralSuccessResume(
    private val cont: Continuation<Result<BC_SYS_GENERAL_CFG?>>,
) : (BC_SYS_GENERAL_CFG) -> Unit {
    override fun invoke(it: BC_SYS_GENERAL_CFG) {
        cont.resume(Result.success(it))
    }
}
