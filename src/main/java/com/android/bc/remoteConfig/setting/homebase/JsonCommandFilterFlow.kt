/*
 * Wraps a flow of JSON objects so that each collector receives only the objects that
 * JsonCommandFilter lets through for this url, device handle, command index and channel.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonCommandFilterFlow(
    private val source: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : Flow<JsonObject> {

    /**
     * Each collect call wraps its own collector, so no filter state is shared.
     */
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect(
            JsonCommandFilter(
                collector = collector,
                url = url,
                deviceHandle = deviceHandle,
                cmdIdx = cmdIdx,
                channelId = channelId
            )
        )
    }

}
