package com.bralerex.init.ui

import com.android.bc.jna.BC_DST_CFG
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the DST config query with the loaded config. */
class DstCfgSuccess(private val cont: Continuation<Result<BC_DST_CFG>>) :
    (BC_DST_CFG) -> Unit {
    override fun invoke(config: BC_DST_CFG) {
        // The caller receives a Result, so success and failure share one resume path.
        cont.resume(Result.success(config))
    }
}
