/*
 * Sends a failed SDKResult's whole exception, not just a response code, to onFailure, and calls
 * onSuccess on success.
 */
package com.bralerex.init.ui

import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.exception.SdkApiException

private class ModifyDevicePasswordResultHandler(
    private val onFailure: ((SdkApiException) -> Unit)?,
    private val onSuccess: (() -> Unit)?,
) : (SDKResult) -> Unit {
    /**
     * A null callback drops its outcome, and nothing else happens.
     */
    override fun invoke(ret: SDKResult) {
        when (ret) {
            is SDKResult.Failure -> {
                onFailure?.invoke(ret.exception)
            }
            is SDKResult.Success -> {
                onSuccess?.invoke()
            }
        }
    }
}
