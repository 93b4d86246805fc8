/*
 * Wraps a source flow of JSON messages so that a collector sees only the ones that match one url,
 * device, command index and channel. Each collect call subscribes to the source again through a
 * new CmdMatchingCollector.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CmdMatchingFlow(
    private val source: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect(
            CmdMatchingCollector(
                collector,
                url,
                deviceHandle,
                cmdIdx,
                channelId
            )
        )
    }
}
