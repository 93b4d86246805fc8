package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_SYS_GENERAL_CFG

/**
 * Makes the same call as RemoteSetSystemConfigCall, with the same fixed arguments.
 */
private class RemoteSetSystemConfigCall4(
    private val handle: Int,
    private val cfg: BC_SYS_GENERAL_CFG
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteSetSysGeneralCfg(handle, -1, 0, cfg, 0)
    }
}
