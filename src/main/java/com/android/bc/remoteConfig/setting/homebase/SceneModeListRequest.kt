/*
 * Sends one JSON API call for the scene mode list and waits for the reply that answers it. A fresh
 * command index and the device handle go into the query string. The command name, channel and
 * params are serialized with Gson. The SDK callback stream is then subscribed; raw callbacks are
 * parsed into JSON objects and filtered to this request, and the first match is decoded. Every
 * outcome, including send errors and bad replies, comes back as a Result instead of an exception.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.bc.library.BCLog
import com.google.gson.Gson
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.JsonApiDispense
import com.bralerex.devices.JsonApiRepository
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

/**
 * 请求场景模式列表 RPC
 */
class SceneModeListRequest(
    private val deviceUUID: String,
    private val url: String,
    private val channelId: Int,
    private val params: Any?
) {
    suspend operator fun invoke(): Result<HomeBaseHomeViewModel.SceneModeListId?> { return try {
        // The same cmdIdx is put in the URL and given to the reply filter, which accepts a reply
        // carrying this index or 0.
        val cmdIdx = JsonApiRepository.genCmdIndex()
        val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUID)
        val urlWithQueryParam = "${url}?device=${deviceHandle}&cmdIdx=${cmdIdx}"

        // The command name is the last path segment, so "/json_api/alarm/getSceneListId" gives
        // "getSceneListId".
        val cmdName = url.split("/").last()
        val jsonBody = Gson().toJson(
            JsonApiRepository.JsonApiParams(
                cmd = cmdName,
                channel = channelId,
                logicalChannel = null,
                param = params
            )
        )

        // The SDK receives the body as a UTF-8 encoded ByteBuffer.
        val jsonBuf = StandardCharsets.UTF_8.encode(jsonBody)
        BCLog.d("JsonApiRepository", "request: json api call with url = $urlWithQueryParam, json = $jsonBody")

        // 等待与本次请求匹配的 JSON API 回调
        // The request is sent once the wait listens, so that a quick reply is not missed.
        val json = SdkJsonCallbackFilterFlow(
            upstream = SdkJsonObjectFlow(JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                val code = JsonApiRepository.SDK.BCSDK_JsonApiRequest(urlWithQueryParam, jsonBuf)

                // Any send code other than 10000 or -113 fails at once (thrown, it ends the wait);
                // -113 is only logged as busy and still waits for a callback.
                if (code != 10000 && code != -113) {
                    BCLog.e("JsonApiRepository", "request: json api request($urlWithQueryParam) failed because code = $code.")
                    throw Exception("request failed because of send error, code = $code")
                } else {
                    if (code == -113) {
                        BCLog.d("JsonApiRepository", "request: request ($urlWithQueryParam) busy.")
                    }
                }
            }),
            url = url,
            deviceHandle = deviceHandle,
            cmdIdx = cmdIdx,
            channelId = channelId
        )
            .first()
        BCLog.d("JsonApiRepository", "request: json api response with response = $json")

        // A statusInfo code of 0 means success; any other code becomes a failure Result carrying
        // the code and message.
        val statusInfo = Gson().fromJson(json["statusInfo"].toString(), JsonApiRepository.JsonApiStatusInfo::class.java)
        if (statusInfo.code == 0) {
            val value = json["value"]?.toString()

            val result = value?.let { value ->
                val response = Gson().fromJson(
                    value,
                    HomeBaseHomeViewModel.SceneModeListId::class.java
                )
                Result.success(response)
            }
            result?.also {
                BCLog.d("JsonApiRepository", "request: json api call success with url = $urlWithQueryParam, json = $jsonBody")
            } ?: run {
                BCLog.d("JsonApiRepository", "request: json api callback and value is null with url = $urlWithQueryParam, json = $jsonBody")
            }
            // A successful reply with no value field yields Result.success(null), not a failure.
            result ?: Result.success(null)
        } else {
            BCLog.e("JsonApiRepository", "request: json api request (url = $urlWithQueryParam, json = $jsonBody) failed, because code = ${statusInfo.code}, message = ${statusInfo.message}.")
            return Result.failure(Exception("request failed because of: code = ${statusInfo.code}, message = ${statusInfo.message}"))
        }
    } catch (e: Throwable) {
        BCLog.e("JsonApiRepository", "request: json api request failed because of ${e.message}")
        return Result.failure(e)
    } }


}
