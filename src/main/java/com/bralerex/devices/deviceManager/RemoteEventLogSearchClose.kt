/*
 * Sends the event-log search close command for a device and reduces the outcome to a Result.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_CLOSE_PARAM

suspend fun remoteEventLogSearchClose(
    uuid: String,
    params: BC_EVENT_LOG_SEARCH_CLOSE_PARAM
): Result<Any> {
    val handle = DeviceRepository.getDeviceHandle(uuid)
    val sdkRequest = SDKRequest(handle, BC_CMD_E.E_BC_CMD_EVENT_LOG_SEARCH_CLOSE)
    // Success yields a placeholder Any, so callers learn only whether closing worked; a failure
    // carries the exception from the SDK result.
    return when (val response = commitAndCollectFirstResult(sdkRequest) {
        DeviceRepository.sdk.BCSDK_EventLogSearchClose(handle, params)
    }) {
        is SDKResult.Success -> Result.success(Any())
        is SDKResult.Failure -> Result.failure(response.exception)
    }
}
