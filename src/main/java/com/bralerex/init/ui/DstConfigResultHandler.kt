/*
 * Sorts an SDKResult into one of three optional callbacks: a timeout, another failure reported by
 * its response code, or a success.
 */
package com.bralerex.init.ui

import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.exception.RespondTimeOutException

private class DstConfigResultHandler(
    private val onTimeout: (() -> Unit)?,
    private val onFailure: ((Int) -> Unit)?,
    private val onSuccess: (() -> Unit)?,
) : (SDKResult) -> Unit {

    /**
     * Each callback may be null, and a null one turns its outcome into a no-op.
     */
    override fun invoke(result: SDKResult) {
        when (result) {
            is SDKResult.Failure -> {
                // Only the exception's type marks a timeout, and every other failure goes to
                // onFailure.
                if (result.exception is RespondTimeOutException) {
                    onTimeout?.invoke()
                } else {
                    onFailure?.invoke(result.respCode)
                }
            }

            is SDKResult.Success -> {
                onSuccess?.invoke()
            }
        }
    }

}
