/*
 * Handles a failed upgrade info request by logging it and resuming the waiting query with the
 * exception.
 */
package com.bralerex.init.ui

import com.bc.library.BCLog
import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CancellableContinuation

/** The failure callback of the upgrade info query in [InitDeviceViewModel]. */
class UpgradeInfoFailure(
    private val con: CancellableContinuation<Result<InitDeviceViewModel.QueryUpgradeResult>>
) : (AndroidScope, Throwable) -> Unit {

    override fun invoke(scope: AndroidScope, exception: Throwable) {
        BCLog.e("InitDeviceViewModel", "getDeviceUpdateInfo, fail")
        // The outer success keeps the await from throwing, and the inner failure carries the
        // exception as a value.
        con.resumeWith(Result.success(Result.failure(exception)))
    }
}
