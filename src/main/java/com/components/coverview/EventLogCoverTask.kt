/*
 * Groups a cover id, handle, channel id and event log info as one value.
 */
package com.components.coverview

data class EventLogCoverTask(
    val id: String,
    val handle: Int,
    val channelId: Int,
    val info: EventLogInfo
)
