/*
 * Fetches the battery mode through the fragment's view model, logs the Result under a fixed tag,
 * then returns whatever updateProgress yields with the counters.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_BATTERY_MODE
import kotlin.jvm.internal.Ref

internal class BatteryModeQuery(
    private val fragment: InitFragment,
    private val totalSize: Ref.IntRef,
    private val finishCount: Ref.IntRef
) {
    suspend operator fun invoke(): Result<BC_BATTERY_MODE?> {
        val result = fragment.viewModel.remoteGetBatteryMode()
            .log(fragment, tag = "remoteGetBatteryMode")
        return result.updateProgress(totalSize, finishCount, fragment)
    }
}
