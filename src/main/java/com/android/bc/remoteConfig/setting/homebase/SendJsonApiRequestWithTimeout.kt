/*
 * Sends one JSON API request to a device through the SDK, then suspends until the matching reply
 * arrives and turns that reply into a Result. The request body is built from the URL's last path
 * segment, the channel and the params, and is tagged with a new command index and the device
 * handle. The request is sent only once the callback event stream gains this subscriber.
 * FilteredJsonFlow over ParsedJsonFlow then picks out the reply with the same cmd, device, cmdIdx
 * and channel. Send errors, error statuses and thrown exceptions become failures, and the wait is
 * bounded by 30 seconds.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.bc.library.BCLog
import com.google.gson.Gson
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.JsonApiDispense
import com.bralerex.devices.JsonApiRepository
import java.nio.charset.StandardCharsets
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun sendJsonApiRequestWithTimeout(
    deviceUUID: String,
    url: String,
    channelId: Int,
    params: Any?
): Result<Any?> = withTimeoutOrNull(30.seconds) {
    runCatching {
        // A new cmdIdx lets the filter tell this reply apart from replies to other calls of the
        // same command, unless the reply carries 0.
        val cmdIdx = JsonApiRepository.genCmdIndex()
        val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUID)

        val urlWithHandle = "$url?device=$deviceHandle&cmdIdx=$cmdIdx"
        // For example, url "a/b/GetX" gives cmd "GetX", which FilteredJsonFlow later looks for
        // inside url.
        val cmd = url.split("/").last()
        val reqJson = Gson().toJson(JsonApiRepository.JsonApiParams(cmd, channelId, null, params))

        val byteBuffer = StandardCharsets.UTF_8.encode(reqJson)

        BCLog.d("JsonApiRepository", "request: json api call with url = $urlWithHandle, json = $reqJson")
        // The request is sent once the wait listens, so that a quick reply is not missed.
        val responseFlow = FilteredJsonFlow(
            ParsedJsonFlow(JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                val code = JsonApiRepository.SDK.BCSDK_JsonApiRequest(urlWithHandle, byteBuffer)

                // -113 (busy) still waits for the response; another code, thrown, ends the wait.
                if (code != 10000 && code != -113) {
                    BCLog.e("JsonApiRepository", "request: json api request($urlWithHandle) failed because code = $code.")
                    throw Exception("request failed because of send error, code = $code")
                } else {
                    if (code == -113) {
                        BCLog.d("JsonApiRepository", "request: request ($urlWithHandle) busy.")
                    }
                }
            }),
            url, deviceHandle, cmdIdx, channelId
        )

        // Sends the request, then suspends until the first matching reply arrives, then stops
        // collecting.
        val response = responseFlow.first()
        BCLog.d("JsonApiRepository", "request: json api response with response = $response")
        val status = Gson().fromJson(
            response["statusInfo"].toString(),
            JsonApiRepository.JsonApiStatusInfo::class.java
        )
        // A statusInfo code of 0 means success; any other code becomes a failure that carries the
        // code and the message.
        if (status.code == 0) {
            // A missing value field gives null, so a reply with only statusInfo succeeds with
            // null; otherwise the value is decoded into Gson's generic types such as maps, lists,
            // doubles and strings.
            val result = response.get("value")?.toString()?.let {
                Result.success(Gson().fromJson(it, Any::class.java))
            }

            if (result != null) {
                BCLog.d("JsonApiRepository", "request: json api call success with url = $urlWithHandle, json = $reqJson")
            } else {
                BCLog.d("JsonApiRepository", "request: json api callback and value is null with url = $urlWithHandle, json = $reqJson")
            }
            return@runCatching result ?: Result.success(null)
        }

        BCLog.e(
            "JsonApiRepository",
            "request: json api request (url = $urlWithHandle, json = $reqJson) failed, because code = ${status.code}, message = ${status.message}."
        )
        Result.failure(Exception("request failed because of: code = ${status.code}, message = ${status.message}"))
    }.getOrElse {
        BCLog.e("JsonApiRepository", "request: json api request failed because of ${it.message}")
        Result.failure(it)
    }
} ?: run {
    BCLog.e(
        "JsonApiRepository",
        "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params"
    )
    Result.failure(Exception("request failed because of timeout."))
}
