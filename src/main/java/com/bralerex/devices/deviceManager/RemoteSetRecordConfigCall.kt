/*
 * Holds a handle, a record config and a config type; invoke passes these to the SDK with a fixed
 * -1 as the second argument.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_RECORD_GENERAL_CFG

internal class RemoteSetRecordConfigCall(
    private val handle: Int,
    private val param: BC_RECORD_GENERAL_CFG,
    private val cfgType: Int
) : () -> Int {

    override fun invoke(): Int {
        return DeviceRepository.sdk
            .BCSDK_RemoteSetRecordGenCfg(handle, -1, param, cfgType)
    }
}
