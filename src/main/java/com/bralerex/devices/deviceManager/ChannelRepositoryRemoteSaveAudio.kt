/*
 * Holds a BC_AUDIO_FILE_INFO for one handle and channel; each invoke passes it to
 * BCSDK_RemoteSaveAudioFile and returns the SDK's Int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_AUDIO_FILE_INFO

internal class ChannelRepositoryRemoteSaveAudio(
    private val handle: Int,
    private val channelIndex: Int,
    private val data: BC_AUDIO_FILE_INFO
) : () -> Int {
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteSaveAudioFile(handle, channelIndex, data)
}
