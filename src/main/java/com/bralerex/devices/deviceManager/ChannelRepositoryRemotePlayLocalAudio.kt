/*
 * Binds a BC_INSTANT_PLAY_AUDIO request to a handle, channel and caller-supplied command index,
 * forwarding them to BCSDK_RemoteInstantPlayAudio.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_INSTANT_PLAY_AUDIO

internal class ChannelRepositoryRemotePlayLocalAudio(
    private val handle: Int,
    private val channelIndex: Int,
    private val data: BC_INSTANT_PLAY_AUDIO,
    private val cmdIndex: Int
) : () -> Int {
    /**
     * cmdIndex is fixed at construction, so repeated invokes reuse the same index.
     */
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteInstantPlayAudio(
        handle, channelIndex, data, cmdIndex
    )
}
