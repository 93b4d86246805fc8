/*
 * Wraps BCSDK_RemoteGetUsbDeviceInfo for one handle as a deferred () -> Int action.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetUsbDeviceInfoCall(private val handle: Int) : () -> Int {
    override fun invoke(): Int =
        DeviceRepository.sdk.BCSDK_RemoteGetUsbDeviceInfo(handle)
}
