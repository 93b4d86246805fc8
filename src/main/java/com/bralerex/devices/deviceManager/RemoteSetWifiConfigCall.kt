/*
 * Wraps the Wi-Fi config write for one handle as a no-argument function returning the SDK's
 * integer code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_WIFI_CFG

internal class RemoteSetWifiConfigCall(private val handle: Int, private val cfg: BC_WIFI_CFG) :
    () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteSetWifiCfg(handle, -1, cfg)
    }
}
