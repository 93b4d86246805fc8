/*
 * Fetches the DST configuration through the fragment's view model, logs the Result under a fixed
 * tag and returns what updateProgress yields.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_DST_CFG
import kotlin.jvm.internal.Ref

internal class DstCfgQuery(
    private val fragment: InitFragment,
    private val totalSize: Ref.IntRef,
    private val finishCount: Ref.IntRef
) {
    suspend operator fun invoke(): Result<BC_DST_CFG?> {
        val result = fragment.viewModel.remoteGetDstCfg()
            .log(fragment, tag = "remoteGetDstCfg")
        return result.updateProgress(totalSize, finishCount, fragment)
    }
}
