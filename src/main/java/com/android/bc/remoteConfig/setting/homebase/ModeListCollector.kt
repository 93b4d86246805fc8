/*
 * Turns each string emitted upstream into a parsed JsonObject for the wrapped downstream
 * collector.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.FlowCollector

class ModeListCollector<T>(
    private val downstream: FlowCollector<JsonObject>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a String, or JSON that is not an object, throws here.
        downstream.emit(JsonParser.parseString(value as String).asJsonObject)
    }
}
