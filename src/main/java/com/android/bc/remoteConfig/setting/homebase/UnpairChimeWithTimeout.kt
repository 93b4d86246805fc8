/*
 * Runs unpairChimeJsonApiCall with a 30-second limit and gives a failure Result if it times out.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.bc.library.BCLog
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

suspend fun unpairChimeWithTimeout(
    deviceUUID: String,
    url: String,
    channel: Int,
    params: Any?,
): Result<Any?> {
    return withTimeoutOrNull(30.seconds) {
        unpairChimeJsonApiCall(deviceUUID, url, channel, params)
    } ?: {
        BCLog.e(
            "JsonApiRepository",
            "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params"
        )
        Result.failure<Any?>(Exception("request failed because of timeout."))
    }()
}
