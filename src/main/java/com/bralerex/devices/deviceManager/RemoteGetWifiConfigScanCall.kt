/*
 * Calls BCSDK_RemoteGetWifiCfg like RemoteGetWifiConfigCall but builds its own params, setting
 * only bScanAp.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.GET_WIFI_INFO_PARAM

internal class RemoteGetWifiConfigScanCall(
    private val handle: Int,
    private val scanAp: Boolean
) : () -> Int {
    override fun invoke(): Int {
        // A new param object is made on each invoke; true becomes 1, false becomes 0.
        return DeviceRepository.sdk.BCSDK_RemoteGetWifiCfg(
            handle,
            -1,
            GET_WIFI_INFO_PARAM().apply { bScanAp = if (scanAp) 1 else 0 }
        )
    }
}
