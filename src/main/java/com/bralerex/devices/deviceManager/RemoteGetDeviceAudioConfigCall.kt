/*
 * Wraps the remote device audio config fetch for a handle as a callable returning the SDK code.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetDeviceAudioConfigCall(private val handle: Int) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteGetDeviceAudioCfg(handle)
    }
}
