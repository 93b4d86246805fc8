package com.android.bc.remoteConfig.setting.homebase

import com.google.gson.JsonObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter unwanted process values.
 *  @property url Distributed url.
 *  @property deviceHandle Device handle.
 *  @property cmdIdx Cmd index.
 *  @property channelId Monitor channel id.
 * */
class SwitchSceneModeFilterFlow(
    private val source: Flow<JsonObject>,
    private val url: String,
    private val deviceHandle: Int,
    private val cmdIdx: Int,
    private val channelId: Int,
) : Flow<JsonObject> {
    /**
     * Forwards only values whose cmd, device, cmdIdx and channel match these properties; others
     * are dropped while collection continues.
     */
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        source.collect(
            SwitchSceneModeFilterCollector(
                collector,
                url, deviceHandle, cmdIdx, channelId
            )
        )
    }
}
