/*
 * Defers a remote Wi-Fi signal query on a handle with the fixed arguments -1 and 0.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetWifiSignalAction(private val handle: Int): () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteGetWifiSignal(handle, -1, 0)
    }
}
