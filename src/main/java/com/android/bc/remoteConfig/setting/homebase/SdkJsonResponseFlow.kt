package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect wraps the downstream in a new SdkJsonCallbackFilterCollector with this request's url,
 * handle, cmdIdx and channel, which decides what passes.
 */
class SdkJsonResponseFlow(
    private val source: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : Flow<JsonObject> {

    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect(
            SdkJsonCallbackFilterCollector(
                collector, url, deviceHandle, cmdIdx, channelId
            )
        )
    }
}
