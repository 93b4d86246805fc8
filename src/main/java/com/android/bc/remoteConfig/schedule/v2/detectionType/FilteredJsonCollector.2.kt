/*
 * Filters JSON replies so that only those matching one request's command, device, command index
 * and channel reach the downstream collector; all other replies are dropped.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredJsonCollector<T>(
    private val collector: FlowCollector<T>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as JsonObject
        val cmd = json.get("cmd").asString
        val device = json.get("device").asInt
        // The local cmdIdx shadows the field, so the check reads the request's own index as
        // this.cmdIdx; a reply with index 0 passes for any request.
        val cmdIdx = json.get("cmdIdx").asInt
        val channel = json.get("channel").asInt
        // Only pass on callbacks that answer this request
        if (url.contains(cmd)
            && device == deviceHandle
            && (cmdIdx == 0 || cmdIdx == this.cmdIdx)
            && channel == channelId) {
            collector.emit(value)
        }
    }
}
