/*
 * Resumes the waiting coroutine with Result.success holding the received schedule config, which is
 * never null here even though the Result type allows null.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class RecordScheduleConfigSuccessResume(
    private val cont: Continuation<Result<BC_RECORD_SCHEDULE_CFG?>>,
) : (BC_RECORD_SCHEDULE_CFG) -> Unit {
    override fun invoke(it: BC_RECORD_SCHEDULE_CFG) {
        cont.resume(Result.success(it))
    }
}
