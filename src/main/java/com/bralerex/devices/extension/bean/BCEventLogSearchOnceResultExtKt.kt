package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_EVENT_LOG_ITEM
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_RESULT

/**
 * Exposes a search result's finished flag and its filled log entries.
 */
val BC_EVENT_LOG_SEARCH_ONCE_RESULT.isFinish
    get() = bFinished == 1.toByte()
/**
 * Copies only the first iEventLogCount entries of the fixed items array into a new list.
 */
val BC_EVENT_LOG_SEARCH_ONCE_RESULT.logList: List<BC_EVENT_LOG_ITEM>
    @JvmName("logList")
    get() = with(eventLogs) { items.take(iEventLogCount).toList() }
