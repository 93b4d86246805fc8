/*
 * Holds the export date picker's state: either nothing picked yet, or a picked year offset, month,
 * day, hour and minute that turn into a Calendar at whole-minute precision.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import java.util.Calendar

sealed class ExportVideoDateState {

    object Unpick : ExportVideoDateState()

    data class PickedDate(
        val year: Int,
        val month: Int,
        val day: Int,
        val hour: Int,
        val minute: Int,
    ) : ExportVideoDateState() {
        /**
         * Year is stored as an offset from 1970, so year 54 gives 2024, and month goes straight to
         * Calendar, which counts it from 0 (January). clear() first zeroes every field, so seconds
         * and milliseconds end at 0.
         */
        fun toStartCalendar(): Calendar = Calendar.getInstance().apply {
            clear()
            set(1970 + year, month, day)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }

        fun toEndCalendar(): Calendar = Calendar.getInstance().apply {
            clear()
            set(1970 + year, month, day)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }
    }
}
