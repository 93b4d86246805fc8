/*
 * Wraps the remote photo-record config SDK call for a handle and channel as a function returning
 * its code.
 */
package com.bralerex.devices.deviceManager

internal class GetPhotoConfigAction(
    private val handle: Int,
    private val channelIndex: Int
) : () -> Int {

    override fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetPhotoRecordCfg(handle, channelIndex)
    }
}
