/*
 * Defers a BC_PUSH_CONFIG write for one handle and channel; invoking it calls
 * BCSDK_RemoteSetPushConfig and returns the SDK's Int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_PUSH_CONFIG

internal class ChannelRepositoryRemoteSetPushConfig(
    private val handle: Int,
    private val channelIndex: Int,
    private val params: BC_PUSH_CONFIG
) : () -> Int {
    override fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteSetPushConfig(handle, channelIndex, params)
    }
}
