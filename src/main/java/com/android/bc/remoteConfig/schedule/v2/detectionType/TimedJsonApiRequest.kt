/*
 * Sends one device JSON API command and waits up to 30 seconds for its reply, returning the
 * reply's value as a Result. request wraps send in the timeout and turns thrown errors into
 * failures. send builds the URL and JSON body, listens on the shared SDK callback flow, fires the
 * SDK call from onSubscription, then takes the first callback that parsedJson and match accept.
 * Replies are matched by command name, device handle, command index and channel.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.bc.library.BCLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.JsonApiDispense
import com.bralerex.devices.JsonApiRepository
import com.bralerex.devices.JsonApiRepository.JsonApiParams
import com.bralerex.devices.JsonApiRepository.JsonApiStatusInfo
import java.nio.charset.StandardCharsets.UTF_8
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

internal object TimedJsonApiRequest {
    /**
     * 以超时（30 秒）的方式发起请求
     *
     * @param deviceUUID 设备唯一标识符
     * @param url 请求的 URL 路径
     * @param channelId 通道 ID，默认为 0
     * @param params 请求参数对象，默认为 null
     * @return 返回包含 JsonObject 类型的请求结果或错误信息的结果对象
     */
    suspend fun request(
        deviceUUID: String,
        url: String,
        channelId: Int = 0,
        params: Any? = null
    ): Result<JsonObject?> {
        // If the limit runs out, withTimeoutOrNull yields null instead of throwing, and that case
        // is handled below.
        val result = withTimeoutOrNull(30.seconds) {
            // Exceptions from send, such as a send error code or a malformed callback, are logged
            // and returned as a failure instead of being thrown.
            runCatching {
                send(deviceUUID, url, channelId, params)
            }.getOrElse {
                BCLog.e(tag, "request: json api request failed because of ${it.message}")
                Result.failure(it)
            }
        }

        if (result == null) {
            BCLog.e(
                tag,
                "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params"
            )
        }

        // Callers always get a Result back: either the outcome of send or a timeout failure.
        return result ?: Result.failure(Exception("request failed because of timeout."))
    }

    /**
     * 发起 JSON API 请求
     * @param deviceUUID 设备唯一标识符
     * @param url 请求的URL路径
     * @param channelId 通道标识符，默认值为0
     * @param params 请求参数对象，可选参数，默认值为null
     * @return 返回一个Result对象，包含JsonObject类型的响应结果或错误信息
     */
    private suspend fun send(
        deviceUUID: String,
        url: String,
        channelId: Int = 0,
        params: Any? = null
    ): Result<JsonObject?> {
        // 生成命令索引并获取设备句柄
        val cmdIdx = JsonApiRepository.genCmdIndex()
        // The handle goes into both the query string and the callback filter, so a reply must
        // carry the same device value to be accepted.
        val hDevice = DeviceHDeviceMap.getHDevice(deviceUUID)

        // 构建完整的请求URL
        var reqUrl = "$url?device=$hDevice&cmdIdx=$cmdIdx"
        // The command name is the last path segment, e.g.
        // "/json_api/alarm/getSmartAILossDetectCfg" gives "getSmartAILossDetectCfg", and it is
        // placed in the JSON body.
        val cmd = url.split("/").last()
        val cmdJsonStr = Gson().toJson(JsonApiParams(cmd, channelId, null, params))

        // The SDK call takes the body as a UTF-8 ByteBuffer.
        val reqJsonBuf = UTF_8.encode(cmdJsonStr)

        // 记录请求信息
        BCLog.d(tag, "request: json api call with url = $reqUrl, json = $cmdJsonStr")
        // 解析并过滤 json 消息, 记录结果
        // The request is sent once the wait listens, so that a quick reply is not missed.
        val message = JsonApiDispense.sdkJsonCallbackEvent
            .onSubscription {
                // 发起 SDK 请求
                val sendResult = JsonApiRepository.SDK.BCSDK_JsonApiRequest(reqUrl, reqJsonBuf)

                // 10000 表示发送成功，-113 表示 json api 繁忙
                if (sendResult != 10000 && sendResult != -113) {
                    BCLog.e(
                        tag,
                        "request: json api request($reqUrl) failed because code = $sendResult."
                    )
                    // Thrown, it ends the wait, and request turns it into a failure.
                    throw Exception("request failed because of send error, code = $sendResult")
                } else if (sendResult == -113) {
                    // A busy code is only logged, so the wait goes on and is bounded only by the
                    // 30-second timeout.
                    BCLog.d(tag, "request: request ($reqUrl) busy.")
                }
            }
            .parsedJson()
            .match(
                url,
                hDevice,
                cmdIdx,
                channelId
            )
            .first()

        BCLog.d(tag, "request: json api response with response = $message")

        // 解析返回的状态信息
        message.get("statusInfo").toString().let {
            // statusInfo is turned back into text and read as JsonApiStatusInfo; code 0 means
            // success, and any other code ends send with a failure that carries the code and
            // message.
            val info = Gson().fromJson(it, JsonApiStatusInfo::class.java)
            if (info.code != 0) {
                BCLog.e(
                    tag,
                    "request: json api request (url = $reqUrl, json = $cmdJsonStr) failed, because code = ${info.code}, message = ${info.message}."
                )
                return Result.failure(Exception("request failed because of: code = ${info.code}, message = ${info.message}"))
            }
        }

        // 处理成功响应
        val result = message.get("value")?.let { jsonElement ->
            val value = jsonElement.toString()
            // The value element is turned back into text and parsed as a JsonObject for the
            // caller.
            Result.success(Gson().fromJson(value, JsonObject::class.java))
        }

        if (result != null) {
            BCLog.d(tag, "request: json api call success with url = $reqUrl, json = $cmdJsonStr")
        } else {
            BCLog.d(
                tag,
                "request: json api callback and value is null with url = $reqUrl, json = $cmdJsonStr"
            )
        }

        // A reply without a value field still counts as success, with a null payload.
        return result ?: Result.success(null)
    }

    /**
     * 将流中的 Json String 解析为 JsonObject
     */
    private fun Flow<String>.parsedJson(): Flow<JsonObject> =
        map { JsonParser.parseString(it).asJsonObject }

    /**
     * 过滤出与指定URL、设备句柄、命令索引和通道匹配的JSON回调
     * @param url API的URL
     * @param hDevice 设备句柄
     * @param cmdIdx 命令索引，回调中的命令索引为0时不做匹配
     * @param channel 通道号
     * @return 过滤后的Flow，只包含匹配的JSON回调
     */
    private fun Flow<JsonObject>.match(
        url: String,
        hDevice: Int,
        cmdIdx: Int,
        channel: Int
    ): Flow<JsonObject> =
        filter {
            // A callback lacking any of these four fields throws here, which ends the wait and
            // becomes a failure in request.
            val cmd = it.get("cmd").asString
            val device = it.get("device").asInt
            val cmdIdx2 = it.get("cmdIdx").asInt
            val channel2 = it.get("channel").asInt
            // For example, url "/json_api/alarm/getSmartAILossDetectCfg" accepts cmd
            // "getSmartAILossDetectCfg" with the same device and channel and a cmdIdx equal to
            // ours; a cmdIdx of 0 matches any request.
            url.contains(cmd) && device == hDevice && (cmdIdx2 == 0 || cmdIdx2 == cmdIdx) && channel2 == channel
        }

    private const val tag = "JsonApiRepository"
}
