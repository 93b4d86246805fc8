/*
 * Runs sendJsonApiRequest under a 30-second limit, which ends the otherwise unbounded wait for a
 * matching response; on timeout it logs and returns a failed Result.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.bc.library.BCLog
import com.google.gson.JsonObject
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

suspend fun requestJsonApiWithTimeout(
    deviceUUID: String,
    url: String,
    channelId: Int,
    params: Any?
): Result<JsonObject?> {
    // Null here means only a timeout, since any Result, even success(null), is a non-null value.
    return withTimeoutOrNull(30.seconds) {
        sendJsonApiRequest(deviceUUID, url, channelId, params)
    } ?: run {
        BCLog.e(
            "JsonApiRepository",
            "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params"
        )
        Result.failure(Exception("request failed because of timeout."))
    }
}
