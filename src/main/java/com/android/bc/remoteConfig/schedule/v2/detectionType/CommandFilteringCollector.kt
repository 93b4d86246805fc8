/*
 * Passes on only those JSON callback events whose cmd, device, cmdIdx and channel fields all match
 * one pending request, and drops the rest.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

class CommandFilteringCollector(
    private val collector: FlowCollector<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        val cmd = value["cmd"].asString
        val device = value["device"].asInt
        val index = value["cmdIdx"].asInt
        val channel = value["channel"].asInt

        // The cmd field only has to appear inside url as a substring, and an event cmdIdx of 0
        // matches any request index.
        if (url.contains(cmd) && device == deviceHandle &&
            (index == 0 || index == cmdIdx) && channel == channelId) {
            collector.emit(value)
        }
    }
}
