/*
 * Requests a channel's version info and passes the first result to one of two callbacks on the
 * main dispatcher, after tagging the request with the BC_VERSION_INFO class.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_VERSION_INFO
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun getChannelVersionInfoAndCollect(
    request: SDKRequest,
    sendCallback: (respCode: Int) -> Unit,
    action: () -> Int,
    onFailure: (error: Throwable) -> Unit,
    onSuccess: (versionInfo: BC_VERSION_INFO) -> Unit
) {
    // This is set before copy() so that the copy carries the class, and it also changes the
    // caller's request object.
    request.clazz = BC_VERSION_INFO::class.java
    commitAndResultFirstData(request.copy(),
        sendCallback,
        action,
        { result ->
            deviceCoroutineScope.launch(Dispatchers.Main) {
                // This is null on failure, or when the data is missing or is not a
                // BC_VERSION_INFO; a Success with null here ends in CastDataException carrying its
                // respCode.
                val nativePointer = (result as? SDKResult.Success)?.data as? BC_VERSION_INFO
                when (result) {
                    is SDKResult.Failure -> onFailure(result.exception)
                    is SDKResult.Success -> nativePointer?.let(onSuccess)
                        ?: onFailure(CastDataException(result.respCode))
                }
            }
        }
    )
}
