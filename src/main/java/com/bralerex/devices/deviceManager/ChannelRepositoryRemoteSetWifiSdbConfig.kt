/*
 * File-private wrapper that, when invoked, sends a BC_WIFI_LIST_CFG through
 * BCSDK_RemoteSetWifiSdbCfg and returns the SDK's Int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_WIFI_LIST_CFG

private class ChannelRepositoryRemoteSetWifiSdbConfig(
    private val handle: Int,
    private val channelIndex: Int,
    private val cfg: BC_WIFI_LIST_CFG
) : () -> Int {
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteSetWifiSdbCfg(handle, channelIndex, cfg)
}
