/*
 * Forwards a message only when its cmd occurs in the url and its device, channel and command index
 * match; a message command index of 0 matches any request.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

class FilteredJsonCollector<T>(
    private val collector: FlowCollector<T>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a JsonObject with all four keys, or this throws.
        val json = value as JsonObject

        val cmd = json["cmd"].asString
        val device = json["device"].asInt
        val msgCmdIdx = json["cmdIdx"].asInt
        val channel = json["channel"].asInt

        // Data filtering
        if (url.contains(cmd)
            && device == deviceHandle
            && (msgCmdIdx == 0 || msgCmdIdx == cmdIdx)
            && channel == channelId
        ) collector.emit(value)
    }
}
