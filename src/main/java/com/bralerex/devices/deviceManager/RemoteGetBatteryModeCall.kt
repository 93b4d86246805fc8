/*
 * Wraps the battery-mode query for one channel of a device handle as a callable returning the SDK
 * code.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetBatteryModeCall(private val handle: Int, private val channelIndex: Int) : () -> Int {

    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteGetBatteryMode(handle, channelIndex)
    }
}
