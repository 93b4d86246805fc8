/*
 * Defers one SDK call that sets a channel's photo-record config, exposing it as a function that
 * returns the SDK's Int result.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_PHOTO_RECORD_CFG

internal class SetPhotoRecordConfigCallAction(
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
