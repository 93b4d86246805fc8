/*
 * Fetches the crossline detection config for the view model's device and channel, with no
 * parameters, on the IO dispatcher; a timeout or error comes back as a failed Result.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCrosslineDetectConfig(viewModel: ScheduleDetectionTypeViewModel): Result<JsonObject?> {
    return withContext(Dispatchers.IO) {
        requestJsonApiWithTimeout(
            deviceUUID = viewModel.deviceUUID,
            channelId = viewModel.channelId,
            url = "/json_api/alarm/getSmartAICrosslineDetectCfg",
            params = null
        )
    }
}
