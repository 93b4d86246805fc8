package com.bralerex.init.ui

import com.android.bc.jna.BC_HDD_CFG
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the HDD config query with the loaded config. */
class HddCfgSuccess(private val cont: Continuation<Result<BC_HDD_CFG>>) :
    (BC_HDD_CFG) -> Unit {
    override fun invoke(config: BC_HDD_CFG) {
        // Success is wrapped in a Result, matching the type HddCfgFailure resumes with.
        cont.resume(Result.success(config))
    }
}
