/*
 * An action that returns the code from BCSDK_RemoteGetNetNormalPort for its stored handle.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetNetNormalPort(private val handle: Int) : () -> Int {
    override fun invoke(): Int = DeviceRepository.sdk.BCSDK_RemoteGetNetNormalPort(handle)
}
