/*
 * Defers a Wi-Fi signal query for one handle, channel and channel type; invoking it returns the
 * SDK's Int code unchanged.
 */
package com.bralerex.devices.deviceManager

private class ChannelRepositoryRemoteGetWifiSignal(
    private val handle: Int,
    private val channelIndex: Int,
    private val channelType: Int
) : () -> Int {
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteGetWifiSignal(handle, channelIndex, channelType)
}
