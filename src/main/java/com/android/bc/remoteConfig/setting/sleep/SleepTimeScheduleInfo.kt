/*
 * Holds a sleep schedule as whole start and end hours plus day numbers 0 (Sunday) to 6 (Saturday),
 * and derives the duration and text the schedule screen shows.
 */
package com.android.bc.remoteConfig.setting.sleep

import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

data class SleepTimeScheduleInfo(
    val startTime: Int, //单位小时
    val endTime: Int,
    val days: Set<Int>
) {
    private val dayRes = mutableListOf(
        R.string.common_week_sunday,
        R.string.common_week_monday,
        R.string.common_week_tuesday,
        R.string.common_week_wednesday,
        R.string.common_week_thursday,
        R.string.common_week_friday,
        R.string.common_week_saturday
    )

    /**
     * Wraps past midnight when start is later than end: 20 to 8 gives 24 - 20 + 8 = 12; equal
     * hours give 0.
     */
    val sleepTimeLength get() = if (startTime > endTime) {
        24 - startTime + endTime
    } else {
        endTime - startTime
    }

    /**
     * No zero padding: hour 8 becomes 8:00.
     */
    val startTimeStr get() = "%d:00".format(startTime)
    val endTimeStr get() = "%d:00".format(endTime)

    /**
     * Seven or more days read as every day, exactly {0, 6} as the weekend, and five days without 0
     * or 6 as weekdays; otherwise day names are joined with no separator.
     */
    val sleepDaysStr: String get() = if (days.size >= 7) {
        getStringRes(R.string.common_schedule_page_repeat_dialog_every_day_description)
    } else if (days.size == 2 && days.contains(0) && days.contains(6)) {
        getStringRes(R.string.common_schedule_page_repeat_dialog_weekend_label)
    } else if (days.size == 5 && !days.contains(0) && !days.contains(6)) {
        getStringRes(R.string.common_weekdays)
    } else {
        days.joinToString("") { getStringRes(dayRes[it]) }
    }

    val isDefaultSchedule get() = startTime == 20 && endTime == 8 && days.size == 7
}
