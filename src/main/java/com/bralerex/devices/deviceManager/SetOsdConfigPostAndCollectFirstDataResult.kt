/*
 * Sets the expected response type to BC_OSD_CFG on the receiver, commits a copy of the request,
 * and on the main dispatcher passes the first result to onSuccess as an OSD configuration or to
 * onFailure.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_OSD_CFG
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun SDKRequest.setOsdConfigPostAndCollectFirstDataResult(
    sendCallback: (resId: Int) -> Unit,
    actionCallback: () -> Int,
    onFailure: (exception: Exception) -> Unit,
    onSuccess: (result: BC_OSD_CFG) -> Unit,
) {
    clazz = BC_OSD_CFG::class.java

    commitAndResultFirstData(copy(), sendCallback, actionCallback) {
        deviceCoroutineScope.launch(Dispatchers.Main) {
            val result = it as? SDKResult.Success
            val data = result?.data as? BC_OSD_CFG
            when (it) {
                is SDKResult.Failure -> onFailure(it.exception)
                is SDKResult.Success -> {
                    if (data != null) {
                        onSuccess(data)
                    } else {
                        // A success whose data is null or not a BC_OSD_CFG is reported as a
                        // CastDataException carrying the response code.
                        onFailure(CastDataException(it.respCode))
                    }
                }
            }
        }
    }
}
