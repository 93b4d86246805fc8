package com.bralerex.init.ui

import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the photo record config query with the loaded config. */
class PhotoRecordConfigSuccess(private val cont: Continuation<Result<BC_PHOTO_RECORD_CFG>>) :
    (BC_PHOTO_RECORD_CFG) -> Unit {
    override fun invoke(config: BC_PHOTO_RECORD_CFG) {
        // The config is wrapped in a Result, so the awaiting caller checks success before using
        // it.
        cont.resume(Result.success(config))
    }
}
