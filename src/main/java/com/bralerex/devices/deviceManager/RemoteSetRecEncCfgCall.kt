/*
 * Holds a handle and record-encode params, and waits until invoke to make the SDK call that
 * returns its integer result.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_SET_REC_ENC_PARAM

internal class RemoteSetRecEncCfgCall(
    private val handle: Int,
    private val params: BC_SET_REC_ENC_PARAM
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteSetRecEncCfg(handle, params)
    }
}
