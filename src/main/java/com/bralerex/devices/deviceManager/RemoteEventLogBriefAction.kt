/*
 * Packages an event-log brief request for one device handle as a no-argument function that returns
 * the SDK's Int result.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_EVENT_LOG_BRIEF_PARAM
import com.bralerex.devices.extension.bean.toBcTime

import java.util.Calendar

internal class RemoteEventLogBriefAction(
    private val startTime: Calendar,
    private val endTime: Calendar,
    private val logTypeBits: Int,
    private val handle: Int
) : () -> Int {
    override operator fun invoke(): Int {
        // Locals are needed because inside apply below, startTime and endTime resolve to the
        // param's own fields, not to this class's Calendars.
        val starTimeLocal = startTime.toBcTime()
        val endTimeLocal = endTime.toBcTime()
        return DeviceRepository.sdk.BCSDK_EventLogBrief(
            handle,
            BC_EVENT_LOG_BRIEF_PARAM().apply {
                startTime = starTimeLocal
                endTime = endTimeLocal
                iLogTypeBits = logTypeBits
            }
        )
    }
}
