/*
 * Fetches the SmartAI loss-detection config for the view model's device and channel through
 * TimedJsonApiRequest.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取 SmartAI 丢失侦测配置
 */
internal class LossDetectConfigRequest(
    private val viewModel: ScheduleDetectionTypeViewModel
) {
    /**
     * Switches to the IO dispatcher and sends no params, so failures and timeouts come back inside
     * the Result.
     */
    suspend operator fun invoke(): Result<JsonObject?> =
        withContext(Dispatchers.IO) {
            TimedJsonApiRequest.request(
                viewModel.deviceUUID,
                "/json_api/alarm/getSmartAILossDetectCfg",
                viewModel.channelId
            )
        }
}
