/*
 * Wraps an upstream JSON flow so that each collect sees only what FilteredJsonCollector lets
 * through, with a new filter made per collect.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredJsonFlow(
    private val upstream: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int,
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        upstream.collect(FilteredJsonCollector(collector, url, deviceHandle, cmdIdx, channelId))
    }
}
