/*
 * Defers one SDK record-schedule set call for the given handle and channel, so it can run later as
 * a function returning Int.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG

internal class SetRecordScheduleConfigCallAction(
    private val handle:Int,
    private val channelIndex:Int,
    private val recordScheduleCfg: BC_RECORD_SCHEDULE_CFG): () -> Int {

    override fun invoke(): Int =
        ChannelRepository.sdk.BCSDK_RemoteSetRecordSchedule(
            handle,
            channelIndex,
            recordScheduleCfg
        )

}
