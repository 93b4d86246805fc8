/*
 * Fetches device upgrade info with retries and logs it; on success it updates the device image on
 * the main dispatcher, then advances the shared progress.
 */
package com.android.bc.deviceconfig.homebase.init

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InitByHomeBaseFragment.fetchVersionInfo(
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef,
) = suspendTaskWithRetry(
    { viewModel.getDeviceUpgradeInfo() },
    "remoteGetChannelVersionInfo"
).log("remoteGetChannelVersionInfo").also {
    if (it.isSuccess) {
        // The fetch may run off the main thread, so setDeviceImage is switched onto
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            setDeviceImage()
        }
    }
}.updateProgress(totalSize, finishCount, this)
