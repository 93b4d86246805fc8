/*
 * Wraps remoteGetWifiInfo, passing 20000L where the sibling fetches pass 0 or nothing. The Result
 * then goes through log and progress counting, and is returned unchanged.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_WIFI_CFG
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Fetch wifi config
 */
internal suspend fun CoroutineScope.fetchWifiConfig(
    fragment: InitFragment,
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef
): Result<BC_WIFI_CFG> = fragment.run {
    viewModel.remoteGetWifiInfo(20000L)
        .log("remoteGetWifiInfo")
        .updateProgress(totalSize, finishCount, fragment)
}
