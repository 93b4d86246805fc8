/*
 * Invoking it requests the expanded Wi-Fi configuration for this channel and channel type, and
 * returns the SDK's integer result.
 */
package com.bralerex.devices.deviceManager

class GetExpandWifiCfgAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val channelType: Int,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetExpandWifiCfg(handle, channelIndex, channelType)
    }
}
