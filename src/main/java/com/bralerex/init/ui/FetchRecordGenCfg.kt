/*
 * Fetches the general record config from the fragment's view model, chaining log and
 * updateProgress on the Result.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import kotlin.jvm.internal.Ref

suspend fun fetchRecordGenCfg(
    fragment: InitFragment,
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef,
): Result<BC_RECORD_GENERAL_CFG> {
    // The log tag matches the name of the view-model call.
    return fragment.viewModel.remoteGetRecordGenCfg()
        .log(fragment, "remoteGetRecordGenCfg")
        .updateProgress(totalSize, finishCount, fragment)
}
