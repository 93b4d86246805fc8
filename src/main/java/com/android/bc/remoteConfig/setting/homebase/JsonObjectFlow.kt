/*
 * Turns a flow of JSON text into a flow of parsed JSON objects, parsing each string as it is
 * collected.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonObjectFlow(private val source: Flow<String>) : Flow<JsonObject> {

    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect(JsonObjectParsingCollector(collector))
    }

}
