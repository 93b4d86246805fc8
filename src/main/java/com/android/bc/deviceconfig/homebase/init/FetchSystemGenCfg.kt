/*
 * Fetches the device's general system config with retries, logs the outcome under one tag and, on
 * success, counts it toward the shared init progress.
 */
package com.android.bc.deviceconfig.homebase.init

import com.android.bc.jna.BC_SYS_GENERAL_CFG
import kotlin.jvm.internal.Ref

suspend fun InitByHomeBaseFragment.fetchSystemGenCfg(totalSize: Ref.IntRef, finishCount: Ref.IntRef): Result<BC_SYS_GENERAL_CFG> {
    return suspendTaskWithRetry(
        { fetchSystemGenCfg() },
        "remoteGetSystemGenCfg"
    ).log("remoteGetSystemGenCfg").updateProgress(totalSize, finishCount, this)

}
