/*
 * Holds one event log entry: alarm types, deleted and encrypted flags, file, channel, time span,
 * and an optional pass id and offset.
 */
package com.components.coverview

data class EventLogInfo(
    val uid: String,
    val alarmType: List<String>,
    val deleted: Boolean,
    val encrypted: Boolean,
    val fileName: String,
    val hasRecFile: Boolean,
    val logicChn: Int,
    val typeExtension: Int,
    val startTime: DateTime,
    val endTime: DateTime,
    val passId: Int?,
    val offset: String?
)
