/*
 * Commits a copy of the request and runs the caller's action. The first result is handed to
 * callback unchanged, from a coroutine launched on the main dispatcher.
 */
package com.bralerex.devices.deviceManager

import com.bralerex.devices.deviceCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun commitRemoteSetDstCfg(request: SDKRequest,
                                           sendCallback: DeviceSDKCallback,
                                           action: () -> Int,
                                           callback: (SDKResult) -> Unit) {
    commitAndResultFirstData(
        request.copy(),
        sendCallback,
        action
    ) { result ->
        deviceCoroutineScope.launch(Dispatchers.Main) {
            callback.invoke(result)
        }
    }
}
