/*
 * Invoking it requests the channel's record schedule from the SDK and returns the integer result
 * unchanged.
 */
package com.bralerex.devices.deviceManager

class GetRecordScheduleConfigAction(
    private val handle: Int,
    private val channelIndex: Int,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetRecordSchedule(handle, channelIndex)
    }
}
