package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_WIFI_CFG

/**
 * The channel argument is always -1. Use RemoteTestWifiInfoCall to pass a channel.
 */
internal class RemoteTestWifiInfoNoChannelCall(private val handle: Int, private val cfg: BC_WIFI_CFG) :
    () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteWifiTest(handle, -1, cfg)
    }
}
