/*
 * Asks the shared SDK to export one remote ringtone file when invoked, and returns its integer
 * result unchanged.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_RINGTONE_FILE_INFO

class ExportAudioAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val data: BC_RINGTONE_FILE_INFO,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteExportAudioFile(handle, channelIndex, data)
    }
}
