/*
 * Converts between the native BC_TIME struct and java.util.Calendar field by field, down to the
 * second.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_TIME
import java.util.Calendar

fun BC_TIME.set(calendar: Calendar) {
    iYear = calendar.get(Calendar.YEAR)
    // Calendar months run from 0 to 11 while BC_TIME stores 1 to 12, so January (0) is written as
    // 1, and get() subtracts the 1 again.
    iMonth = calendar.get(Calendar.MONTH) + 1
    iDay = calendar.get(Calendar.DAY_OF_MONTH)
    iHour = calendar.get(Calendar.HOUR_OF_DAY)
    iMinute = calendar.get(Calendar.MINUTE)
    iSecond = calendar.get(Calendar.SECOND)
}

fun BC_TIME.get(): Calendar {
    return Calendar.getInstance().apply {
        set(Calendar.YEAR, iYear)
        set(Calendar.MONTH, iMonth - 1)
        set(Calendar.DAY_OF_MONTH, iDay)
        set(Calendar.HOUR_OF_DAY, iHour)
        set(Calendar.MINUTE, iMinute)
        set(Calendar.SECOND, iSecond)
        set(Calendar.MILLISECOND, 0)
    }
}
