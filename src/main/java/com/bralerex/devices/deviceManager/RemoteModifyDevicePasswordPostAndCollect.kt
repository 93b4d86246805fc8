/*
 * Runs commitAndResultFirstData on a copy of request, passing sendCallback and action through. It
 * then delivers the result to callback on the main dispatcher.
 */
package com.bralerex.devices.deviceManager

import com.bralerex.devices.deviceCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BCSDK_RemoteForceUserPassword 强制修改密码
 */
suspend fun remoteModifyDevicePasswordPostAndCollect(
    request: SDKRequest,
    sendCallback: ((Int) -> Unit)?,
    action: () -> Int,
    callback: (SDKResult) -> Unit
) {
    val copyRequest = request.copy()
    commitAndResultFirstData(copyRequest, sendCallback, action) { result ->
        deviceCoroutineScope.launch(Dispatchers.Main) {
            callback(result)
        }
    }
}
