/*
 * Wraps BCSDK_RemoteGetVersionInfo for one handle as a deferred () -> Int action.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetVersionInfoCall(private val handle: Int) : () -> Int {
    override fun invoke(): Int =
        DeviceRepository.sdk.BCSDK_RemoteGetVersionInfo(handle)
}
