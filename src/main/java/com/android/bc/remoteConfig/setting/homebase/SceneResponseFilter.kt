/*
 * Narrows the JSON callback stream to replies for one request. SceneResponseFlow wraps the
 * downstream collector in SceneResponseFilter, which checks each object against the request's
 * command, device, index and channel before passing it on.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SceneResponseFilter<T>(
    private val collector: FlowCollector<JsonObject>,
    private val url: String,
    private val device: Int,
    private val cmdIdx: Int,
    private val channel: Int,
) : FlowCollector<T> {
    // Passes on a callback only if its cmd is part of the url and device, command index (0 = any) and channel match.
    override suspend fun emit(value: T) {
        val jsonObject = value as JsonObject
        // A callback that lacks any of these four fields, or holds one of the wrong type, throws
        // here and ends the wait instead of being skipped.
        val cmd = jsonObject.get("cmd").asString
        val device = jsonObject.get("device").asInt
        val cmdIdx = jsonObject.get("cmdIdx").asInt
        val channel = jsonObject.get("channel").asInt
        // The command check is a substring test, so "getSceneModeCfg" matches
        // "/json_api/alarm/getSceneModeCfg".
        if (
            url.contains(cmd) &&
            device == this.device &&
            (cmdIdx == 0 || cmdIdx == this.cmdIdx) &&
            channel == this.channel
        ) {
            collector.emit(jsonObject)
        }
    }
}

internal class SceneResponseFlow(
    private val sourceFlow: Flow<JsonObject>,
    private val url: String,
    private val device: Int,
    private val cmdIdx: Int,
    private val channel: Int,
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        sourceFlow.collect(SceneResponseFilter(collector, url, device, cmdIdx, channel))
    }
}
