/*
 * Fetches the legacy smart AI detection config for the view model's device and channel, with no
 * params, on the IO dispatcher, through the 30-second timeout wrapper.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SmartAiLegacyDetectCfgRequest(
    private val viewModel: ScheduleDetectionTypeViewModel
) {
    suspend operator fun invoke(): Result<JsonObject?> = withContext(Dispatchers.IO) {
        JsonApiRequestWithTimeout(
            deviceUUID = viewModel.deviceUUID,
            url = "/json_api/alarm/getSmartAILegacyDetectCfg",
            channelId = viewModel.channelId,
            params = null
        ).invoke()
    }
}
