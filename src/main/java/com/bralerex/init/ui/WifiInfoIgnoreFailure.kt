/*
 * Takes an SdkApiException and ignores it, with no logging or rethrow.
 */
package com.bralerex.init.ui

import com.bralerex.devices.exception.SdkApiException

private object WifiInfoIgnoreFailure : (SdkApiException) -> Unit {
    override fun invoke(it: SdkApiException) {}
}
