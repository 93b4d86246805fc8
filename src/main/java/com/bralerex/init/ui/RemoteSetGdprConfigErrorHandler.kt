/*
 * Consumes an SdkApiException and does nothing, so these failures are dropped silently.
 */
package com.bralerex.init.ui

import com.bralerex.devices.exception.SdkApiException

internal object RemoteSetGdprConfigErrorHandler : (SdkApiException) -> Unit {
  override fun invoke(exception: SdkApiException) {
    // Failures are ignored.
  }
}
