package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DST_CFG

internal class RemoteSetDstCfgAction3(private val handle: Int, private val cfg: BC_DST_CFG): () -> Int {
    /**
     * The third argument is always -1, the same as in RemoteSetDstCfgAction.
     */
    override fun invoke()= DeviceRepository.sdk.BCSDK_RemoteSetDst(handle, cfg, -1)
}
