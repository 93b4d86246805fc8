/*
 * Turns a string flow into a JsonObject flow lazily, and does no work until collect is called.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * @description Flow<String> to the corresponding parsed JsonObject
 */
class SwitchSceneModeJsonFlow(private val source: Flow<String>) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        // Each collect wraps the given collector anew, so every element is parsed as the source
        // emits it.
        source.collect(SwitchSceneModeJsonCollector(collector))
    }
}
