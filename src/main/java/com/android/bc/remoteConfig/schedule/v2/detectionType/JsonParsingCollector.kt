/*
 * Parses each incoming string as JSON and forwards the resulting JsonObject to the wrapped
 * collector, in the order the strings arrive.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingCollector(
    private val collector: FlowCollector<JsonObject>
) : FlowCollector<String> {
    override suspend fun emit(value: String) = collector.emit(JsonParser.parseString(value).asJsonObject)
}
