/*
 * Sends one JSON API request to a device and waits for its reply, returning the reply's value
 * object, a success with null, or a failure. The reply stream from JsonApiDispense is parsed by
 * ParsedJsonFlow, filtered by FilteredJsonFlow on this request's command, device handle, index and
 * channel, and the first match is taken. The send itself runs inside onSubscription. Any exception
 * along the way becomes a logged failure.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.bc.library.BCLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.JsonApiDispense
import com.bralerex.devices.JsonApiRepository
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

internal class JsonApiRequestBlock(
    private val deviceUUID: String,
    private val url: String,
    private val channelId: Int,
    private val params: Any?
) {
    suspend operator fun invoke(): Result<JsonObject?> = runCatching {
        // A fresh index per call lets FilteredJsonFlow tell this reply apart from replies to other
        // requests on the same device and channel.
        val cmdIdx = JsonApiRepository.genCmdIndex()
        val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUID)
        val urlWithParams = "${url}?device=$deviceHandle&cmdIdx=$cmdIdx"
        // Only the last path segment goes into the body:
        // "/json_api/alarm/getSmartAILegacyDetectCfg" gives "getSmartAILegacyDetectCfg". The
        // filter later checks the reply's cmd against the full url.
        val urlWithoutBase = url.split("/").last()
        val message = JsonApiRepository.JsonApiParams(urlWithoutBase, channelId, null, params)
        val messageStr = Gson().toJson(message)
        BCLog.d("JsonApiRepository", "request: json api call with url = ${urlWithParams}, json = ${messageStr}")
        val messageStrBuffer = StandardCharsets.UTF_8.encode(messageStr)
        // A busy send still waits here, and this wait has no time limit of its own. The request is
        // sent once the wait listens, so that a quick reply is not missed.
        val callback = FilteredJsonFlow(
            ParsedJsonFlow(JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                val callResult = JsonApiRepository.SDK.BCSDK_JsonApiRequest(urlWithParams, messageStrBuffer)
                // 10000: sent, -113: busy
                if (callResult != 10000
                    && callResult != -113) {
                    BCLog.e("JsonApiRepository", "request: json api request($urlWithParams) failed because code = $callResult.")
                    // Any other code fails at once: thrown, it ends the wait.
                    throw Exception("request failed because of send error, code = $callResult")
                }
                if (callResult == -113) {
                    BCLog.d("JsonApiRepository", "request: request (${urlWithParams}) busy.")
                }
            }),
            url,
            deviceHandle,
            cmdIdx,
            channelId
        ).first()
        BCLog.d("JsonApiRepository", "request: json api response with response = ${callback}")

        // A reply status code of 0 is the only success. Any other code becomes a failure that
        // carries the reply's code and message.
        val statusInfo = Gson().fromJson(callback["statusInfo"].toString(), JsonApiRepository.JsonApiStatusInfo::class.java)
        if (statusInfo.code == 0) {
            val value = callback["value"]
            // If the reply has no value member, result stays null and the call succeeds with a
            // null object.
            val result: Result<JsonObject?>? = value?.let { json ->
                Result.success<JsonObject?>(Gson().fromJson(json.toString(), JsonObject::class.java))
            }
            if (null != result) {
                BCLog.d("JsonApiRepository", "request: json api call success with url = ${urlWithParams}, json = ${messageStr}")
            } else {
                BCLog.d("JsonApiRepository", "request: json api callback and value is null with url = ${urlWithParams}, json = ${messageStr}")
            }
            result ?: Result.success(null)
        } else {
            BCLog.e(
                "JsonApiRepository",
                "request: json api request (url = ${urlWithParams}, json = ${messageStr}) failed, " +
                        "because code = ${statusInfo.code}, message = ${statusInfo.message}."
            )
            Result.failure<JsonObject?>(
                Exception(
                    "request failed because of: code = ${statusInfo.code}, message = ${statusInfo.message}"
                )
            )
        }
    }.getOrElse {
        // runCatching yields a Result that holds the inner Result, so a success unwraps to it. A
        // thrown exception, such as a send error or a reply missing one of its filter fields, is
        // logged and returned as a failure.
        BCLog.e("JsonApiRepository", "request: json api request failed because of ${it.message}")
        Result.failure(it)
    }
}
