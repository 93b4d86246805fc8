/*
 * Wraps the remote diagnosis-data call for a handle and its BC_DIAGNOSIS_DATA parameters as a
 * callable returning the SDK code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DIAGNOSIS_DATA

internal class RemoteGetDiagnosisDataCall(
    private val handle: Int,
    private val params: BC_DIAGNOSIS_DATA,
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteGetDiagnosisData(handle, params)
    }
}
