/*
 * On an SDK exception, sets the model's hub Wi-Fi list state to Failed and leaves the exception
 * unused.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.deviceconfig.homebase.model.CmdState
import com.bralerex.devices.exception.SdkApiException

internal class HubWifiListFailureHandler(
    private val model: BindHomeBaseViewModel
) : (SdkApiException) -> Unit {
    override fun invoke(it: SdkApiException) {
        // Failed
        model._hubWifiList.value = CmdState.Failed()
    }
}
