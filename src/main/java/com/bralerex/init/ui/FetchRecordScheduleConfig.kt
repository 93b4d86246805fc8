/*
 * Calls remoteGetRecordScheduleConfig(0) on the fragment's view model and passes the result
 * through log. On success, updateProgress adds one to finishCount and redraws the progress bar;
 * the Result comes back unchanged.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchRecordScheduleConfig(
    fragment: InitFragment,
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef
): Result<BC_RECORD_SCHEDULE_CFG> = fragment.run {
    viewModel.remoteGetRecordScheduleConfig(0)
        .log("remoteGetRecordScheduleConfig")
        .updateProgress(totalSize, finishCount, fragment)
}
