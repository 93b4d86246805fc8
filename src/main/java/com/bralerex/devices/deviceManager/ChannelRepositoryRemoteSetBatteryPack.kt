/*
 * Defers sending a BC_DONGLE_LARGE_BATTERY_INFO to one handle and channel through
 * BCSDK_RemoteSetDongleLargeBatteryInfo; invoking it returns the SDK's Int result.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_INFO

internal class ChannelRepositoryRemoteSetBatteryPack(
    private val handle: Int,
    private val channelIndex: Int,
    private val data: BC_DONGLE_LARGE_BATTERY_INFO
) : () -> Int {
    override fun invoke(): Int =
        ChannelRepository.sdk.BCSDK_RemoteSetDongleLargeBatteryInfo(handle, channelIndex, data)
}
