/*
 * Bounds requestSceneInfo to 30 seconds, because the callback wait has no limit of its own; on
 * timeout it logs and returns a failed Result instead of null.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeViewModel.SceneModeCfg
import com.bc.library.BCLog
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun requestSceneInfoWithTimeout(
    deviceUUID: String,
    url: String,
    data: Any?,
    channelId: Int,
): Result<SceneModeCfg?> {
    return withTimeoutOrNull(
        timeout = 30.seconds
    ) {
        requestSceneInfo(deviceUUID, url, data, channelId)
    }.also {
        // Here null can only mean the time ran out, because requestSceneInfo always returns a
        // Result.
        if (it == null) {
            BCLog.e(
                "JsonApiRepository",
                "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $data"
            )
        }
    } ?: Result.failure(Exception("request failed because of timeout."))
}
