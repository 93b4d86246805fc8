/*
 * Routes an SDKResult to one of three optional callbacks; a null callback means that outcome is
 * ignored.
 */
package com.bralerex.init.ui

import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.exception.RespondTimeOutException

internal class SystemConfigResultHandler(
  private val onSuccess: (() -> Unit)?,
  private val onTimeout: (() -> Unit)?,
  private val onFailure: ((Int) -> Unit)?,
) : (SDKResult) -> Unit {
  override fun invoke(result: SDKResult) {
    if (result is SDKResult.Success) {
      onSuccess?.invoke()
    } else if (result is SDKResult.Failure) {
      // Timeouts are split out here, and other failures get their response code.
      if (result.exception is RespondTimeOutException) {
        onTimeout?.invoke()
      } else {
        onFailure?.invoke(result.respCode)
      }
    }
  }
}
