/*
 * Makes the same SDK record schedule request as GetRecordScheduleConfigAction, and returns the
 * integer result unchanged.
 */
package com.bralerex.devices.deviceManager

class GetRecordScheduleConfigCallAction(
    private val handle: Int,
    private val channelIndex: Int,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetRecordSchedule(handle, channelIndex)
    }
}
