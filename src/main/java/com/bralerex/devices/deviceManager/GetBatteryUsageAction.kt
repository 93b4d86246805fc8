/*
 * Invoking it hands the given BC_BATTERY_USAGE to the SDK's battery usage request for the channel
 * and returns the SDK's code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_BATTERY_USAGE

class GetBatteryUsageAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val params: BC_BATTERY_USAGE,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetBatteryUsage(handle, channelIndex, params)
    }
}
