/*
 * Fetches one scene's mode from a device through the SDK JSON API and returns it as a Result. The
 * request is sent when the shared callback flow is subscribed. SdkJsonResponseFlow then narrows
 * callbacks by url, device handle, command index and channel, and the first match is read for
 * statusInfo and value. Send errors, parse errors and non-zero status codes become failures, a
 * missing value gives success(null), and a null timeout result becomes a timeout failure.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.bc.library.BCLog
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.JsonApiDispense
import com.bralerex.devices.JsonApiRepository
import java.nio.charset.StandardCharsets
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription

private const val TAG = "JsonApiRepository"

/**
 * Runs as a view-model extension so it can read the model's deviceUUID.
 */
internal suspend fun HomeBaseHomeViewModel.requestSceneInfoById(sceneId: Int): Result<HomeBaseHomeViewModel.SceneMode?> {
    val deviceUUID = deviceUUID
    val url = "/json_api/alarm/getSceneById"
    // The same channelId goes into the request params and the response filter, so a callback must
    // carry it to match.
    val channelId = -1
    val params = HomeBaseHomeViewModel.SceneIdParams(sceneId)
    return withContext(Dispatchers.IO) {
        val result = withTimeoutOrNull(30.seconds) {
            runCatching<Result<HomeBaseHomeViewModel.SceneMode?>> {
                // A fresh cmdIdx is put in both the url and the filter, so only the reply to this
                // call passes.
                val cmdIdx = JsonApiRepository.genCmdIndex()
                val hDevice = DeviceHDeviceMap.getHDevice(deviceUUID)
                val requestUrl = "$url?device=$hDevice&cmdIdx=$cmdIdx"
                // cmd is the url's last path segment, so here it is getSceneById.
                val cmd = url.split("/").last()
                val json = Gson().toJson(JsonApiRepository.JsonApiParams(cmd, channelId, null, params))
                // The JSON is sent as a UTF-8 ByteBuffer.
                val buffer = StandardCharsets.UTF_8.encode(json)
                BCLog.d(TAG, "request: json api call with url = $requestUrl, json = $json")
                // The request is sent once the wait listens, so that a quick reply is not missed.
                val responseFlow = JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                    val code = JsonApiRepository.SDK.BCSDK_JsonApiRequest(requestUrl, buffer)
                    // 10000 means sent, -113 means busy; both go on to wait for the callback
                    if (code != 10000 && code != -113) {
                        BCLog.e(TAG, "request: json api request($requestUrl) failed because code = $code.")
                        // Thrown, it ends the wait, and getOrElse turns it into a failure.
                        throw Exception("request failed because of send error, code = $code")
                    }
                    if (code == -113) {
                        BCLog.d(TAG, "request: request ($requestUrl) busy.")
                    }
                }.map { JsonParser.parseString(it).asJsonObject }
                // first() sends the request and suspends until a matching response passes the
                // filter, so only the timeout bounds this wait.
                val response = SdkJsonResponseFlow(responseFlow, url, hDevice, cmdIdx, channelId).first()
                BCLog.d(TAG, "request: json api response with response = $response")
                // statusInfo decides the outcome: code 0 reads value, and any other code becomes a
                // failure carrying the code and message.
                val info = Gson().fromJson(
                    response.get("statusInfo").toString(),
                    JsonApiRepository.JsonApiStatusInfo::class.java
                )
                if (info.code == 0) {
                    // A missing value field leaves this null and gives success(null), and an
                    // explicit JSON null also maps to a null SceneMode.
                    val value = response.get("value")?.toString()?.let {
                        Result.success(Gson().fromJson(it, HomeBaseHomeViewModel.SceneMode::class.java))
                    }
                    if (value != null) {
                        BCLog.d(TAG, "request: json api call success with url = $requestUrl, json = $json")
                    } else {
                        BCLog.d(TAG, "request: json api callback and value is null with url = $requestUrl, json = $json")
                    }
                    value ?: Result.success(null)
                } else {
                    BCLog.e(
                        TAG,
                        "request: json api request (url = $requestUrl, json = $json) failed, because code = ${info.code}, message = ${info.message}."
                    )
                    Result.failure(Exception("request failed because of: code = ${info.code}, message = ${info.message}"))
                }
            }.getOrElse {
                // Any exception above, including the send error thrown from onSubscription, is
                // logged and returned as a failure.
                BCLog.e(TAG, "request: json api request failed because of ${it.message}")
                Result.failure(it)
            }
        }
        // Null means withTimeoutOrNull reached its 30-second limit before the block returned.
        if (result == null) {
            BCLog.e(TAG, "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params")
        }
        result ?: Result.failure(Exception("request failed because of timeout."))
    }
}
