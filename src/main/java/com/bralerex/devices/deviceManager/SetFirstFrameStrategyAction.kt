/*
 * Changes only the first-frame strategy in a channel's ISP configuration, starting from the
 * configuration cached for the handle, then sends the whole configuration through the SDK and
 * returns its result code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_ISP_CFG
import com.player.bean.CmdDataCaster
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.extension.bean.FirstFrameStrategy
import com.bralerex.devices.extension.bean.setValidField

internal class SetFirstFrameStrategyAction(
    private val handle: Int,
    private val firstFrameStrategy: FirstFrameStrategy,
    private val channelIndex: Int
) : () -> Int {
    override fun invoke(): Int {
        // Falls back to a zeroed configuration when nothing is cached for this handle.
        val ispCfg = DeviceConfigStorage.getCache(handle, BC_ISP_CFG::class.java) ?: CmdDataCaster.zero(BC_ISP_CFG())
        ispCfg.setValidField("<iFirstFrameStrategy>")
        ispCfg.iFirstFrameStrategy = firstFrameStrategy.value

        return ChannelRepository.sdk.BCSDK_RemoteSetIspCfg(handle, channelIndex, ispCfg, -1)
    }
}
