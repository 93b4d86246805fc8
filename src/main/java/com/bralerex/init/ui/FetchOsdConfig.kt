/*
 * Calls remoteSetOSDConfig(0) on the fragment's view model and passes the result through log. A
 * success is then counted toward the shared loading progress, and the Result is returned
 * unchanged.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_OSD_CFG
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchOsdConfig(
    fragment: InitFragment,
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef
): Result<BC_OSD_CFG> = fragment.run {
    viewModel.remoteSetOSDConfig(0)
        .log("remoteSetOSDConfig")
        .updateProgress(totalSize, finishCount, fragment)
}
