/*
 * Finds when daylight saving time starts and ends in the device's default time zone. It scans each
 * day of the current year at 23:59:59, then scans the hours of any day where the DST state
 * changed. The caller's Date objects are overwritten only when both a start and an end were found,
 * and the Boolean result reports whether that happened.
 */
package com.bc.library.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DstUtil {
    @JvmStatic
    fun getPhoneDst(outStart: Date, outEnd: Date): Boolean {                //判断是否有夏令时
        val def = TimeZone.getDefault()
        val cal = Calendar.getInstance()
        // Pins the calendar to January 1 at 23:59:59 of the current year, so day 1's DST state
        // seeds preInDst; later days keep this time of day.
        cal[Calendar.MONTH] = Calendar.JANUARY
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59

        var preInDst = def.inDaylightTime(cal.time)
        var start: Date? = null
        var end: Date? = null
        // Only days 1 to 365 are scanned, so December 31 of a leap year is never checked. A state
        // change between consecutive days at 23:59:59 means a switch happened during day i.
        for (i in 1..365) {
            cal[Calendar.DAY_OF_YEAR] = i

            val curDate = cal.time
            val curInDst = def.inDaylightTime(curDate)

            if (curInDst && !preInDst) {
                val daySetCal = Calendar.getInstance()
                daySetCal.time = curDate
                run {
                    var j = 0
                    // Tries hours 0 to 23 of the switch day; minutes and seconds stay 59:59, so
                    // the result is only hour-precise. For example, if hours 0 and 1 are outside
                    // DST and hour 2 is inside, start becomes 02:59:59 of that day.
                    while (j < 24) {
                        daySetCal[Calendar.HOUR_OF_DAY] = j
                        val hourDate = daySetCal.time
                        if (def.inDaylightTime(hourDate)) {
                            start = hourDate
                            break
                        }
                        j++
                    }
                }
            } else if (!curInDst && preInDst) {
                val daySetCal = Calendar.getInstance()
                daySetCal.time = curDate
                var j = 0
                while (j < 24) {
                    daySetCal[Calendar.HOUR_OF_DAY] = j
                    val hourDate = daySetCal.time
                    if (!def.inDaylightTime(hourDate)) {
                        end = hourDate
                        break
                    }
                    j++
                }
            }
            // Stops once both are found. In zones where January is already in DST, preInDst starts
            // true, so end is found first (for example in April) and start later (for example in
            // October).
            if (start != null && end != null)
                break
            preInDst = curInDst
        }
        // Zones without DST, or zones where only one switch falls inside the scanned days, return
        // false and leave outStart and outEnd untouched.
        val hasDst = start != null && end != null
        if (hasDst) {
            outStart.time = start!!.time
            outEnd.time = end!!.time
        }
        return hasDst
    }
}
