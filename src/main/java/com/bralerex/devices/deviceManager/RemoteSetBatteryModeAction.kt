/*
 * Callable action that sets the battery mode of one channel, chosen by channelIndex, on the device
 * at handle through the SDK, returning its Int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_BATTERY_MODE

internal class RemoteSetBatteryModeAction(private val handle: Int,
                                           private val channelIndex: Int,
                                           private val params: BC_BATTERY_MODE) : () -> Int {
    override fun invoke()= DeviceRepository.sdk.BCSDK_RemoteSetBatteryMode(handle, channelIndex, params)
}
