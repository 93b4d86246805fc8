/*
 * Wraps the SDK's try-decrypt call for one handle and parameter set as a deferred function
 * returning its integer code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_REC_TRY_DEC_PARAM

internal class RemoteTryDecryptCall(
    private val handle: Int,
    private val param: BC_REC_TRY_DEC_PARAM
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteRecTryDec(handle, param)
    }
}
