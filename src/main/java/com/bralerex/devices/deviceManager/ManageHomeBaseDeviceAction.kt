/*
 * Defers one remote device-management SDK call on a handle and info, returning the SDK's integer
 * result.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DEV_MANAGE_INFO

internal class ManageHomeBaseDeviceAction(private val handle: Int, private val info: BC_DEV_MANAGE_INFO): () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteManageDevice(handle, info)
    }
}
