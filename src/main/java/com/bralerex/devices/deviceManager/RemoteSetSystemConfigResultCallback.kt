/*
 * Wraps a result callback so each SDKResult reaches it on the main dispatcher, launched in the
 * shared device coroutine scope; invoke returns without waiting for the callback to run.
 */
package com.bralerex.devices.deviceManager

import com.bralerex.devices.deviceCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoteSetSystemConfigResultCallback(
    private val callback: (SDKResult) -> Unit
) : (SDKResult) -> Unit {
    override fun invoke(
        sdkResult: SDKResult
    ) {

        deviceCoroutineScope.launch(Dispatchers.Main) {
            callback(sdkResult)
        }
    }
}
