/*
 * Parses each JSON string from the source into a JsonObject as it is collected.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParsedJsonFlow(private val source: Flow<String>) : Flow<JsonObject> {

    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect {
            // Malformed text, or a value that is not an object, throws and ends collection.
            collector.emit(JsonParser.parseString(it).asJsonObject)
        }
    }
}
