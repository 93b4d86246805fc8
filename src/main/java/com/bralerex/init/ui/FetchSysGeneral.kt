/*
 * Requests the general system config from the view model and passes it through log. A success
 * bumps finishCount, so progress is finishCount / totalSize; for example, 3 of 5 gives 0.6.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_SYS_GENERAL_CFG
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchSysGeneral(
    fragment: InitFragment,
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef
): Result<BC_SYS_GENERAL_CFG> = fragment.run {
    viewModel.remoteGetSysGeneral()
        .log("remoteGetSysGeneral")
        .updateProgress(totalSize, finishCount, fragment)
}
