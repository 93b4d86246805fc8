/*
 * Parses each value as a JSON object and emits it downstream; a value that is not a String or not
 * a JSON object throws.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.FlowCollector

internal class JsonStringCollector<T>(private val collector: FlowCollector<JsonObject>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = JsonParser.parseString(value as String).asJsonObject
        collector.emit(json)
    }
}
