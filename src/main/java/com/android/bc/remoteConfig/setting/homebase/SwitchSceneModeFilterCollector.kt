/*
 * Wraps a downstream collector and passes on only JSON messages whose cmd, device, cmdIdx and
 * channel all match one request.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject

import kotlinx.coroutines.flow.FlowCollector

class SwitchSceneModeFilterCollector(
    private val collector: FlowCollector<JsonObject>,
    private val url : String,
    private val deviceHandle : Int,
    private val cmdIdx: Int,
    private val channelId: Int
) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        // A missing key or a value of the wrong type makes these reads throw, which ends the
        // collection.
        val cmd = value["cmd"].asString
        val device = value["device"].asInt
        // A message cmdIdx of 0 matches any request, and any other value must equal cmdIdx; cmd
        // only has to appear somewhere inside url.
        val msgId = value["cmdIdx"].asInt
        val channel = value["channel"].asInt
        // Values that do not match this request are not forwarded.
        if ((!url.contains(cmd))
            || device != deviceHandle
            || (msgId != 0 && msgId != cmdIdx)
            || channel != channelId
        ) {
            return
        } else {
            collector.emit(value)
        }
    }
}
