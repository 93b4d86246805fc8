/*
 * Sends JSON API commands to a device through the SDK and suspends until the matching asynchronous
 * reply arrives. Each call takes a fresh index from a shared atomic counter, builds a URL carrying
 * the device handle and that index, serializes the command with Gson and subscribes to
 * JsonApiDispense's callback flow. The send happens inside that subscription. Replies are parsed
 * and filtered by command, device, index and channel, and the statusInfo code of the first match
 * decides success or failure. request is a suspending generic form that returns a Result, while
 * request2 launches its own coroutine and reports through callbacks, and both give up after 30
 * seconds.
 */
package com.bralerex.devices

import com.android.bc.jna.BCSDKWrapperLibrary
import com.bc.library.BCLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription

/**
 * The counter below is the only mutable state, and every request on every thread shares it.
 */
object JsonApiRepository {
    const val TAG: String = "JsonApiRepository"
    val SDK: BCSDKWrapperLibrary = BCSDKWrapperLibrary.INSTANCE
    /**
     * Starts at 1, so the counter itself never issues 0, which the reply filters accept as a
     * wildcard index.
     */
    private val currentCmdIndex = AtomicInteger(1)

    /**
     * Returns the value read before the increment, so the call that crosses the limit still gets
     * it: a read of 2000000001 is returned, the counter is reset, and the next call gets 1.
     */
    fun genCmdIndex(): Int {
        val num = currentCmdIndex.getAndIncrement()
        if (num <= 2000000000) return num
        return run {
            currentCmdIndex.set(1)
            num
        }
    }

    /**
     * Serialized by Gson as the request body; both callers here pass null for logicalChannel and
     * pass channelId as channel.
     */
    data class JsonApiParams<T>(
        val cmd: String,
        val channel: Int?,
        val logicalChannel: Int?,
        val param: T
    )

    /**
     * Mirrors the reply keys that the filters below read: cmd, cmdIdx, channel, device, statusInfo
     * and value.
     */
    data class JsonApiResponse<T>(
        val cmd: String,
        val cmdIdx: Int,
        val channel: Int,
        val device: Int,
        val statusInfo: JsonApiStatusInfo?,
        val value: T?
    )

    /**
     * Only code 0 counts as success in both handlers; message may be null and is copied into the
     * failure text as is.
     */
    data class JsonApiStatusInfo(
        val code: Int,
        val message: String?
    )

