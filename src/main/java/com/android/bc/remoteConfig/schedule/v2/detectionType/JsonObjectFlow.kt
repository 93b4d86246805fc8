/*
 * Turns a stream of JSON text into a stream of JsonObject by wrapping each downstream collector in
 * a JsonParsingCollector, so parsing happens once per upstream string.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 一个具体的Flow实现，用自定义的解析逻辑来收集动态JSON数据
 */
class JsonObjectFlow(private val source: Flow<String>) : Flow<JsonObject> {

    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        // 应用解析收集器来解析并发送
        source.collect(JsonParsingCollector(collector))
    }
}
