/*
 * Sends a JSON API command to a device through the SDK, suspends for the matching callback, and
 * turns that callback into a Result. The request is fired when the shared callback flow is
 * subscribed. The filter then picks this command's reply by url, handle, cmdIdx and channel, and
 * the statusInfo code decides between success and failure. Send errors, malformed replies and
 * non-zero codes all become failures, while cancellation propagates.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.bc.library.BCLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.JsonApiDispense
import com.bralerex.devices.JsonApiRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import java.nio.charset.StandardCharsets

/**
 * Sends one JSON API request and suspends until its reply arrives. Every error, thrown or
 * returned, comes back as a failure Result rather than an exception; cancellation is rethrown.
 */
suspend fun unpairChimeJsonApiCall(deviceUUID: String, url: String, channel: Int, params: Any?): Result<Any?> {
    try {
        // A fresh command index for each call lets the filter below tell this reply apart from
        // other replies to the same url.
        val cmdIdx = JsonApiRepository.genCmdIndex()
        val hDevice = DeviceHDeviceMap.getHDevice(deviceUUID)
        // The key carries the url, device handle and index; for example, url a/b with handle 5 and
        // index 7 gives a/b?device=5&cmdIdx=7.
        val requestKey = "$url?device=$hDevice&cmdIdx=$cmdIdx"
        // The command name is the last path segment, so a/b/c gives c; a url without a slash is
        // used whole.
        val method = url.split("/").last()
        val json = Gson().toJson(
            JsonApiRepository.JsonApiParams(
                cmd = method,
                channel = channel,
                logicalChannel = null,
                param = params
            )
        )
        BCLog.d("JsonApiRepository", "request: json api call with url = $requestKey, json = $json")
        // The request is sent once the response flow below listens, so that a quick reply is not
        // missed. 10000: request sent, -113: SDK busy; both still wait for the callback
        val callbackFlow = SdkJsonObjectFlow(
            source = JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                when(val code = JsonApiRepository.SDK.BCSDK_JsonApiRequest(requestKey, StandardCharsets.UTF_8.encode(json))) {
                    10000, -113 -> {
                        if (code == -113) BCLog.d(
                                "JsonApiRepository",
                                "request: request ($requestKey) busy.")
                    }
                    else -> {
                        BCLog.e(
                            "JsonApiRepository",
                            "request: json api request($requestKey) failed because code = $code."
                        )
                        // Thrown, it ends the wait and comes back below as a failure.
                        throw Exception("request failed because of send error, code = $code")
                    }
                }
            }
        )
        // Keeps only callbacks for this url, device handle, command index and channel, and first()
        // stops collecting after one. A reply that is not a JsonObject throws on the cast and ends
        // as a failure below.
        val response = SdkJsonCallbackFilterFlow(
            upstream = callbackFlow,
            url = url,
            deviceHandle = hDevice,
            cmdIdx = cmdIdx,
            channelId = channel
        ).first() as JsonObject
        BCLog.d("JsonApiRepository", "request: json api response with response = $response")

        // A statusInfo code of 0 means success; any other code becomes a failure carrying that
        // code and its message.
        val statusInfo = Gson().fromJson(response["statusInfo"].toString(), JsonApiRepository.JsonApiStatusInfo::class.java)
        if (statusInfo.code == 0) {
            // A successful reply without a value field still counts as a success, with null.
            val value = response["value"]
            return if (value != null) {
                // Parsing to Any gives Gson's plain types: objects become maps, arrays become
                // lists and numbers become Double.
                val responseValue = Gson().fromJson<Any>(value.toString(), Any::class.java)
                BCLog.d(
                    "JsonApiRepository",
                    "request: json api call success with url = $requestKey, json = $json"
                )
                Result.success(responseValue)
            } else {
                BCLog.d(
                    "JsonApiRepository",
                    "request: json api callback and value is null with url = $requestKey, json = $json"
                )
                Result.success(null)
            }
        } else {
            BCLog.e(
                "JsonApiRepository",
                "request: json api request (url = $requestKey, json = $json) failed, because code = ${statusInfo.code}, message = ${statusInfo.message}."
            )
            return Result.failure(Exception("request failed because of: code = ${statusInfo.code}, message = ${statusInfo.message}"))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        BCLog.e("JsonApiRepository", "request: json api request failed because of ${e.message}")
        return Result.failure(e)
    }
}
