/*
 * Calls remoteGetRfAlarmConfig() with no argument, unlike the fetches that pass 0. The result goes
 * through log, and a success counts toward the loading progress before being returned.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_RF_ALARM_CFG
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchRfAlarmConfig(
    fragment: InitFragment,
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef
): Result<BC_RF_ALARM_CFG> = fragment.run {
    viewModel.remoteGetRfAlarmConfig()
        .log("remoteGetRfAlarmConfig")
        .updateProgress(totalSize, finishCount, fragment)
}
