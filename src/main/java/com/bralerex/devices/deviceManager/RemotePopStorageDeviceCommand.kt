/*
 * Calls the SDK's remote shutdown for handle and returns its int code.
 */
package com.bralerex.devices.deviceManager

/**
 * BCSDK_RemoteShutdown 远程弹出
 */
class RemotePopStorageDeviceCommand(private val handle: Int) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteShutdown(handle)
    }

}
