/*
 * Sends a request for a BC_DST_CFG through commitAndResultFirstData and turns the SDKResult it
 * reports into exactly one of two callbacks. The result is handled in a coroutine launched from
 * deviceCoroutineScope on Dispatchers.Main, so both onFailure and onSuccess run on the main
 * dispatcher.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DST_CFG
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun DeviceRepository.postDstCfgRequest(
    request: SDKRequest,
    sendCanceledCallback: (Int) -> Unit,
    action: () -> Int,
    onFailure: (Throwable) -> Unit,
    onSuccess: (BC_DST_CFG) -> Unit
) {
    // The expected class is written into the caller's own request object, so the caller sees this
    // change. A copy of that object is then passed on.
    request.clazz = BC_DST_CFG::class.java
    commitAndResultFirstData(request.copy(),
        sendCanceledCallback,
        action = action,
        { sdkResult: SDKResult ->
            deviceCoroutineScope.launch(Dispatchers.Main) {
                ((sdkResult as? SDKResult.Success)?.data as? BC_DST_CFG).let { bcDstCfg: BC_DST_CFG? ->
                    when (sdkResult) {
                        is SDKResult.Failure -> onFailure(sdkResult.exception)
                        is SDKResult.Success -> {
                            // The cast runs before the when block and is only used in the Success
                            // branch. For a Failure, the exception carried by the result is
                            // forwarded as it is.
                            if (bcDstCfg != null) {
                                onSuccess(bcDstCfg)
                            } else {
                                // A Success whose data is null or is not a BC_DST_CFG still counts
                                // as a failure. Its response code is kept inside
                                // CastDataException.
                                onFailure(CastDataException(sdkResult.respCode))
                            }
                        }
                    }
                }
            }
        })
}
