/*
 * An action that calls BCSDK_RemoteGetNetworkCfg for its handle with -1 and 0, and returns the
 * code.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetLocalConfig(private val handle: Int) : () -> Int {
    override fun invoke(): Int = DeviceRepository.sdk.BCSDK_RemoteGetNetworkCfg(handle, -1, 0)
}
