/*
 * Invoking it requests the channel's AI configuration from the SDK and returns the result.
 */
package com.bralerex.devices.deviceManager

class GetAiCfgAction(
    private val handle: Int,
    private val channelIndex: Int,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetAiCfg(handle, channelIndex)
    }
}
