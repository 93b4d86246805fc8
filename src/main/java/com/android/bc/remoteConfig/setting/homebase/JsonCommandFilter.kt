package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the callbacks that answer the request for this url, device, command index and channel.
class JsonCommandFilter<T>(
    private val collector: FlowCollector<T>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as JsonObject

        // A missing field makes get return null, so the read throws and ends the collection.
        val cmd = value.get("cmd").asString
        val device = value.get("device").asInt
        val cmdIdx = value.get("cmdIdx").asInt
        val channel = value.get("channel").asInt

        // A callback with cmdIdx 0 matches any request index. cmd matches if it appears anywhere
        // in the url.
        if (url.contains(cmd) && device == deviceHandle && (cmdIdx == 0 || cmdIdx == this.cmdIdx) && channel == channelId) {
            collector.emit(value)
        }
    }

}
