/*
 * Runs the action through commitAndResultFirstData with a copy of the request and reports its
 * first result as either a failure or a success without a payload.
 */
package com.bralerex.devices.deviceManager

import com.bralerex.devices.deviceCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun postAndCollectFirstHddInitResult(
    request: SDKRequest,
    sendCallback: (Int) -> Unit,
    action: () -> Int,
    onFailure: (Throwable) -> Unit,
    onSuccess: () -> Unit
) {
    commitAndResultFirstData(request.copy(), sendCallback, action) { sdkResult ->
        deviceCoroutineScope.launch(Dispatchers.Main) {
            when (sdkResult) {
                is SDKResult.Failure -> {
                    onFailure(sdkResult.exception)
                }
                is SDKResult.Success -> {
                    onSuccess()
                }
            }
        }
    }
}
