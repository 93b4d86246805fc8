/*
 * Wraps one SDK call that sets a channel's record schedule as a no-argument function, returning
 * the SDK's Int result when invoked.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG

internal class SetRecordScheduleConfigAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val recordScheduleCfg: BC_RECORD_SCHEDULE_CFG
): () -> Int {
    override fun invoke(): Int =
        ChannelRepository.sdk.BCSDK_RemoteSetRecordSchedule(
            handle,
            channelIndex,
            recordScheduleCfg
        )
}
