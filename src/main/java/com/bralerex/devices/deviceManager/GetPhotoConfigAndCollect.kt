/*
 * Fetches a channel's photo-record config through commitAndResultFirstData and delivers it on the
 * main dispatcher, either as a BC_PHOTO_RECORD_CFG or as an error.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun getPhotoConfigAndCollect(
    request: SDKRequest,
    sendCallback: (respCode: Int) -> Unit,
    action: () -> Int,
    onFailure: (error: Throwable) -> Unit,
    onSuccess: (photoConfig: BC_PHOTO_RECORD_CFG) -> Unit
) {
    request.clazz = BC_PHOTO_RECORD_CFG::class.java
    commitAndResultFirstData(request.copy(), sendCallback, action) {
        deviceCoroutineScope.launch(Dispatchers.Main) {
            // A Success whose data is missing or of another type falls through the elvis to
            // onFailure with a CastDataException carrying respCode.
            val nativePointer = (it as? SDKResult.Success)?.data as? BC_PHOTO_RECORD_CFG
            when (it) {
                is SDKResult.Failure -> onFailure(it.exception)
                is SDKResult.Success -> nativePointer?.let(onSuccess) ?: onFailure(CastDataException(it.respCode))
            }
        }
    }
}
