/*
 * Sends a request for a BC_LOCAL_CFG through commitAndResultFirstData and maps the resulting
 * SDKResult to a single callback. The result is handled in a coroutine launched from
 * deviceCoroutineScope on Dispatchers.Main, so onFailure and onSuccess run on the main dispatcher.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_LOCAL_CFG
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun DeviceRepository.postLocalCfgRequest(
    request: SDKRequest,
    sendCanceledCallback: (Int) -> Unit,
    action: () -> Int,
    onFailure: (Throwable) -> Unit,
    onSuccess: (BC_LOCAL_CFG) -> Unit
) {
    // The expected class is written into the caller's own request object, so the caller sees this
    // change. A copy of that object is then sent.
    request.clazz = BC_LOCAL_CFG::class.java
    commitAndResultFirstData(request.copy(),
        sendCanceledCallback,
        action = action,
        { sdkResult: SDKResult ->
            deviceCoroutineScope.launch(Dispatchers.Main) {
                ((sdkResult as? SDKResult.Success)?.data as? BC_LOCAL_CFG).let { bcLocalCfg: BC_LOCAL_CFG? ->
                    when (sdkResult) {
                        is SDKResult.Failure -> onFailure(sdkResult.exception)
                        is SDKResult.Success -> {
                            // A null here means the result was a Failure, or a Success whose data
                            // was not a BC_LOCAL_CFG.
                            if (bcLocalCfg != null) {
                                onSuccess(bcLocalCfg)
                            } else {
                                // Success without usable data is reported through onFailure, with
                                // the response code wrapped in CastDataException.
                                onFailure(CastDataException(sdkResult.respCode))
                            }
                        }
                    }
                }
            }
        })
}
