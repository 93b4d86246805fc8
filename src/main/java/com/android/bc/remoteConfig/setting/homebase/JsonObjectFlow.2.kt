/*
 * Turns a flow of JSON text into a flow of parsed JSON objects by wrapping each downstream
 * collector in JsonStringCollector.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonObjectFlow(private val sourceFlow: Flow<String>) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        sourceFlow.collect(JsonStringCollector(collector))
    }
}
