/*
 * Fetches device upgrade info through the view model, logs it under the tag getVersionInfo and
 * returns the Result that updateProgress yields.
 */
package com.bralerex.init.ui

import kotlin.jvm.internal.Ref

internal class VersionInfoQuery(
    private val fragment: InitFragment,
    private val totalSize: Ref.IntRef,
    private val finishCount: Ref.IntRef
) {
    suspend operator fun invoke(): Result<InitDeviceViewModel.QueryUpgradeResult?> {
        val result = fragment.viewModel.getDeviceUpgradeInfo()
            .log(fragment, tag = "getVersionInfo")
        return result.updateProgress(totalSize, finishCount, fragment)
    }
}
