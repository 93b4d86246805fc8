package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 徘徊
 */
internal class LoiteringConfigLoader(private val viewModel: ScheduleDetectionTypeViewModel) {
    /**
     * This method fetches the loitering detection configuration of the view model's device and channel.
     * @return the "value" content of the api response, or a failure when sending fails,
     * the device reports an error code or the request times out
     */
    suspend fun load(
    ): Result<JsonObject?> {
        // Runs on the IO dispatcher, which keeps the SDK call and JSON parsing off the caller's
        // dispatcher. The whole call is limited to 30 seconds.
        return withContext(Dispatchers.IO) {
            TimeoutRequest(
                deviceUUID = viewModel.deviceUUID,
                url = "/json_api/alarm/getSmartAILoiteringDetectCfg",
                channelId = viewModel.channelId,
                params = null,
            ).request()
        }
    }
}
