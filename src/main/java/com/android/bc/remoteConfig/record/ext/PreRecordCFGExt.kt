/*
 * Translates between the native pre-record structs and PreRecordPlan lists. It exposes the integer
 * mode and enable fields as booleans, decodes plan rows into plans, and re-encodes a plan list
 * into a fixed-size native array.
 */
package com.android.bc.remoteConfig.record.ext

import com.android.bc.jna.BC_PLAN_TIME_LIST
import com.android.bc.jna.BC_PLAN_TIME_T
import com.android.bc.jna.BC_PRERECORD_CFG

/**
 * Only mode 0 reads as always open; writing false stores 1.
 */
var BC_PRERECORD_CFG.isAlwaysOpen: Boolean
    get() = 0 == iMode
    set(value) {
        iMode = if (value) 0 else 1
    }

var BC_PRERECORD_CFG.isEnable: Boolean
    get() = 1 == iEnable
    set(value) {
        iEnable = if (value) 1 else 0
    }

fun BC_PLAN_TIME_T.convertToPrePlan() =
    PreRecordPlan(getTime(), iStartHour, iStartMin, iEndHour, iEndMin, iEnable == 1, planType)

fun BC_PLAN_TIME_T.getTime() : Set<Day> {
    // planType 1 gives every day. Type 2 reads the week table from Sunday and keeps entries equal
    // to 1. Any other type gives no days.
    if (this.planType == 1)
        return Day.values().asIterable().toSet()
    else if (this.planType == 2){
        val list = mutableSetOf<Day>()
        // set日期
        var index = 0
        val days = Day.values()
        for (value in iWeekTable) {
            if (index < days.size) {
                if (value == 1) {
                    list.add(days[index])
                }
            }
            index++
        }
        return list
    } else
        return emptySet()
}

fun BC_PRERECORD_CFG.getScheduleList() =
    planTimeList.planTime.take(planTimeList.iSize.coerceAtMost(MAX_PLAN_COUNT))
        .map { it.convertToPrePlan() }.reversed().toMutableList()

fun List<PreRecordPlan>.toBCList(): BC_PLAN_TIME_LIST {
    val list = BC_PLAN_TIME_LIST()
    val planList = Array<BC_PLAN_TIME_T?>(BC_MAX_PLAN_COUNT) { null }
    // The array always has 24 slots, with slots past the list left null, while iSize is capped at
    // 21.
    for (index in 0 until BC_MAX_PLAN_COUNT) {
        planList[index] = this.getOrNull(index)?.convertToBcPlan()
    }
    list.planTime = planList
    list.iSize = this.size.coerceAtMost(MAX_PLAN_COUNT)
    return list
}

const val BC_MAX_PLAN_COUNT: Int = 24

const val MAX_PLAN_COUNT: Int = 21
