/*
 * Passes each upstream string on as exactly one parsed JsonObject. Text that is not valid JSON, or
 * JSON that is not an object, throws out of emit and ends the whole collection.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.FlowCollector

// 将上游的 String (JSON文本) 转换为 JsonObject 并发射给下游收集器
internal class JsonParsingCollector(
    private val collector: FlowCollector<JsonObject>
) : FlowCollector<String> {
    // 当接收到一段 JSON 字符串时，先进行解析，然后转发给下一个收集器
    override suspend fun emit(value: String) {
        val jsonObject = JsonParser.parseString(value).asJsonObject
        collector.emit(jsonObject)
    }
}
