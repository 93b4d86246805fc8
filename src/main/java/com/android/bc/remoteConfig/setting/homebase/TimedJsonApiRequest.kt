/*
 * Sends one JSON API request to a device channel with a 30-second limit. If it times out, the
 * request is logged and returned as a failed Result. If it finishes in time, its own Result is
 * returned unchanged.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.bc.library.BCLog
import com.bralerex.devices.JsonApiRepository
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

class TimedJsonApiRequest(
    private val deviceUUID: String, private val url: String, private val channelId: Int, private val params: Any?
) {
    suspend operator fun invoke(): Result<HomeBaseHomeViewModel.ChimeListMode?> =
        withTimeoutOrNull(30.seconds) { JsonApiRepository.request<HomeBaseHomeViewModel.ChimeListMode, Any>(deviceUUID, url, params, channelId) }.also {
            if (it == null)
                BCLog.e("JsonApiRepository", "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params")
        } ?: Result.failure(Exception("request failed because of timeout."))
}
