/*
 * Parses each incoming string as JSON and passes the object downstream. Malformed text or text
 * that is not an object makes emit throw.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.FlowCollector

class ParsedJsonCollector(
    private val collector: FlowCollector<JsonObject>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(JsonParser.parseString(value).asJsonObject)
    }
}
