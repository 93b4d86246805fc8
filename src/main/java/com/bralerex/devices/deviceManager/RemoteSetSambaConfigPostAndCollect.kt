package com.bralerex.devices.deviceManager

import com.bralerex.devices.deviceCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Commits a copy of the request and reports the first result on the main thread.
suspend fun remoteSetSambaConfigPostAndCollect(
    request: SDKRequest,
    commitRequest: (Any) -> Unit,
    sendRequest: () -> Int,
    onFailure: (Exception) -> Unit,
    onSuccess: () -> Unit
) = commitAndResultFirstData(
    request.copy(),
    commitRequest,
    sendRequest
) { result ->
    deviceCoroutineScope.launch(Dispatchers.Main) {
        // This runs in a coroutine on the main thread, so onFailure or onSuccess may run after the
        // result lambda has returned.
        when (result) {
            is SDKResult.Failure -> onFailure(result.exception)
            is SDKResult.Success -> onSuccess()
        }
    }
}
