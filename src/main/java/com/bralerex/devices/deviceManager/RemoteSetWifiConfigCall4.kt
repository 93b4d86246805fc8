package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_WIFI_CFG

/**
 * Makes the same call, with the same fixed -1, as RemoteSetWifiConfigCall.
 */
private class RemoteSetWifiConfigCall4(private val handle: Int, private val cfg: BC_WIFI_CFG) :
    () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteSetWifiCfg(handle, -1, cfg)
    }
}
