/*
 * Wraps a string flow so that each collection parses every emitted string into a JsonObject
 * through ModeListCollector.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModeListTaskFlow(private val source: Flow<String>) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect(ModeListCollector(collector))
    }
}
