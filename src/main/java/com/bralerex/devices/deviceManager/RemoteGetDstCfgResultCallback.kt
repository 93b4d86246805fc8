/*
 * Adapts an SDKResult from a Dst config fetch into typed success or failure callbacks. Each
 * invocation launches on deviceCoroutineScope with the main dispatcher, so both callbacks run
 * there.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DST_CFG
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteGetDstCfgResultCallback(
    private val onFailure: (Exception) -> Unit,
    private val onSuccess: (BC_DST_CFG) -> Unit
) : ((SDKResult) -> Unit) {
    override fun invoke(result: SDKResult) {
        deviceCoroutineScope.launch(Dispatchers.Main) {
            // The cast yields null both when the result is a Failure and when Success data has a
            // different type.
            val config = (result as? SDKResult.Success)?.data as? BC_DST_CFG
            if (result is SDKResult.Failure) {
                onFailure.invoke(result.exception)
            } else if (result is SDKResult.Success) {
                if (config != null) {
                    onSuccess.invoke(config)
                } else {
                    // A Success without usable BC_DST_CFG data becomes a CastDataException
                    // carrying the response code, and a result that is neither variant calls
                    // nothing.
                    onFailure.invoke(
                        CastDataException(
                            result.respCode
                        )
                    )
                }
            }
        }
    }
}
