/*
 * File-private wrapper sending a BC_WIFI_CFG to one handle and channel through
 * BCSDK_RemoteSetWifiCfg, returning its Int.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_WIFI_CFG

private class ChannelRepositoryRemoteSetWifiConfig(
    private val handle: Int,
    private val channelIndex: Int,
    private val cfg: BC_WIFI_CFG
) : () -> Int {
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteSetWifiCfg(handle, channelIndex, cfg)
}
