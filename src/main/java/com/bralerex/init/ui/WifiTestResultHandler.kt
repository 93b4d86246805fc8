/*
 * Dispatches an SDKResult to onFailure with its response code or to onSuccess; either callback may
 * be null, and then that outcome is dropped.
 */
package com.bralerex.init.ui

import com.bralerex.devices.deviceManager.SDKResult

class WifiTestResultHandler(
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
