/*
 * Forwards only the callbacks that answer one request. The URL must contain the reply's cmd, the
 * device and channel must match, and the reply's cmdIdx must equal the request's index or be 0.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

class SdkJsonCallbackFilterCollector(
    private val collector: FlowCollector<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int
): FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        val cmd = value["cmd"].asString
        val device = value["device"].asInt
        val callbackCmdIdx = value["cmdIdx"].asInt
        val channel = value["channel"].asInt

        if (url.contains(cmd) &&
            device == deviceHandle &&
            (callbackCmdIdx == 0 || callbackCmdIdx == cmdIdx) &&
            channel == channelId
        ) {
            collector.emit(value)
        }
    }
}
