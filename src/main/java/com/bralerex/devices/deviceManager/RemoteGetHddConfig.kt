/*
 * An action that calls BCSDK_RemoteGetHDDCfg for its handle, passing -1, and returns the code.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetHddConfig(private val handle: Int) : () -> Int {
    override fun invoke(): Int = DeviceRepository.sdk.BCSDK_RemoteGetHDDCfg(handle, -1)
}
