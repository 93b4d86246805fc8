/*
 * Holds a user ID and GDPR config, and each invoke passes both to BCSDK_RemoteSetGDPRCfg.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_GDPR_CFG

internal class RemoteSetGdprConfigCall(
    private val userID: Int,
    private val param: BC_GDPR_CFG
) : () -> Int {

    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteSetGDPRCfg(userID, param)
    }
}
