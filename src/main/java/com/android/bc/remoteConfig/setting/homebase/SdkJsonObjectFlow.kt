/*
 * Parses each string from the source flow into a Gson JsonObject. Text that is not a JSON object
 * throws, which ends the collection.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SdkJsonObjectFlow(private val source: Flow<String>): Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect {
            collector.emit(JsonParser.parseString(it).asJsonObject)
        }
    }
}
