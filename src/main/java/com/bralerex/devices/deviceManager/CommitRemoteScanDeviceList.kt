/*
 * Commits a scan-device-list request and turns its first result into either a BC_SCAN_DEV_LIST for
 * onSuccess or an exception for onFailure. Both callbacks are run from a coroutine launched on the
 * main dispatcher. The caller's action performs the SDK call.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_SCAN_DEV_LIST
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun commitRemoteScanDeviceList(request: SDKRequest,
                                                sendCallback: DeviceSDKCallback,
                                                action: () -> Int,
                                                onFailure: (Exception) -> Unit,
                                                onSuccess: (BC_SCAN_DEV_LIST) -> Unit) {
    // The expected result class is set on the caller's request before the request is copied and
    // committed.
    request.clazz = BC_SCAN_DEV_LIST::class.java

    commitAndResultFirstData(
        request.copy(),
        sendCallback,
        action
    ) { result ->
        deviceCoroutineScope.launch(Dispatchers.Main) {
            // This is null for a Failure, or for a Success whose data is missing or not a
            // BC_SCAN_DEV_LIST.
            val data = (result as? SDKResult.Success)?.data as? BC_SCAN_DEV_LIST
            if (result is SDKResult.Failure) {
                onFailure.invoke(result.exception)
            } else if (result is SDKResult.Success) {
                if (data != null) {
                    onSuccess.invoke(data)
                } else {
                    // A Success without usable data is reported as a CastDataException carrying
                    // its respCode. A result that is neither Success nor Failure reaches no
                    // callback.
                    onFailure.invoke(CastDataException(result.respCode))
                }
            }
        }
    }

}
