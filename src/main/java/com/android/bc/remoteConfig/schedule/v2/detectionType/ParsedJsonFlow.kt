/*
 * Turns a flow of JSON strings into a flow of JSON objects, parsing each one through
 * ParseJsonCollector as it is collected.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParsedJsonFlow(
    private val source: Flow<String>
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect(
            ParseJsonCollector(collector)
        )
    }
}
