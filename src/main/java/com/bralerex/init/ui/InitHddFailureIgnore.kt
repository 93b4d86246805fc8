/*
 * Takes an SdkApiException and discards it without logging or rethrowing it.
 */
package com.bralerex.init.ui

import com.bralerex.devices.exception.SdkApiException

private object InitHddFailureIgnore : (SdkApiException) -> Unit {
    override fun invoke(it: SdkApiException) {}
}
