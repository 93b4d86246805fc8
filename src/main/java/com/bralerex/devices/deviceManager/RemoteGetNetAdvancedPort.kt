/*
 * An action that returns the code from BCSDK_RemoteGetNetAdvancedPort for its stored handle.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetNetAdvancedPort(private val handle: Int) : () -> Int {
    override fun invoke(): Int = DeviceRepository.sdk.BCSDK_RemoteGetNetAdvancedPort(handle)
}
