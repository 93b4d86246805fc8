/*
 * Fetches the local config through the fragment's view model and returns the resulting Result.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_LOCAL_CFG
import kotlin.jvm.internal.Ref

suspend fun fetchLocalConfig(
    fragment: InitFragment,
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef,
): Result<BC_LOCAL_CFG> {
    // The Result is passed through log and then updateProgress before it is returned.
    return fragment.viewModel.remoteGetLocalConfig()
        .log(fragment, "remoteGetLocalConfig")
        .updateProgress(totalSize, finishCount, fragment)
}
