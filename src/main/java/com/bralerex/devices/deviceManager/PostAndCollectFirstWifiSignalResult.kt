/*
 * Runs the action through commitAndResultFirstData and delivers the first result on the main
 * dispatcher, narrowing a success to a BC_WIFI_SIGNAL before calling onSuccess.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_WIFI_SIGNAL
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun postAndCollectFirstWifiSignalResult(
    request: SDKRequest,
    sendCallback: (Int) -> Unit,
    action: () -> Int,
    onFailure: (Throwable) -> Unit,
    onSuccess: (BC_WIFI_SIGNAL) -> Unit
) {
    // This is set before copying so the copy sent to the commit carries the expected class; it
    // also changes the caller's request object.
    request.clazz = BC_WIFI_SIGNAL::class.java
    commitAndResultFirstData(request.copy(), sendCallback, action) { sdkResult ->
        deviceCoroutineScope.launch(Dispatchers.Main) {
            val clazzResult = (sdkResult as? SDKResult.Success)?.data as? BC_WIFI_SIGNAL
            when (sdkResult) {
                is SDKResult.Failure -> {
                    onFailure(sdkResult.exception)
                }
                is SDKResult.Success -> {
                    if (clazzResult != null) {
                        onSuccess(clazzResult)
                    } else {
                        // A success whose data is missing or of another type becomes a
                        // CastDataException carrying the response code.
                        onFailure(CastDataException(sdkResult.respCode))
                    }
                }
            }
        }
    }
}
