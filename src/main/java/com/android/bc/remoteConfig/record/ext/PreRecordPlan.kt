/*
 * Holds one schedule slot as a set of weekdays plus start and end times. It formats the slot for
 * display, splits overnight ranges into same-day pieces and converts the slot to the native plan
 * struct. As a Parcelable, writeToParcel emits the day count, day names, four time fields, enable
 * flag and type. The nested Creator reads them back in that same order. Only enable is mutable.
 */
package com.android.bc.remoteConfig.record.ext

import android.os.Parcel
import android.os.Parcelable
import com.android.bc.jna.BC_PLAN_TIME_T
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

data class PreRecordPlan(
    val weekDays: Set<Day>,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int,
    var enable: Boolean,
    val type: Int
) : Parcelable {

    val startTime: String get() = String.format("%02d:%02d", startHour, startMin)

    val endTime: String get() = String.format("%02d:%02d", endHour, endMin)

    // 计划时间
    // 例： 05:00-07:00
    val planTime: String get() = String.format("%02d:%02d-%02d:%02d", startHour, startMin, endHour, endMin)

    // 计划日期
    val planDay: String
        get() {
            // 以 "," 分隔（不需要按日期排序）
            return if (type == 1 || weekDays.size >= 7) {
                // Type 1, or a set that covers all seven days, shows the daily label. Otherwise
                // the names are joined in set iteration order.
                getStringRes(R.string.common_time_daily)
            } else {
                weekDays.joinToString(separator = daySeparator) { it.getName() }
            }
        }

    private val daySeparator: String get() = ","

    fun oneDayPlan(): List<PreRecordPlan> =
        // 开始时间不早于结束时间时跨天，拆分为当天和次日两段
        if ((startHour * 60) + startMin >= (endHour * 60) + endMin) {
            listOf(copy(endHour = 23, endMin = 59), copy(startHour = 0, startMin = 0))
        } else {
            listOf(copy())
        }

    fun convertToBcPlan(): BC_PLAN_TIME_T {
        val weekTable = IntArray(7) {
            // Index 0 maps to SUNDAY by enum order, so the native table runs from Sunday to
            // Saturday.
            if (weekDays.contains(Day.values().getOrNull(it))) 1 else 0
        }
        return BC_PLAN_TIME_T().apply {
            iEnable = if (enable) 1 else 0
            planType = type
            iWeekTable = weekTable
            iStartHour = startHour
            iStartMin = startMin
            iEndHour = endHour
            iEndMin = endMin
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The field order here must match createFromParcel exactly.
        parcel.writeInt(weekDays.size)
        for (day in weekDays) {
            parcel.writeString(day.name)
        }
        parcel.writeInt(startHour)
        parcel.writeInt(startMin)
        parcel.writeInt(endHour)
        parcel.writeInt(endMin)
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PreRecordPlan> {
        override fun createFromParcel(parcel: Parcel): PreRecordPlan {
            val weekDaysCount = parcel.readInt()
            val weekDays = LinkedHashSet<Day>(weekDaysCount)
            for (i in 0 until weekDaysCount) {
                // Throws if a name is null or is not a Day constant.
                weekDays.add(Day.valueOf(parcel.readString()!!))
            }
            return PreRecordPlan(
                weekDays = weekDays,
                startHour = parcel.readInt(),
                startMin = parcel.readInt(),
                endHour = parcel.readInt(),
                endMin = parcel.readInt(),
                enable = parcel.readInt() != 0,
                type = parcel.readInt())
        }

        override fun newArray(size: Int): Array<PreRecordPlan?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreRecordPlan> = Creator()
    }
}
