/*
 * Requests the RF alarm configuration through suspendTaskWithRetry, logs the resulting Result,
 * then passes it to updateProgress with the caller's counters.
 */
package com.android.bc.deviceconfig.homebase.init

import com.android.bc.jna.BC_RF_ALARM_CFG
import kotlin.jvm.internal.Ref

internal suspend fun InitByHomeBaseFragment.rfAlarmDeferred(
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef,
): Result<BC_RF_ALARM_CFG> =
    suspendTaskWithRetry({ fetchRfAlarmConfig() }, "remoteGetBatteryMode")
        .log("remoteGetBatteryMode")
        .updateProgress(totalSize, finishCount, this)
