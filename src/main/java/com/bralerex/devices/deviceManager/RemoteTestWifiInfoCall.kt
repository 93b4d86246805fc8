package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_WIFI_CFG

/**
 * The caller picks the channel, unlike RemoteTestWifiInfoNoChannelCall, which always passes -1.
 */
internal class RemoteTestWifiInfoCall(
    private val handle: Int,
    private val channel: Int,
    private val cfg: BC_WIFI_CFG
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteWifiTest(handle, channel, cfg)
    }
}
