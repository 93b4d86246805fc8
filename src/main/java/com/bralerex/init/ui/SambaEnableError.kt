package com.bralerex.init.ui

import com.bralerex.devices.exception.SdkApiException

/** No-op failure callback for enabling Samba. */
object SambaEnableError : (SdkApiException) -> Unit {
    /**
     * Ignores the error; a failed Samba enable is not reported.
     */
    override fun invoke(it: SdkApiException) {
    }
}
