package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Commits a copy of [request] and reports the first result on the main thread,
 * cast to [BC_SYS_GENERAL_CFG]; a result of another type is reported as [CastDataException].
 */
internal suspend fun fetchSystemConfig(
    request: SDKRequest,
    sendCallback: (Int) -> Unit,
    action: () -> Int,
    onFailure: (Throwable) -> Unit,
    onSuccess: (BC_SYS_GENERAL_CFG) -> Unit
) {
    // This also changes the caller's request, not only the committed copy.
    request.clazz = BC_SYS_GENERAL_CFG::class.java
    commitAndResultFirstData(request.copy(), sendCallback, action) { result: SDKResult ->
        deviceCoroutineScope.launch(Dispatchers.Main) {
            // A Success with null data or data of another type leaves cfg null and is reported as
            // CastDataException.
            val cfg = (result as? SDKResult.Success)?.data as? BC_SYS_GENERAL_CFG
            // Result kinds other than Failure and Success are dropped without any callback.
            when (result) {
                is SDKResult.Failure -> onFailure(result.exception)
                is SDKResult.Success -> if (cfg != null) {
                    onSuccess(cfg)
                } else {
                    onFailure(CastDataException(result.respCode))
                }
                else -> Unit
            }
        }
    }
}
