/*
 * Turns an SDKResult callback into two plain callbacks, routing a Failure's exception to onFailure
 * and a Success to onSuccess.
 */
package com.bralerex.devices.deviceManager

import com.bralerex.devices.deviceCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelRepositorySetBuzzerTaskResultHandler(
    private val onFailure: (Exception) -> Unit,
    private val onSuccess: () -> Unit
) : (SDKResult) -> Unit {
    override fun invoke(result: SDKResult) {
        // The branch runs in deviceCoroutineScope on Dispatchers.Main, so the callbacks execute on
        // the main thread whatever thread delivers the result, and invoke does not wait for them.
        deviceCoroutineScope.launch(Dispatchers.Main) {
            when (result) {
                is SDKResult.Failure -> onFailure(result.exception)
                is SDKResult.Success -> onSuccess()
            }
        }
    }
}
