/*
 * Filters JSON messages and forwards to the wrapped collector only the ones that answer a single
 * request, matching on command, device handle, channel and command index.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

class CmdMatchingCollector(
    private val collector: FlowCollector<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        // The message's cmd only has to appear inside url, not equal it. Any missing field fails
        // here, before the filter runs.
        val msg = value["cmd"].asString
        val device = value["device"].asInt
        // This local shadows the constructor value, so the check reads that value as this.cmdIdx.
        val cmdIdx = value["cmdIdx"].asInt
        val channel = value["channel"].asInt

        // A cmdIdx of 0 in the message matches any request index.
        if (url.contains(msg) && device == deviceHandle && (cmdIdx == 0 || cmdIdx == this.cmdIdx) && channel == channelId)
            collector.emit(value)
    }
}
