/*
 * Lets a string flow feed a JsonObject collector by parsing each element before passing it on.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each emitted string into a JsonObject.
 * */
class SwitchSceneModeJsonCollector(
    private val collector: FlowCollector<JsonObject>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Text that is not a JSON object makes parsing throw, and the exception stops the upstream
        // collect.
        collector.emit(JsonParser.parseString(value).asJsonObject)
    }
}
