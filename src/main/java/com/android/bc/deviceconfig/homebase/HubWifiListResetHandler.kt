package com.android.bc.deviceconfig.homebase

import com.android.bc.deviceconfig.homebase.model.CmdState

internal class HubWifiListResetHandler(
    private val model: BindHomeBaseViewModel
) : () -> Unit {
    /**
     * Observers cannot tell a reset from a real fetch error.
     */
    override fun invoke() {
        // Marks the hub Wi-Fi list request as failed.
        model._hubWifiList.value = CmdState.Failed()
    }
}
