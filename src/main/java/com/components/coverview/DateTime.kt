package com.components.coverview

/**
 * A wall-clock time of an event log entry as parsed from its JSON, fields as the device reports
 * them.
 */
data class DateTime(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val second: Int
)
