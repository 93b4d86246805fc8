/*
 * Captures handle, channel index and channel type so that BCSDK_GetWifiTestRetCode runs only when
 * invoked, passing its Int back.
 */
package com.bralerex.devices.deviceManager

internal class ChannelRepositoryRemoteGetWifiTestRetCode(
    private val handle: Int,
    private val channelIndex: Int,
    private val channelType: Int
) : () -> Int {
    override fun invoke(): Int =
        ChannelRepository.sdk.BCSDK_GetWifiTestRetCode(handle, channelIndex, channelType)
}
