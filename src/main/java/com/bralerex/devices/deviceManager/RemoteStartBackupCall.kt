/*
 * Wraps backup start for one handle as a no-argument function; nothing reaches the SDK until
 * invoke runs.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_BACKUP_START_INFO

internal class RemoteStartBackupCall(
    private val handle: Int,
    private val info: BC_BACKUP_START_INFO
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteStartBackup(handle, info)
    }
}
