/*
 * A row that holds only a Calendar day and reports item type 3.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import java.util.Calendar

data class EventLogEmptyItem(override val happenedDay: Calendar) : IEventLogItem() {
    override val itemType: Int
        get() = 3
}
