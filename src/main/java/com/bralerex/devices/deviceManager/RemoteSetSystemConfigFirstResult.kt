/*
 * Hands a copy of the request, the action and the change callback to commitAndResultFirstData, and
 * relays each result it reports through a wrapping lambda to resultCallback.
 */
package com.bralerex.devices.deviceManager

private suspend fun remoteSetSystemConfigFirstResult(
    commitInfo: SDKRequest,
    action: () -> Int,
    callbackChangedData: ((Any?) -> Unit),
    resultCallback: (SDKResult) -> Unit
) {
    val sdkRequest = commitInfo.copy()
    val callback: (SDKResult) -> Unit = { result -> resultCallback(result) }
    commitAndResultFirstData(sdkRequest, callbackChangedData, action, callback)
}
