/*
 * Asks the device behind handle to re-establish its backup connection. It passes strategy as
 * iStrategy in a new BC_BACKUP_RESUME_PARAM and returns the SDK's int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_BACKUP_RESUME_PARAM

/**
 * BCSDK_RemoteResumeBackup 远程重新建立备份连接
 */
class RemoteResumeBackupCommand(
    private val strategy: Int,
    private val handle: Int
) : () -> Int {
    override fun invoke(): Int {
        val params = BC_BACKUP_RESUME_PARAM().apply {
            iStrategy = strategy
        }
        return DeviceRepository.sdk.BCSDK_RemoteResumeBackup(
            handle,
            params
        )
    }
}
