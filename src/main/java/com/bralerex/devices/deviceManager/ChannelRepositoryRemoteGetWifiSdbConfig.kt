/*
 * Wraps a BCSDK_RemoteGetWifiSdbCfg call for one handle and channel as a deferred, Int-returning
 * function.
 */
package com.bralerex.devices.deviceManager

private class ChannelRepositoryRemoteGetWifiSdbConfig(
    private val handle: Int,
    private val channelIndex: Int
) : () -> Int {
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteGetWifiSdbCfg(handle, channelIndex)
}
