/*
 * Defers the remote backup-state query for a handle, returning the SDK's integer code.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetBackupStateCall(private val handle: Int) : () -> Int {

    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteGetBackupState(handle)
    }
}
