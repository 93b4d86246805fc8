/*
 * Passes on only those parsed JSON replies whose cmd, device, cmdIdx and channel fields match a
 * single request, so a caller can wait for the reply to that request.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredJsonFlow(
    private val source: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : Flow<JsonObject> {

    /**
     * Filtering runs inside the source's collection, one reply at a time, and stops when the
     * downstream collector stops.
     */
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect {
            val cmd = it["cmd"].asString
            val device = it["device"].asInt
            val jsonCmdIdx = it["cmdIdx"].asInt
            val channel = it["channel"].asInt
            // A cmdIdx of 0 in the response matches any request index.
            if (url.contains(cmd) && device == deviceHandle && (jsonCmdIdx == 0 || jsonCmdIdx == cmdIdx)
                && channel == channelId
            ) {
                collector.emit(it)
            }
        }
    }
}
