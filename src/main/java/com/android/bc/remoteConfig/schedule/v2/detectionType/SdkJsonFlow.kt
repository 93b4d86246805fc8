/*
 * Turns the SDK's flow of JSON strings into JsonObjects, parsing each one through
 * ParsedJsonCollector as it is collected.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SdkJsonFlow(private val upstream: Flow<String>) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        upstream.collect(ParsedJsonCollector(collector))
    }
}
