/*
 * Turns a flow of JSON text into a flow of JsonObject by routing every collection through a
 * JsonParsingCollector.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingFlow(
    private val flow: Flow<String>
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) =
        flow.collect(JsonParsingCollector(collector))
}
