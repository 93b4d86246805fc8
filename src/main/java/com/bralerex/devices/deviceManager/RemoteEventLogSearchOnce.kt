/*
 * Runs one event-log search step on a device and returns its result object. On reported success
 * the result comes from DeviceConfigStorage, not from the response itself.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_PARAM
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_RESULT
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.exception.CastDataException

suspend fun remoteEventLogSearchOnce(
    uuid: String,
    params: BC_EVENT_LOG_SEARCH_ONCE_PARAM
): Result<BC_EVENT_LOG_SEARCH_ONCE_RESULT> {
    val handle = DeviceRepository.getDeviceHandle(uuid)
    val sdkRequest = SDKRequest(handle, BC_CMD_E.E_BC_CMD_EVENT_LOG_SEARCH_ONCE)

    return when (val response = commitAndCollectFirstResult(sdkRequest) {
        DeviceRepository.sdk.BCSDK_EventLogSearchOnce(handle, params)
    }) {
        is SDKResult.Success -> {
            // The lookup is keyed by handle and result class and happens only after success; a
            // missing entry becomes a CastDataException carrying the response code.
            val onceResult = DeviceConfigStorage.getCache(
                handle,
                BC_EVENT_LOG_SEARCH_ONCE_RESULT::class.java
            )

            onceResult?.let { Result.success(it) }
                ?: Result.failure(CastDataException(response.respCode))
        }
        is SDKResult.Failure -> Result.failure(response.exception)
    }
}
