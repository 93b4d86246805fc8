/*
 * Wraps a remote USB-device format request as a callable that returns the SDK's integer code for
 * the given handle and BC_USB_DEVICE_PART_ID.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_USB_DEVICE_PART_ID

internal class RemoteFormatUsbDeviceCall(
    private val handle: Int,
    private val params: BC_USB_DEVICE_PART_ID
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteFormatUsbDevice(handle, params)
    }
}
