/*
 * Binds a device handle so the SDK cancel call can later run as a plain () -> Int function.
 */
package com.bralerex.devices.deviceManager

/**
 * Description: Cancel backup
 */
internal class RemoteCancelBackupAction(
    private val handle: Int
) : () -> Int {
    override operator fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteCancelBackup(handle)
    }
}
