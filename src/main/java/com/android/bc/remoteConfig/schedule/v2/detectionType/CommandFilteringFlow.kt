/*
 * Wraps an upstream flow of JSON objects so that each downstream collector receives only the
 * events that CommandFilteringCollector lets through for the given request.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommandFilteringFlow(
    private val flow: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) =
        flow.collect(CommandFilteringCollector(collector, url, deviceHandle, cmdIdx, channelId))
}
