/*
 * Copies the hour, minute and second of two Calendars into a playback duration's start and end
 * fields, and drops the date parts.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_PLAYBACK_DURATION
import java.util.Calendar

// Setter
fun BC_PLAYBACK_DURATION.setTime(start: Calendar, end: Calendar) {
    // HOUR_OF_DAY runs from 0 to 23, so 3 PM is stored as 15.
    iStartHour = start[Calendar.HOUR_OF_DAY]
    iStartMinute = start[Calendar.MINUTE]
    iStartSecond = start[Calendar.SECOND]
    iEndHour = end[Calendar.HOUR_OF_DAY]
    iEndMinute = end[Calendar.MINUTE]
    iEndSecond = end[Calendar.SECOND]
}
