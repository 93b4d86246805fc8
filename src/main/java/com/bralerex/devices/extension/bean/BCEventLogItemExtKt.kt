/*
 * Reads BC_EVENT_LOG_ITEM fields as Kotlin values: strings from its char arrays, flags that are
 * true only when a byte equals 1, a composite key, and an alarm type in which the 0x400000 bit is
 * swapped for a wider code.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_EVENT_LOG_ITEM
import com.bc.library.extension.convertToString

val BC_EVENT_LOG_ITEM.uid: String
    @JvmName("uid")
    get() = cUID.convertToString()
/**
 * Only a byte of exactly 1 counts as true; other nonzero values read as false.
 */
val BC_EVENT_LOG_ITEM.hasFile: Boolean
    @JvmName("hasFile")
    get() = bHasRecFile == 1.toByte()
/**
 * Joins uid, the resolved alarmType, the logical channel and the start and end times in
 * milliseconds with underscores.
 */
val BC_EVENT_LOG_ITEM.logKey: String
    @JvmName("logKey")
    get() =
        "${uid}_${alarmType}_${iLogicChn}_${start.get().timeInMillis}_${end.get().timeInMillis}"
val BC_EVENT_LOG_ITEM.filename: String
    @JvmName("filename")
    get() = cFileName.convertToString()
val BC_EVENT_LOG_ITEM.isEncrypted: Boolean
    get() = bEncrypted == 1.toByte()
val BC_EVENT_LOG_ITEM.isDeleted: Boolean
    get() = bDeleted == 1.toByte()
// Alarm type 0x400000 is refined by typeExtension
val BC_EVENT_LOG_ITEM.alarmType: Long
    @JvmName("alarmType")
    get() =
        if (iAlarmType.toLong() and 0x400000L != 0L) {
            when {
                typeExtension == 1L -> {
                    0x4000000000000000L
                }
                typeExtension == 2L -> {
                    0x2000000000000000L
                }
                else -> {
                    0x400000L
                }
            }
        } else iAlarmType.toLong()
