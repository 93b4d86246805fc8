/*
 * Limits a scene-list request to 30 seconds and turns a timeout into a failure Result, logging the
 * device, URL and params.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.bc.library.BCLog
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

/**
 * RPC 请求场景模式列表, 30s 超时
 */
class SceneModeListTimeoutRequest(
    private val deviceUUID: String,
    private val url: String,
    private val channelId: Int,
    private val params: Any?
) {
    suspend operator fun invoke(): Result<HomeBaseHomeViewModel.SceneModeListId?> {
        return withTimeoutOrNull(30.seconds)
        {
            SceneModeListRequest(deviceUUID, url, channelId, params)()
        }
            ?: run {
                BCLog.e("JsonApiRepository", "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params")
                Result.failure(Exception("request failed because of timeout."))
            }
    }
}
