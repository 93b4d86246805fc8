/*
 * Wraps a remote OSD configuration set call for one channel as a function returning the SDK's
 * integer result.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_OSD_CFG

internal class SetOsdConfigAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val osdCfg: BC_OSD_CFG
) : () -> Int {
    override fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteSetOsdCfg(handle, channelIndex, osdCfg, -1)
    }
}
