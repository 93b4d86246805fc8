/*
 * Limits a JsonApiRequestBlock call to 30 seconds and turns a timeout into a logged failure, so
 * callers always get a Result.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.bc.library.BCLog
import com.google.gson.JsonObject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull

internal class JsonApiRequestWithTimeout(
    private val deviceUUID: String,
    private val url: String,
    private val channelId: Int,
    private val params: Any?
) {
    suspend operator fun invoke(): Result<JsonObject?> {
        val timeout = 30.toDuration(DurationUnit.SECONDS)
        // The block always returns a non-null Result, so null here only means the 30-second limit
        // ran out, which also cancels the wait for a reply.
        return withTimeoutOrNull(timeout) {
            JsonApiRequestBlock(
                deviceUUID,
                url,
                channelId,
                params
            )()
        } ?: run {
            BCLog.e("JsonApiRepository", "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params")
            Result.failure(Exception("request failed because of timeout."))
        }
    }
}
