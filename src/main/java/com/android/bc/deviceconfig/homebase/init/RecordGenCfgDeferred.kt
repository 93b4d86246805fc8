/*
 * Requests the general recording configuration through suspendTaskWithRetry, logs the resulting
 * Result, then passes it to updateProgress with the caller's counters.
 */
package com.android.bc.deviceconfig.homebase.init

import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import kotlin.jvm.internal.Ref

internal suspend fun InitByHomeBaseFragment.recordGenCfgDeferred(
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef,
): Result<BC_RECORD_GENERAL_CFG> =
    suspendTaskWithRetry({ fetchRecordGenCfg() }, "remoteGetBatteryMode")
        .log("remoteGetBatteryMode")
        .updateProgress(totalSize, finishCount, this)
