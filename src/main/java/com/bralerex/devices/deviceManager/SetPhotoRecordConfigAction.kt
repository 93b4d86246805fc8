/*
 * Wraps one call to the SDK's photo-record config setter as a no-argument function returning its
 * Int code, usable as a command.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_PHOTO_RECORD_CFG

internal class SetPhotoRecordConfigAction(
    private val handle:Int,
    private val channelIndex: Int,
    private val photoRecordCfg: BC_PHOTO_RECORD_CFG
): () -> Int {
    override fun invoke(): Int =
        ChannelRepository.sdk.BCSDK_RemoteSetPhotoRecordCfg(
            handle,
            channelIndex,
            photoRecordCfg
        )
}
