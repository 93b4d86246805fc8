/*
 * Parses each emitted string as JSON and passes the resulting object on. A value that is not a
 * string, or not a JSON object, throws and ends collection.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.FlowCollector

internal class ParseJsonCollector<T>(
    private val collector: FlowCollector<JsonObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = JsonParser.parseString(value as String).asJsonObject
        collector.emit(json)
    }
}
