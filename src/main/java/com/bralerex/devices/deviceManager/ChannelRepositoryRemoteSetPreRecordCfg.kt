/*
 * Defers a BC_PRERECORD_CFG write for one handle and channel; invoking it calls
 * BCSDK_RemoteSetPreRecordCfg and returns the SDK's Int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_PRERECORD_CFG

internal class ChannelRepositoryRemoteSetPreRecordCfg(
    private val handle: Int,
    private val channelIndex: Int,
    private val params: BC_PRERECORD_CFG
) : () -> Int {
    override fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteSetPreRecordCfg(handle, channelIndex, params)
    }
}
