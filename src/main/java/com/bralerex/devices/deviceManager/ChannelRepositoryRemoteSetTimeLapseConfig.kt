/*
 * Defers sending a BC_TIMELAPSE_CFG_LIST to one handle and channel via
 * BCSDK_RemoteSetTimelapseCfg, returning the SDK's Int result when invoked.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_TIMELAPSE_CFG_LIST

internal class ChannelRepositoryRemoteSetTimeLapseConfig(
    private val handle: Int,
    private val channelIndex: Int,
    private val config: BC_TIMELAPSE_CFG_LIST
) : () -> Int {
    override fun invoke(): Int =
        ChannelRepository.sdk.BCSDK_RemoteSetTimelapseCfg(handle, channelIndex, config)
}
