package com.bralerex.init.ui

import com.android.bc.jna.BC_LOCAL_CFG
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the local config query with the loaded config. */
class LocalConfigSuccess(private val cont: Continuation<Result<BC_LOCAL_CFG>>) :
    (BC_LOCAL_CFG) -> Unit {
    override fun invoke(config: BC_LOCAL_CFG) {
        // The config is wrapped in a Result, the same type LocalConfigFailure resumes with.
        cont.resume(Result.success(config))
    }
}
