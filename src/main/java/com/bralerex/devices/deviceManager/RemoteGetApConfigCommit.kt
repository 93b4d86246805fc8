/*
 * Sends a get-Ap-config request and routes its first result to one of two callbacks on the main
 * dispatcher. A parsed BC_AP_CFG goes to the success callback, and anything else goes to the
 * failure callback as an exception.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_AP_CFG
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun commitRemoteGetApConfig(
    request: SDKRequest,
    sendCallback: (Int) -> Unit,
    action: () -> Int,
    onFailure: (Exception) -> Unit,
    onSuccess: (BC_AP_CFG) -> Unit
) {
    // Sets the expected result type before the request is copied and committed.
    request.clazz = BC_AP_CFG::class.java
    commitAndResultFirstData(request.copy(), sendCallback, action) {
        // Both callbacks run on the main dispatcher, not on the thread that delivered the result.
        deviceCoroutineScope.launch(Dispatchers.Main) {
            // SDK 正常回调 success 时，不一定有数据（实际存在有数据但强转失败的情况，比如数据跟实际结构不匹配）
            val config = (it as? SDKResult.Success)?.data as? BC_AP_CFG
            if (it is SDKResult.Failure) {
                onFailure.invoke(it.exception)
            } else if (it is SDKResult.Success) {
                if (config != null) {
                    onSuccess.invoke(config)
                } else {
                    // A success whose data is null or not a BC_AP_CFG is reported as a
                    // CastDataException with the response code; a result that is neither variant
                    // triggers no callback.
                    onFailure.invoke(
                        CastDataException(
                            it.respCode
                        )
                    )
                }
            }
        }
    }
}
