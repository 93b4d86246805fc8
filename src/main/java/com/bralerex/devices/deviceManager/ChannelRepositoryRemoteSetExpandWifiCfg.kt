/*
 * Sends a BC_EXPAND_WIFI_CFG for one handle, channel and channel type through
 * BCSDK_RemoteSetExpandWifiCfg when invoked.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.bralerex.devices.extension.bean.setCountryCode

private class ChannelRepositoryRemoteSetExpandWifiCfg(
    private val handle: Int,
    private val channelIndex: Int,
    private val channelType: Int,
    private val params: BC_EXPAND_WIFI_CFG
) : () -> Int {
    override fun invoke(): Int {
        // apply runs setCountryCode on the stored params object itself and hands that same object
        // to the SDK, so the caller's instance is changed too.
        return ChannelRepository.sdk.BCSDK_RemoteSetExpandWifiCfg(
            handle, channelIndex, channelType, params.apply { this.setCountryCode() }
        )
    }
}