    /**
     * @param deviceUUID 设备的唯一标识
     * @param url 请求路径，最后一段作为命令名
     * @param params 命令请求的参数
     * @param channelId 通道号，默认为-1
     * @return 请求成功并返回json数据 或者 请求失败
     */
    suspend inline fun <reified T, reified P> request(
        deviceUUID: String,
        url: String,
        params: P? = null,
        channelId: Int = -1
    ): Result<T?> {
        return withContext(Dispatchers.IO) {
            // The limit covers the send and the wait together; on expiry this yields null, which
            // falls through to the timeout branch at the end.
            withTimeoutOrNull(30.seconds) {
                // Catches send errors thrown in onSubscription as well as parse errors and missing
                // reply fields, and turns each into a failed Result.
                runCatching {
                    val cmdIndex = genCmdIndex()

                    val hDevice = DeviceHDeviceMap.getHDevice(deviceUUID)
                    // For a url ending in "/GetAbility" with handle 5 and index 42, this gives
                    // ".../GetAbility?device=5&cmdIdx=42".
                    val requestUrl = "${url}?device=${hDevice}&cmdIdx=${cmdIndex}"
                    // The last path segment becomes the command name; for "api/GetAbility" this is
                    // "GetAbility".
                    val commandName = url.split("/").last()

                    val sdkJsonMessage = JsonApiParams(commandName, channelId, null, params)

                    val json = Gson().toJson(sdkJsonMessage)
                    // The UTF-8 bytes of the serialized body are passed to the SDK together with
                    // the URL.
                    val urlUtf8 = StandardCharsets.UTF_8.encode(json)

                    BCLog.d(TAG, "request: json api call with url = $requestUrl, json = $json")

                    // Every JSON callback from the SDK passes through here. Only the first one
                    // matching this command, device, index and channel ends the wait. The command
                    // is sent once the wait listens, so that a quick reply is not missed.
                    var flow =
                        JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                            // A busy code (-113) is logged but the wait still goes on; any code
                            // other than 10000 or -113 aborts.
                            var code =
                                SDK.BCSDK_JsonApiRequest(
                                    requestUrl,
                                    urlUtf8
                                )


                            // 10000 为发送成功，-113 为接口忙
                            if (code == 10000 ||
                                code == -113
                            ) {
                                if (code == -113) {
                                    BCLog.d(TAG, "request: request ($requestUrl) busy.")
                                }
                            } else {
                                BCLog.e(TAG, "request: json api request($requestUrl) failed because code = $code.")
                                // Thrown, it ends the wait, and runCatching turns it into a failure.
                                throw Exception("request failed because of send error, code = $code")
                            }
                        }.map {
                            // A callback that is not a JSON object makes this throw, which fails
                            // the request instead of being skipped.
                            JsonParser.parseString(it).asJsonObject
                        }.filter {
                            // A reply that lacks any of these keys throws here on the null
                            // element, which also fails the request.
                            val cmd = it["cmd"].asString
                            val device = it["device"].asInt
                            val cmdIdx = it["cmdIdx"].asInt
                            val channel = it["channel"].asInt

                            // A reply matches when its cmd occurs anywhere in url, it comes from
                            // the same handle, and its channel equals channelId, including the
                            // default -1.
                            url.contains(cmd) &&
                                    device == hDevice && (cmdIdx == 0 || cmdIdx == cmdIndex) &&
                                    channel == channelId
                        }

                    // Sends the command, then suspends until a matching callback arrives, bounded
                    // by the surrounding 30-second timeout.
                    val response = flow.first()

                    BCLog.d(TAG, "request: json api response with response = $response")

                    // When statusInfo is absent, its text is "null", Gson returns null, and
                    // reading code throws, which gives a failure.
                    val jsonApiStatusInfo =
                        Gson().fromJson(
                            response["statusInfo"].toString(),
                            JsonApiStatusInfo::class.java
                        )

                    if (jsonApiStatusInfo.code == 0) {
                        // If the value key is absent, ret is null; if it holds JSON null, Gson
                        // yields null and this is still success(null).
                        val ret = response["value"]?.let { body ->
                            val a = Gson().fromJson(body.toString(), T::class.java)
                            Result.success(a)
                        }

                        if (ret != null) {
                            BCLog.d(
                                TAG,
                                "request: json api call success with url = $requestUrl, json = $json"
                            )
                        } else {
                            BCLog.d(
                                TAG,
                                "request: json api callback and value is null with url = $requestUrl, json = $json"
                            )
                        }

                        // runCatching wraps this Result in its own, and getOrNull below unwraps
                        // it, so a status failure stays a failed Result and is not rethrown.
                        return@runCatching ret ?: Result.success(null)
                    } else {
                        BCLog.e(
                            TAG,
                            "request: json api request (url = $requestUrl, json = $json) failed, " +
                                    "because code = ${jsonApiStatusInfo.code}, message = ${jsonApiStatusInfo.message}."
                        )

                        // A non-zero status gives a failure whose message carries the device's
                        // code and message.
                        return@runCatching Result.failure(
                            Exception(
                                "request failed because of: " +
                                        "code = ${jsonApiStatusInfo.code}, message = ${jsonApiStatusInfo.message}"
                            )
                        )
                    }

                }.onFailure {
                    BCLog.e(TAG, "request: json api request failed because of ${it.message}")
                    // Exceptions leave withTimeoutOrNull directly as a failed Result, skipping the
                    // getOrNull unwrap.
                    return@withTimeoutOrNull Result.failure(it)
                }.getOrNull()
            } ?: run {
                // Only reached when the 30-second limit expires before any Result is produced.
                BCLog.e(TAG, "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params")
                Result.failure(Exception("request failed because of timeout."))
            }
        }
    }

    /**
     * Returns at once without suspending; the result comes later on an IO thread through exactly
     * one of the callbacks, whose UInt return values are ignored.
     */
    fun request2(
        deviceUUID: String,
        url: String,
        channelId: Int = -1,
        onSuccess: (JsonObject) -> UInt,
        onFailure: () -> UInt
    ) {
        // Each call gets a new scope that no caller owns, so only the timeout inside bounds how
        // long it runs.
        CoroutineScope(CoroutineName("JsonApiRequest") + Dispatchers.IO + SupervisorJob()).launch {
            val result = withContext(Dispatchers.IO) {
                withTimeoutOrNull(30.seconds) {
                    runCatching {
                        val cmdIndex = genCmdIndex()

                        val hDevice = DeviceHDeviceMap.getHDevice(deviceUUID)
                        val requestUrl = "${url}?device=${hDevice}&cmdIdx=${cmdIndex}"
                        val commandName = url.split("/").last()

                        // This variant sends no parameters, so param is always null.
                        val sdkJsonMessage = JsonApiParams(commandName, channelId, null, null)

                        val json = Gson().toJson(sdkJsonMessage)
                        val urlUtf8 = StandardCharsets.UTF_8.encode(json)

                        BCLog.d(TAG, "request: json api call with url = $requestUrl, json = $json")

                        // The command is sent once the wait listens, as in request.
                        var flow =
                            JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                                // Same send-on-subscribe step and code check as in request.
                                var code =
                                    SDK.BCSDK_JsonApiRequest(
                                        requestUrl,
                                        urlUtf8
                                    )


                                // 10000 为发送成功，-113 为接口忙
                                if (code == 10000 ||
                                    code == -113
                                ) {
                                    if (code == -113) {
                                        BCLog.d(TAG, "request: request ($requestUrl) busy.")
                                    }
                                } else {
                                    BCLog.e(
                                        TAG,
                                        "request: json api request($requestUrl) failed because code = $code."
                                    )
                                    throw Exception("request failed because of send error, code = $code")
                                }
                            }.map {
                                // Same parsing as in request, so a reply that is not an object
                                // fails the call.
                                JsonParser.parseString(it).asJsonObject
                            }.filter {
                                // Same match on command, device handle, index (or 0) and channel
                                // as in request.
                                val cmd = it["cmd"].asString
                                val device = it["device"].asInt
                                val cmdIdx = it["cmdIdx"].asInt
                                val channel = it["channel"].asInt

                                url.contains(cmd) &&
                                        device == hDevice && (cmdIdx == 0 || cmdIdx == cmdIndex) &&
                                        channel == channelId
                            }

                        // Sends the command and waits for the first matching reply.
                        val response = flow.first()

                        BCLog.d(TAG, "request: json api response with response = $response")

                        // As in request, a missing statusInfo ends up as a failure through the
                        // null code read.
                        val jsonApiStatusInfo =
                            Gson().fromJson(
                                response["statusInfo"].toString(),
                                JsonApiStatusInfo::class.java
                            )

                        if (jsonApiStatusInfo.code == 0) {
                            // The value is always read as a JsonObject, not as a caller-chosen
                            // type.
                            val ret = response["value"]?.let { body ->
                                val a =
                                    Gson().fromJson(body.toString(), JsonObject::class.java)
                                Result.success(a)
                            }

                            if (ret != null) {
                                BCLog.d(
                                    TAG,
                                    "request: json api call success with url = $requestUrl, json = $json"
                                )
                            } else {
                                BCLog.d(
                                    TAG,
                                    "request: json api callback and value is null with url = $requestUrl, json = $json"
                                )
                            }

                            // As in request, the outer runCatching result is unwrapped by
                            // getOrNull below.
                            return@runCatching ret ?: Result.success(null)
                        } else {
                            BCLog.e(
                                TAG,
                                "request: json api request (url = $requestUrl, json = $json) failed, " +
                                        "because code = ${jsonApiStatusInfo.code}, message = ${jsonApiStatusInfo.message}."
                            )

                            // A non-zero device status becomes a failed Result here.
                            return@runCatching Result.failure(
                                Exception(
                                    "request failed because of: " +
                                            "code = ${jsonApiStatusInfo.code}, message = ${jsonApiStatusInfo.message}"
                                )
                            )
                        }

                    }.onFailure {
                        // Send, parse and field errors are returned as failures from
                        // withTimeoutOrNull.
                        BCLog.e(TAG, "request: json api request failed because of ${it.message}")
                        return@withTimeoutOrNull Result.failure(it)
                    }.getOrNull()
                } ?: run {
                    BCLog.e(
                        TAG,
                        "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = null"
                    )
                    // Typed as JsonObject so that both branches give the same Result type for the
                    // callbacks below.
                    Result.failure<JsonObject>(Exception("request failed because of timeout."))
                }
            }

            // value 为空时以空 JsonObject 回调 onSuccess
            // Exactly one of the two callbacks runs per call, and that includes the timeout case.
            result.onSuccess { onSuccess(it ?: JsonObject()) }
            // onFailure gets no error detail; the cause is only visible in the log lines above.
            result.onFailure { onFailure() }
        }
    }
}
