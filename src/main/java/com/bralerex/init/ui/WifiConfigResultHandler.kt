/*
 * Maps an SDKResult to optional callbacks: a failure passes its response code to onFailure and a
 * success calls onSuccess; a null callback skips that case.
 */
package com.bralerex.init.ui

import com.bralerex.devices.deviceManager.SDKResult

class WifiConfigResultHandler(
  private val onFailure: ((Int) -> Unit)?,
  private val onSuccess: (() -> Unit)?,
) : (SDKResult) -> Unit {
  override fun invoke(result: SDKResult) {
    if (result is SDKResult.Failure) {
      onFailure?.invoke(result.respCode)
    } else if (result is SDKResult.Success) {
      onSuccess?.invoke()
    }
  }
}
