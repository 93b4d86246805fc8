/*
 * Pairs a cover id with the EventLogCoverView.State reported for it.
 */
package com.components.coverview

data class CoverDownloadState(
    val id: String,
    val state: EventLogCoverView.State
)
