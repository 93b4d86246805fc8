/*
 * Obtains the recording schedule configuration as a Result, logs it under the same label used for
 * the task, then reports progress.
 */
package com.android.bc.deviceconfig.homebase.init

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import kotlin.jvm.internal.Ref

internal suspend fun InitByHomeBaseFragment.recordScheduleConfigResultDeferred(
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef,
): Result<BC_RECORD_SCHEDULE_CFG> {
    // The counters are Ref.IntRef boxes, so changes updateProgress makes to them stay visible to
    // the caller.
    return suspendTaskWithRetry(
        { fetchRecordScheduleConfig() },
        "remoteGetRecordScheduleConfig"
    )
        .log("remoteGetRecordScheduleConfig")
        .updateProgress(totalSize, finishCount, this)
}
