/*
 * Fetches file covers from the device found by uuid and suspends until the first SDK result
 * arrives, then returns it.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.android.bc.jna.BC_GET_FILE_COVERS_CFG
import com.android.bc.jna.BC_REC_PROMPT

suspend fun remoteGetCover(uuid: String, params: BC_GET_FILE_COVERS_CFG): SDKResult {
    val handle = DeviceRepository.getDeviceHandle(uuid)
    val request =
        SDKRequest(handle, BC_CMD_E.E_BC_CMD_COVER_PREVIEW).apply {
            // A failed response with code 1105 is decoded as BC_REC_PROMPT instead of plain
            // failure data.
            failedClazzMap = mapOf(
                1105 to BC_REC_PROMPT::class.java,
            )
        }

    return commitAndCollectFirstResult(request) {
        DeviceRepository.sdk.BCSDK_RemoteGetCovers(handle, params, 0)
    }
}
