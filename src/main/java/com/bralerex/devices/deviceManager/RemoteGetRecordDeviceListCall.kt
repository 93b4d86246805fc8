/*
 * Wraps BCSDK_RemoteGetRecordDeviceList for one handle as a deferred () -> Int action.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetRecordDeviceListCall(private val handle: Int) : () -> Int {
    override fun invoke(): Int =
        DeviceRepository.sdk.BCSDK_RemoteGetRecordDeviceList(handle)
}
