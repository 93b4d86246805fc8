/*
 * Adds Kotlin accessors to BC_DST_CFG: a Boolean view over the bEnable byte, and an in-place clamp
 * of its offset, week index, month and weekday fields.
 */
@file:JvmName("BCDstCfgExtKt")

package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_DST_CFG

var BC_DST_CFG.enable: Boolean
    get() = bEnable != 0.toByte()
    @JvmName("enable")
    set(value) {
        bEnable = if (value) 1 else 0
    }
// Clamps the DST fields into their valid ranges
fun BC_DST_CFG.makeDstDataAvailable() {
    // For example, iOffset 0 becomes 1 and 3 becomes 2; values already in range stay the same.
    iOffset = iOffset.coerceAtLeast(1).coerceAtMost(2)
    iStartIndex = iStartIndex.coerceAtLeast(1).coerceAtMost(5)
    iEndIndex = iEndIndex.coerceAtLeast(1).coerceAtMost(5)
    iStartMonth = iStartMonth.coerceAtMost(12).coerceAtLeast(1)
    iEndMonth = iEndMonth.coerceAtMost(12).coerceAtLeast(1)
    iStartWeekday = iStartWeekday.coerceAtLeast(0).coerceAtMost(6)
    iEndWeekday = iEndWeekday.coerceAtLeast(0).coerceAtMost(6)
}
