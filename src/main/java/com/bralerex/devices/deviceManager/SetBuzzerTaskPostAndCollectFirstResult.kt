/*
 * Commits a copy of the receiving request and, once the first result arrives, reports either
 * failure with its exception or bare success on the main dispatcher.
 */
package com.bralerex.devices.deviceManager

import com.bralerex.devices.deviceCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun SDKRequest.setBuzzerTaskPostAndCollectFirstResult(
    sendCallback: (resId: Int) -> Unit,
    isPostedCallback: () -> Int,
    onFailure: (exception: Exception) -> Unit,
    onSuccess: () -> Unit,
) {
    // The committed request is this copy, not the receiver.
    val request = copy()
    commitAndResultFirstData(request, sendCallback, isPostedCallback) {
        deviceCoroutineScope.launch(Dispatchers.Main) {
            when (it) {
                is SDKResult.Failure -> onFailure(it.exception)
                is SDKResult.Success -> onSuccess()
            }
        }
    }
}
