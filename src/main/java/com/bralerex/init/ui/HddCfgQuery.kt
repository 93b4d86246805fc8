/*
 * Fetches the HDD configuration through the fragment's view model, then sends the Result through
 * log and updateProgress and returns the outcome.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_HDD_CFG
import kotlin.jvm.internal.Ref

internal class HddCfgQuery(
    private val fragment: InitFragment,
    private val totalSize: Ref.IntRef,
    private val finishCount: Ref.IntRef
) {
    suspend operator fun invoke(): Result<BC_HDD_CFG?> {
        val result: Result<BC_HDD_CFG?> = fragment.viewModel.remoteGetHddCfg()
            .log(fragment, tag = "remoteGetHddCfg")
        return result.updateProgress(totalSize, finishCount, fragment)
    }
}
