/*
 * Sends a scene mode config command to a device and waits for its matching asynchronous JSON
 * callback. sendSceneInfoRequest builds the URL and JSON params, sends them when the callback
 * stream is subscribed, and takes the first callback that SceneResponseFlow lets through. It then
 * checks statusInfo and decodes value into SceneModeCfg. requestSceneInfo wraps it so any thrown
 * error becomes a failed Result.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeViewModel.SceneModeCfg
import com.bc.library.BCLog
import com.google.gson.Gson
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.JsonApiDispense
import com.bralerex.devices.JsonApiRepository
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

private suspend fun sendSceneInfoRequest(
    deviceUUID: String,
    url: String,
    data: Any?,
    channelId: Int,
): Result<SceneModeCfg?> {

    val cmdIdx = JsonApiRepository.genCmdIndex()
    val device = DeviceHDeviceMap.getHDevice(deviceUUID)
    // The device handle and command index go into the query string, and the same values later pick
    // out the matching callback.
    val finalUrl = "$url?device=$device&cmdIdx=$cmdIdx"
    // For example, "/json_api/alarm/getSceneModeCfg" gives the command name "getSceneModeCfg".
    val cmdName = url.split("/").last()
    val params = Gson().toJson(
        JsonApiRepository.JsonApiParams(
            cmd = cmdName,
            channel = channelId,
            logicalChannel = null,
            param = data,
        )
    )
    // The SDK call receives the params as UTF-8 bytes.
    val buffer = StandardCharsets.UTF_8.encode(params)

    BCLog.d("JsonApiRepository", "request: json api call with url = $finalUrl, json = $params")

    // The request is sent once the wait listens, so that a quick reply is not missed. first()
    // suspends until a callback passes the filter and has no time limit of its own.
    val response = SceneResponseFlow(
        JsonObjectFlow(JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
            val code = JsonApiRepository.SDK.BCSDK_JsonApiRequest(finalUrl, buffer)
            // Only codes 10000 and -113 go on to wait for a callback. Any other code fails at once
            // (thrown, it ends the wait, and requestSceneInfo turns it into a failure).
            if (code != 10000 && code != -113) {
                BCLog.e(
                    "JsonApiRepository",
                    "request: json api request($finalUrl) failed because code = $code."
                )
                throw Exception("request failed because of send error, code = $code")
            }
            if (code == -113) {
                BCLog.d("JsonApiRepository", "request: request ($finalUrl) busy.")
            }
        }),
        url,
        device,
        cmdIdx,
        channelId,
    ).first()

    BCLog.d("JsonApiRepository", "request: json api response with response = $response")

    // The status is decoded from the statusInfo field's JSON text into JsonApiStatusInfo.
    val statusInfo = Gson().fromJson(
        response.get("statusInfo").toString(),
        JsonApiRepository.JsonApiStatusInfo::class.java
    )

    // Status code 0 is success. A response without a value field still succeeds, carrying null.
    if (statusInfo.code == 0) {
        val result = response.get("value")
            ?.toString()
            ?.let { json ->
                Result.success(Gson().fromJson(json, SceneModeCfg::class.java))
            }
        if (result != null) {
            BCLog.d("JsonApiRepository", "request: json api call success with url = $finalUrl, json = $params")
        } else {
            BCLog.d("JsonApiRepository", "request: json api callback and value is null with url = $finalUrl, json = $params")
        }
        return result ?: Result.success(null)
    } else {
        // Any nonzero status becomes a failure carrying that code and message.
        BCLog.e(
            "JsonApiRepository",
            "request: json api request (url = $finalUrl, json = $params) failed, because code = ${statusInfo.code}, message = ${statusInfo.message}."
        )
        return Result.failure(Exception("request failed because of: code = ${statusInfo.code}, message = ${statusInfo.message}"))
    }
}

internal suspend fun requestSceneInfo(
    deviceUUID: String,
    url: String,
    data: Any?,
    channelId: Int,
): Result<SceneModeCfg?> {
    // Exceptions from sending, parsing or filtering, including the send error thrown above, are
    // logged and returned as a failed Result.
    return runCatching {
        sendSceneInfoRequest(deviceUUID, url, data, channelId)
    }.getOrElse {
        BCLog.e("JsonApiRepository", "request: json api request failed because of ${it.message}")
        Result.failure(it)
    }
}
