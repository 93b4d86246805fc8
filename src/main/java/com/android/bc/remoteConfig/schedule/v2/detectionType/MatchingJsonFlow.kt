/*
 * Narrows a JsonObject stream to the replies for one request. Each collect wraps the downstream
 * collector in a MatchingJsonCollector built from the stored url, device handle, command index and
 * channel.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 一个具体的Flow实现，它用自定义的过滤逻辑来收集一个已经解析好的JSON数据Flow
 */
class MatchingJsonFlow(
    private val source: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : Flow<JsonObject> {

    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        // 创建一个新的收集器，并从源头上游开始收集
        val matchingCollector = MatchingJsonCollector(
            collector,
            url,
            deviceHandle,
            cmdIdx,
            channelId
        )
        // Values that do not match are dropped silently. Collection goes on until the source ends
        // or the downstream stops, as first does after one match.
        source.collect(matchingCollector)
    }
}
