/*
 * Wraps the general system-config write for one device handle as a no-argument function; the SDK
 * is reached only when invoke runs.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_SYS_GENERAL_CFG

internal class RemoteSetSystemConfigCall(
    private val handle: Int,
    private val cfg: BC_SYS_GENERAL_CFG
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteSetSysGeneralCfg(handle, -1, 0, cfg, 0)
    }
}
