package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.bc.library.extension.formatShortDate
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Calendar

/**
 * One row of the event log list: an event card, a day header or an empty day. itemType picks the
 * layout registered in EventLogAdapter.
 */
abstract class IEventLogItem : MultiItemEntity {

    /**
     * The day this row belongs to.
     */
    abstract val happenedDay: Calendar

    /**
     * The day as the date headers show it.
     */
    val dateStr: String
        get() = happenedDay.formatShortDate()
}
