/*
 * Sets a channel's anti-flicker value by taking the ISP config cached for the handle, or a zeroed
 * one, writing eAntiflick and sending it through BCSDK_RemoteSetIspCfg.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_ISP_CFG
import com.player.bean.CmdDataCaster
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.extension.bean.setValidField

internal class ChannelRepositorySetAntiFlickerConfig(
    private val handle: Int,
    private val antiFlicker: Int,
    private val channelIndex: Int
) : () -> Int {
    override fun invoke(): Int {
        // Start from the cached ISP config, or a zeroed one when nothing is cached
        val config = DeviceConfigStorage.getCache(handle, BC_ISP_CFG::class.java)
            ?: CmdDataCaster.zero(BC_ISP_CFG())
        // The field is flagged through setValidField before its value is assigned, and both steps
        // precede the SDK call so the sent struct carries them.
        config.setValidField("<eAntiflick>")
        config.eAntiflick = antiFlicker
        // The last argument is a fixed -1, where other setters take a command index from the
        // caller or from genCmdIndex.
        return ChannelRepository.sdk.BCSDK_RemoteSetIspCfg(handle, channelIndex, config, -1)
    }
}
