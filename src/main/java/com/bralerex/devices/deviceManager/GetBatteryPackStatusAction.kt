/*
 * Invoking it requests large-battery dongle status for the channel through the SDK, passing the
 * given params and a fixed -1 last argument.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_GET

class GetBatteryPackStatusAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val params: BC_DONGLE_LARGE_BATTERY_GET,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetDongleLargeBatteryStatus(handle, channelIndex, params, -1)
    }
}
