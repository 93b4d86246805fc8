/*
 * Holds a week of report counts for display, with a total over the per-type event counts and an
 * emptiness check.
 */
package com.android.bc.remoteConfig.setting.homebase.report

data class WeekReportViewData(
    val eventCountMap: Map<EventType, Int>,
    val dailyEventCounts: List<Int>,
    val deviceEventItems: List<DeviceEventItemData>
){
    val alarmSumCount: Int
        get() = eventCountMap.values.sum()

    fun isEmpty(): Boolean {
        // True only when the three sums together add to zero.
        return eventCountMap.values.sum() + dailyEventCounts.sum() + deviceEventItems.sumOf { it.count } == 0
    }

    fun isNotEmpty(): Boolean = !isEmpty()
}
