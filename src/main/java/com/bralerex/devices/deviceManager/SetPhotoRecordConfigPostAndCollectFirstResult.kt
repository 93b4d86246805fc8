/*
 * Commits a copy of the request and, on the main dispatcher, reports the first result's send code
 * and then its response code through two separate callbacks.
 */
package com.bralerex.devices.deviceManager

import com.bralerex.devices.deviceCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun SDKRequest.setPhotoRecordConfigPostAndCollectFirstResult(
    sendCallback: (resId: Int) -> Unit,
    actionCallback: () -> Int,
    sendCodeCallback: (sendCode: Int) -> Unit,
    respCodeCallback: (respCode: Int) -> Unit,
) {
    commitAndResultFirstData(copy(), sendCallback, actionCallback) {
        deviceCoroutineScope.launch(Dispatchers.Main) {
            sendCodeCallback(it.sendCode)
            respCodeCallback(it.respCode)
        }
    }
}
