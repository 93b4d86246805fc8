/*
 * Sends one JSON API command to a device and suspends until the matching reply arrives, returning
 * that reply's "value" object. send builds the query URL and a Gson body, then subscribes to the
 * SDK's JSON callback stream. The native request fires from onSubscription, and the stream is
 * parsed by JsonObjectFlow and filtered by MatchingJsonFlow. The first matching reply is taken.
 * request wraps send so that any thrown error becomes a failed Result.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.bc.library.BCLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.JsonApiDispense
import com.bralerex.devices.JsonApiRepository
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

/**
 * Holds one request's target and parameters; each call to request runs send again, taking a new
 * index from genCmdIndex.
 */
internal class JsonApiRequest(
    private val deviceUUID: String,
    private val url: String,
    private val channelId: Int,
    private val params: Any?,
) {
    suspend fun request(): Result<JsonObject?> {
        return try {
            send()
        } catch (e: Throwable) {
            BCLog.e(
                "JsonApiRepository",
                "request: json api request failed because of ${e.message}",
            )
            Result.failure(e)
        }
    }

    private suspend fun send(): Result<JsonObject?> {
        // The index is placed in the URL and later compared with the reply's cmdIdx, so that
        // replies meant for other requests are dropped.
        val cmdIdx = JsonApiRepository.genCmdIndex()
        val hDevice = DeviceHDeviceMap.getHDevice(deviceUUID)

        val requestUrl = "$url?device=$hDevice&cmdIdx=$cmdIdx"
        // The command is the last path segment: "/json_api/alarm/getSmartAILoiteringDetectCfg"
        // gives "getSmartAILoiteringDetectCfg", which goes into the body and is used to match
        // replies.
        val cmd = url.split("/").last()
        val paramsJson = JsonApiRepository.JsonApiParams(cmd, channelId, null, params)
        val json = Gson().toJson(paramsJson)
        // The JSON text is handed to the native call as a UTF-8 encoded ByteBuffer.
        val jsonBuf: ByteBuffer = StandardCharsets.UTF_8.encode(json)

        BCLog.d(
            "JsonApiRepository",
            "request: json api call with url = $requestUrl, json = $json",
        )
        // The request is sent once the wait listens, so that a quick reply is not missed.
        val matchingJsonFlow = JsonObjectFlow(
            source = JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                val retcode = JsonApiRepository.SDK.BCSDK_JsonApiRequest(requestUrl, jsonBuf)
                // 10000: 发送成功; -113: 请求忙，仍等待回调
                if (retcode != 10000 && retcode != -113) {
                    BCLog.e(
                        "JsonApiRepository",
                        "request: json api request($requestUrl) failed because code = $retcode.",
                    )
                    // Thrown, it ends the wait, and request turns it into a failure.
                    throw Exception("request failed because of send error, code = $retcode")
                } else if (retcode == -113) {
                    BCLog.d(
                        "JsonApiRepository",
                        "request: request ($requestUrl) busy.",
                    )
                }
            }
        ).let { flow ->
            MatchingJsonFlow(
                source = flow,
                url = url,
                deviceHandle = hDevice,
                cmdIdx = cmdIdx,
                channelId = channelId
            )
        }
        // first stops collecting after the first matching object, which ends the subscription to
        // the callback stream. It has no time limit of its own, so the limit comes from
        // TimeoutRequest.
        val jsonResp = matchingJsonFlow.first()
        BCLog.d(
            "JsonApiRepository",
            "request: json api response with response = $jsonResp",
        )
        // statusInfo is turned back into text and parsed into JsonApiStatusInfo. A non-zero code
        // ends the request as a failure even though a reply arrived.
        val statusInfo = Gson().fromJson(jsonResp.get("statusInfo").toString(), JsonApiRepository.JsonApiStatusInfo::class.java)
        if (statusInfo.code != 0) {
            BCLog.e(
                "JsonApiRepository",
                "request: json api request (url = $requestUrl, json = $json) failed, because code = ${statusInfo.code}, message = ${statusInfo.message}.",
            )
            return Result.failure(Exception("request failed because of: code = ${statusInfo.code}, message = ${statusInfo.message}"))
        }
        // "value" is optional: when it is absent, jsonResult stays null and the request still
        // succeeds with a null object. For example, a reply of {"statusInfo":{"code":0}} gives
        // Result.success(null).
        val jsonResult: Result<JsonObject?>? = jsonResp.get("value")?.let {
            Result.success(Gson().fromJson(it.toString(), JsonObject::class.java))
        }
        if (jsonResult != null) {
            BCLog.d(
                "JsonApiRepository",
                "request: json api call success with url = $requestUrl, json = $json",
            )
        } else {
            BCLog.d(
                "JsonApiRepository",
                "request: json api callback and value is null with url = $requestUrl, json = $json",
            )
        }
        return jsonResult ?: Result.success(null)
    }
}
