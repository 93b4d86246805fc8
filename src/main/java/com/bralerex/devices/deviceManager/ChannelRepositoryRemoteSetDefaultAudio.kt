/*
 * Defers a BC_AUTO_REPLY write through BCSDK_RemoteSetAutoReply for one handle and channel,
 * returning the SDK's Int code when invoked.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_AUTO_REPLY

internal class ChannelRepositoryRemoteSetDefaultAudio(
    private val handle: Int,
    private val channelIndex: Int,
    private val data: BC_AUTO_REPLY
) : () -> Int {
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteSetAutoReply(handle, channelIndex, data)
}
