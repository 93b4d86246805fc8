/*
 * Wraps a JSON flow so that each collect subscribes to the source once, through a
 * FilteredJsonCollector built from this request's fields, so only matching replies come out.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredJsonFlow(
    private val source: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect(
            FilteredJsonCollector(collector, url, deviceHandle, cmdIdx, channelId)
        )
    }
}
