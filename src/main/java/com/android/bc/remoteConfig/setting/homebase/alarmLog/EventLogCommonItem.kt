/*
 * Wraps one event log record from a device channel as a list row. From that record it derives the
 * row's view type, the recording length, the start time text and a string resource for the alarm
 * label. Each getter reads logInfo again on every call, so the values follow whatever that record
 * holds at the time. coverState, lockInfo and bgState are var and can change after construction.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.android.bc.jna.BC_EVENT_LOG_ITEM
import com.android.bc.jna.BC_REC_PROMPT
import com.android.bc.jna.BC_TIME
import com.bc.library.extension.formatTime
import com.bc.library.util.DateUtils
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.alarmType
import com.bralerex.devices.extension.bean.get
import com.bralerex.devices.extension.bean.hasFile
import com.bralerex.devices.extension.bean.isDeleted
import com.bralerex.devices.extension.bean.logKey
import java.util.Calendar

data class EventLogCommonItem(
    var coverState: CoverState,
    val deviceUID: String,
    val deviceName: String,
    val logicChannel: Int,
    val logInfo: BC_EVENT_LOG_ITEM,
    override val happenedDay: Calendar,
    val isEncrypted: Boolean,
    var lockInfo: BC_REC_PROMPT? = null,
    var bgState: BgState = BgState.Middle,
    val isFisheye: Boolean = false,
    val supportNonMotorized: Boolean = false
) : IEventLogItem() {
    // Entries that have neither a recording nor a deleted mark use their own view type
    override val itemType: Int
        get() = if (logInfo.hasFile || logInfo.isDeleted) 1 else 4

    val hasFile: Boolean
        get() = logInfo.hasFile

    val alarmType : Long
        get() = logInfo.alarmType

    val startTime : BC_TIME
        get() = logInfo.start

    val endTime : BC_TIME
        get() = logInfo.end

    val key: String
        get() = logInfo.logKey

    val timeLength: String
        get() {
            // Subtracts the start time from the end time in milliseconds and passes that span to
            // DateUtils.format with the pattern mm:ss.
            return DateUtils.format(endTime.get().timeInMillis - startTime.get().timeInMillis, "mm:ss")
        }

    val startTimeStr: String
        get() {
            return startTime.get().formatTime()
        }

    val alarmTypeName: Int
        get() {
            // Doorbell ring answered / unanswered
            if(alarmType == 0x2000000000000000L){
                return R.string.ring_answered_event_type
            }
            if (alarmType == 0x4000000000000000L) {
                return R.string.ring_unanswered_event_type
            }
            // The checks run in order: the two ring types, then this type only when
            // supportNonMotorized is set, then an exact match in EventLogType. With the flag off,
            // this value is looked up in EventLogType like any other type.
            if(supportNonMotorized && alarmType == 0x00080000L){
                return R.string.ai_large_model_alarm_type_1
            }
            // Only the first EventLogType with a matching alarmType is used, and any value with no
            // match falls back to common_other.
            return EventLogType.values().find { it.alarmType == alarmType }?.nameRes ?: R.string.common_other
        }
}
