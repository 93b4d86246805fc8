/*
 * Acts as a cold flow: each collection runs the upstream through a new filter collector built from
 * one request's URL, device handle, command index and channel. As a result, only that request's
 * callbacks reach the downstream collector.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SdkJsonCallbackFilterFlow(
    private val upstream: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        upstream.collect(
            SdkJsonCallbackFilterCollector(
                collector = collector,
                url = url,
                deviceHandle = deviceHandle,
                cmdIdx = cmdIdx,
                channelId = channelId
            )
        )
    }
}
