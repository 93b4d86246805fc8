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

suspend fun sendJsonApiRequest(
    deviceUUID: String,
    url: String,
    channelId: Int,
    params: Any?
): Result<JsonObject?> {
    // The block yields a Result, so getOrElse unwraps it, and errors thrown inside, including
    // parse or missing-field errors from the flows, become Result.failure.
    return runCatching {
        // json api index
        val cmdIndex = JsonApiRepository.genCmdIndex()
        // query handle of device by device uuid
        val mDeviceHandle = DeviceHDeviceMap.getHDevice(deviceUUID)
        // get json api request url
        val jsonApiUrl = "$url?device=$mDeviceHandle&cmdIdx=$cmdIndex"
        // get json api
        val jsonApi = url.split("/").last()
        // create json api request body
        val jsonApiRequest: String = Gson().toJson(
            JsonApiRepository.JsonApiParams(
                jsonApi,
                channelId,
                null,
                params,
            )
        )
        // E.g. url "/json_api/alarm/getSmartAICrosslineDetectCfg", handle 5 and index 7 give
        // "...?device=5&cmdIdx=7", with jsonApi "getSmartAICrosslineDetectCfg".
        BCLog.d(
            "JsonApiRepository", "request: json api call with url = $jsonApiUrl, json = $jsonApiRequest"
        )
        // The filter gets the bare url, so the response's cmd must appear in it. first() stops at
        // the first match, and this function alone puts no limit on the wait. The request is sent
        // once the wait listens, so that a quick reply is not missed.
        val flow = FilteredJsonFlow(
            SdkJsonFlow(JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                // send request. Although the request has sent successfully, something maybe wrong,
                // so we must wait to see the response
                val code = JsonApiRepository.SDK.BCSDK_JsonApiRequest(
                    jsonApiUrl, StandardCharsets.UTF_8.encode(jsonApiRequest)
                )
                // 10000 means sent, -113 means busy; both still wait for the response
                if (code != 10000 && code != -113) {
                    BCLog.e(
                        "JsonApiRepository", "request: json api request($jsonApiUrl) failed because code = $code."
                    )
                    // Thrown, it ends the wait, and getOrElse turns it into a failure.
                    throw Exception("request failed because of send error, code = $code")
                }
                if (code == -113) {
                    BCLog.d(
                        "JsonApiRepository", "request: request ($jsonApiUrl) busy."
                    )
                }
            }),
            url, mDeviceHandle, cmdIndex, channelId
        )
        // collect response from sdk
        val response = flow.first()
        BCLog.d(
            "JsonApiRepository", "request: json api response with response = $response"
        )
        // get status info
        val jsonApiStatusInfo = Gson().fromJson(
            response["statusInfo"].toString(), JsonApiRepository.JsonApiStatusInfo::class.java
        )
        // check if response code is zero
        if (jsonApiStatusInfo.code == 0) {
            // A missing value gives null here, so code 0 still ends in Result.success(null).
            val callbackResult = response["value"]?.toString()?.let { value ->
                val result = Gson().fromJson(value, JsonObject::class.java)
                Result.success(result)
            }
            if (callbackResult != null) {
                BCLog.d(
                    "JsonApiRepository",
                    "request: json api call success with url = $jsonApiUrl, json = $jsonApiRequest"
                )
            } else {
                BCLog.d(
                    "JsonApiRepository",
                    "request: json api callback and value is null with url = $jsonApiUrl, json = $jsonApiRequest"
                )
            }
            callbackResult ?: Result.success(null)
        } else {
            BCLog.e(
                "JsonApiRepository",
                "request: json api request (url = $jsonApiUrl, json = $jsonApiRequest) failed, because code = ${jsonApiStatusInfo.code}, message = ${jsonApiStatusInfo.message}."
            )
            Result.failure(Exception("request failed because of: code = ${jsonApiStatusInfo.code}, message = ${jsonApiStatusInfo.message}"))
        }
    }.getOrElse { th ->
        BCLog.e("JsonApiRepository", "request: json api request failed because of ${th.message}")
        Result.failure(th)
    }
}
