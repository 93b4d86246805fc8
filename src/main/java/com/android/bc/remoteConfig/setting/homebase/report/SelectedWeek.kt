/*
 * Converts a calendar into the bounds of its Sunday-to-Saturday week in epoch milliseconds. It
 * changes the given calendar in place.
 */
package com.android.bc.remoteConfig.setting.homebase.report

import java.util.Calendar

data class SelectedWeek(
    val startTime: Long,
    val endTime: Long
) {
    companion object {
        fun fromCalendar(calendar: Calendar): SelectedWeek {
            val startTime: Long
            val endTime: Long
            with(calendar) {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                // Example: on a Wednesday, DAY_OF_WEEK is 4. Start is that day's midnight minus
                // three days, which is Sunday. End is that day's 23:59:59 plus three days, which
                // is Saturday.
                startTime = this.time.time - (this.get(Calendar.DAY_OF_WEEK) - 1) * 86400000
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                endTime = this.time.time + (7 - this.get(Calendar.DAY_OF_WEEK)) * 86400000
            }
            return SelectedWeek(
                startTime = startTime,
                endTime = endTime
            )
        }
    }
}
