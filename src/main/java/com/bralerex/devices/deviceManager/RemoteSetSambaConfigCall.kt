/*
 * Holds a user ID and Samba config, and works as a `() -> Int` send step that returns the SDK's
 * integer code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_SMB_CFG

internal class RemoteSetSambaConfigCall(
    private val userID: Int,
    private val param: BC_SMB_CFG
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteSetSambaCfg(
            userID,
            param
        )
    }
}
