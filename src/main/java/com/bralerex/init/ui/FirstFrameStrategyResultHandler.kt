/*
 * Sends a failed SDKResult's response code to onFailure and a success to onSuccess with no data.
 */
package com.bralerex.init.ui

import com.bralerex.devices.deviceManager.SDKResult

/**
 * Either callback may be null, which drops that outcome.
 */
private class FirstFrameStrategyResultHandler(
    private val onFailure: ((Int) -> Unit)?,
    private val onSuccess: (() -> Unit)?,
) : (SDKResult) -> Unit {

    override fun invoke(result: SDKResult) {
        when (result) {
            is SDKResult.Failure -> {
                onFailure?.invoke(result.respCode)
            }
            is SDKResult.Success -> {
                onSuccess?.invoke()
            }
        }
    }

}
