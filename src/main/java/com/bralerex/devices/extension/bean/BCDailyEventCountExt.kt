/*
 * Lists the first iCount values of EventCount, capped at 31, so an iCount of 40 gives 31 entries
 * and zero or less gives none.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_DAILY_EVENT_COUNT
import kotlin.math.min

val BC_DAILY_EVENT_COUNT.eventCountList: List<Int>
    get() = buildList {
        if (this@eventCountList.iCount > 0) {
            val size = min(this@eventCountList.iCount.toInt(), 31)
            for (index in 0 until size) {
                add(EventCount[index])
            }
        }
    }
