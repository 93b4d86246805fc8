/*
 * Sends one JSON API request to a device for a channel, waits for the callback that answers it,
 * and decodes the reply value as a chime list mode. The invoke method builds the url from the
 * device handle and a fresh command index. It sends the JSON body only once the callback stream is
 * subscribed, then passes the callbacks through JsonObjectFlow and JsonCommandFilterFlow and takes
 * the first one. A zero status code with a value gives the decoded mode, a zero code without a
 * value gives null, and any other code or thrown error gives a failure.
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

class OtherTypeListRequest(
    private val deviceUUID: String,
    private val url: String,
    private val channelId: Int,
    private val params: Any?
) {

        /**
         * Send errors, parse errors and non-zero status codes all end as a failed Result. The wait
         * for the callback has no timeout.
         */
        suspend operator fun invoke(): Result<HomeBaseHomeViewModel.ChimeListMode?> {
            return runCatching {
                val cmdIdx = JsonApiRepository.genCmdIndex()
                val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUID)

                // For example, handle 5 and index 12 append ?device=5&cmdIdx=12 to the url.
                val queryParam = "?device=${deviceHandle}&cmdIdx=${cmdIdx}"
                val realUrl = "${url}${queryParam}"
                // The last path segment of the url names the command in the JSON body.
                val dataCode = url.split("/").last()
                val json =
                    Gson().toJson(JsonApiRepository.JsonApiParams(dataCode, channelId, null, params))

                // request
                val buf = StandardCharsets.UTF_8.encode(json)

                BCLog.d(
                    "JsonApiRepository",
                    "request: json api call with url = $realUrl, json = $json"
                )
                // The request is sent once the wait listens, so that a quick reply is not missed.
                // first() then suspends with no timeout until a callback matching url, handle,
                // index and channel arrives. Later callbacks are ignored.
                val response = JsonCommandFilterFlow(
                    JsonObjectFlow(JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                        // Any send code other than 10000 or -113 fails at once without waiting for
                        // a callback: thrown, it ends the wait.
                        when (val code =
                            JsonApiRepository.SDK.BCSDK_JsonApiRequest(realUrl, buf)) {
                            // -113 is accepted like 10000 and is only logged as busy, so the wait
                            // for a callback still goes on.
                            10000, -113 -> {
                                if (code == -113) {
                                    BCLog.d(
                                        "JsonApiRepository",
                                        "request: request ($realUrl) busy."
                                    )
                                }
                            }
                            else -> {
                                BCLog.e(
                                    "JsonApiRepository",
                                    "request: json api request($realUrl) failed because code = ${code}."
                                )
                                throw Exception("request failed because of send error, code = $code")
                            }
                        }
                    }),
                    url,
                    deviceHandle,
                    cmdIdx,
                    channelId
                ).first()

                BCLog.d(
                    "JsonApiRepository",
                    "request: json api response with response = $response"
                )

                // The callback's statusInfo object carries the result code and message checked
                // below.
                val jsonCode = Gson().fromJson(
                    response.get("statusInfo").toString(),
                    JsonApiRepository.JsonApiStatusInfo::class.java
                )

                if (jsonCode.code == 0) {
                    // value is decoded only for code 0, and a missing value is still a success
                    // that carries null.
                    val value = response.get("value")
                    if (value != null) {
                        val mode = Gson().fromJson(
                            value.toString(),
                            HomeBaseHomeViewModel.ChimeListMode::class.java
                        )
                        BCLog.d(
                            "JsonApiRepository",
                            "request: json api call success with url = $realUrl, json = $json"
                        )
                        Result.success(mode)
                    } else {
                        BCLog.d(
                            "JsonApiRepository",
                            "request: json api callback and value is null with url = $realUrl, json = $json"
                        )
                        Result.success(null)
                    }
                } else {
                    BCLog.e(
                        "JsonApiRepository",
                        "request: json api request (url = $realUrl, json = $json) failed, because code = ${jsonCode.code}, message = ${jsonCode.message}."
                    )

                    // A non-zero status code returns a failure directly instead of throwing, so it
                    // skips the error log in getOrElse.
                    Result.failure(Exception("request failed because of: code = ${jsonCode.code}, message = ${jsonCode.message}"))
                }
            }.getOrElse {
                // Only thrown errors reach here, such as the send failure thrown above or a parse
                // error. A Result built inside the block is returned unchanged by getOrElse.
                BCLog.e(
                    "JsonApiRepository",
                    "request: json api request failed because of ${it.message}"
                )
                Result.failure(it)
            }
        }
    }
