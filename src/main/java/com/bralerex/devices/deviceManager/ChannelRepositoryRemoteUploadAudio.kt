/*
 * Defers a ringtone import: invoking it passes the BC_RINGTONE_FILE_INFO to
 * BCSDK_RemoteImportRingtone for one handle and channel.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_RINGTONE_FILE_INFO

internal class ChannelRepositoryRemoteUploadAudio(
    private val handle: Int,
    private val channelIndex: Int,
    private val data: BC_RINGTONE_FILE_INFO
) : () -> Int {
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteImportRingtone(handle, channelIndex, data)
}
