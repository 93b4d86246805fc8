/*
 * A row that holds only a Calendar day and reports item type 2.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import java.util.Calendar

data class EventLogDateItem(
    override val happenedDay: Calendar
) : IEventLogItem() {
    override val itemType: Int
        get() = 2
}
