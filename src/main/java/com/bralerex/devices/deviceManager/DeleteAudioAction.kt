/*
 * Deletes one remote audio file through the shared SDK when invoked, and returns the SDK's integer
 * result unchanged.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_AUDIO_FILE_INFO

class DeleteAudioAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val data: BC_AUDIO_FILE_INFO,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteDeleteAudioFile(handle, channelIndex, data)
    }
}
