package com.bralerex.devices.deviceManager

import com.bralerex.devices.deviceCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Commits a copy of [request] and passes its first result to [onResult] on the main thread.
 */
inline fun postAndCollectFirstResult(
    sdkRequest: SDKRequest,
    noinline sendCallback: ((Int) -> Unit)? = null,
    noinline command: () -> Int,
    crossinline callback: (SDKResult) -> Unit
) {
    deviceCoroutineScope.launch {
        // Commits a copy, so the caller's request object is not the one passed on.
        commitAndResultFirstData(sdkRequest.copy(), sendCallback, command) { result ->
            deviceCoroutineScope.launch(Dispatchers.Main) {
                // Posted to Main, so onResult can touch the UI.
                callback(result)
            }
        }
    }
}
