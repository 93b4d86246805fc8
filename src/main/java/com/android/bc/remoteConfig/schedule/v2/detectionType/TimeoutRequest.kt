/*
 * Runs a JsonApiRequest under a 30-second limit and turns a timeout into a failed Result, so
 * callers get a Result rather than null.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.bc.library.BCLog
import com.google.gson.JsonObject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

internal class TimeoutRequest(
    private val deviceUUID: String,
    private val url: String,
    private val channelId: Int,
    private val params: Any?,
) {
    suspend fun request(): Result<JsonObject?> {
        // withTimeoutOrNull gives null only when the limit cancels the block; a Result returned
        // within 30 seconds passes through unchanged.
        return withTimeoutOrNull(30.seconds) {
            JsonApiRequest(
                deviceUUID = deviceUUID,
                url = url,
                channelId = channelId,
                params = params,
            ).request()
        }.also {
            // Only the timeout case is logged here, and the elvis operator after also then
            // supplies the timeout failure.
            if (it == null) {
                BCLog.e(
                    "JsonApiRepository",
                    "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params",
                )
            }
        } ?: Result.failure(Exception("request failed because of timeout."))
    }
}
