/*
 * Parses each received string into a JSON object and forwards it to the wrapped collector.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.FlowCollector

class JsonObjectParsingCollector<T>(private val collector: FlowCollector<JsonObject>) :
    FlowCollector<T> {

    /**
     * A non-string value, malformed text or non-object JSON throws here and ends collection.
     */
    override suspend fun emit(value: T) {
        value as String
        val json = JsonParser.parseString(value).asJsonObject
        collector.emit(json)
    }

}
