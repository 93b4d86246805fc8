/*
 * Parses each value as a JSON object string and passes it on; a non-string value or non-object
 * JSON throws instead.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.FlowCollector

class ParsedJsonCollector<T>(private val collector: FlowCollector<JsonObject>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = JsonParser.parseString(value as String).asJsonObject
        collector.emit(json)
    }
}
