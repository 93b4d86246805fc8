/*
 * Wraps one remote channel-version-info SDK call for a handle, channel and type as a no-argument
 * function that returns the SDK's integer code.
 */
package com.bralerex.devices.deviceManager

internal class ChannelVersionInfoCall(
    private val handle: Int,
    private val channelIndex: Int,
    private val channelType: Int
) : () -> Int {

    override fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetChannelVersionInfo(handle, channelIndex, channelType)
    }
}
