/*
 * Checks each parsed callback against the request's command, device handle, command index and
 * channel, and passes only the matches downstream.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

/**
 * 一个自定义的 FlowCollector，它持有请求的上下文，只把与请求匹配的响应转发给下游
 */
internal class MatchingJsonCollector(
    private val collector: FlowCollector<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : FlowCollector<JsonObject> {

    /**
     * All four fields must be present with the right type. A missing field makes get return null,
     * and the access then throws and ends the collection instead of skipping the event.
     */
    override suspend fun emit(value: JsonObject) {
        // 从接收到的JsonObject中解析出关键信息
        val cmd = value.get("cmd").asString
        val deviceHandle = value.get("device").asInt
        // A reply index of 0 is accepted as well as the exact index: with cmdIdx 7, replies
        // carrying 0 or 7 pass and 8 does not.
        val cmdIdxInResp = value.get("cmdIdx").asInt
        val channelIdInResp = value.get("channel").asInt

        // 核心匹配逻辑
        val isMatch = (url.contains(cmd)) &&
                (deviceHandle == this.deviceHandle) &&
                (cmdIdxInResp == 0 || cmdIdxInResp == cmdIdx) &&
                (channelIdInResp == channelId)

        // 如果匹配成功，则发射值。否则，什么都不做，实现了“过滤”的目的。
        if (isMatch) {
            // The command check is a substring test on the full url, so
            // "getSmartAILoiteringDetectCfg" matches
            // "/json_api/alarm/getSmartAILoiteringDetectCfg".
            collector.emit(value)
        }
    }
}
