/*
 * Fetches a channel's smart AI intrusion detection config from the device over the JSON API and
 * returns its value object wrapped in a Result. On the IO dispatcher, it builds the request URL
 * from the device handle and a fresh command index. It then subscribes to the shared SDK callback
 * stream, sends the request once subscribed, and takes the first parsed event that
 * CommandFilteringFlow matches to this request. Send errors, a nonzero status code, thrown
 * exceptions and the 30-second timeout are each logged and returned as a failure.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.bc.library.BCLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.JsonApiDispense
import com.bralerex.devices.JsonApiRepository
import java.nio.charset.StandardCharsets
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "JsonApiRepository"

class SmartAiIntrusionCfgRequest(private val viewModel: ScheduleDetectionTypeViewModel) {
    suspend operator fun invoke(): Result<JsonObject?> {
        val url = "/json_api/alarm/getSmartAIIntrusionDetectCfg"
        val deviceUUID = viewModel.deviceUUID
        val channelId = viewModel.channelId
        val params: Any? = null
        return withContext(Dispatchers.IO) {
            // withTimeoutOrNull yields null if 30 seconds pass first, and the run block at the end
            // turns that null into a timeout failure.
            withTimeoutOrNull(30.seconds) {
                runCatching {
                    // The fresh index goes into the URL and is matched against each event's
                    // cmdIdx, so that replies to other calls are not taken.
                    val index = JsonApiRepository.genCmdIndex()
                    val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUID)
                    val fullUrl = "$url?device=$deviceHandle&cmdIdx=$index"
                    // The last path segment names the command, for example
                    // getSmartAIIntrusionDetectCfg, and is sent inside the JSON body along with
                    // the channel.
                    val cmd = url.split("/").last()
                    val json = Gson().toJson(JsonApiRepository.JsonApiParams(cmd, channelId, null, params))
                    // The JSON body is encoded as UTF-8 bytes in a ByteBuffer before it is handed
                    // to the SDK.
                    val buffer = StandardCharsets.UTF_8.encode(json)

                    BCLog.d(TAG, "request: json api call with url = $fullUrl, json = $json")

                    // wait for the response matching this request; the request is sent once the
                    // wait listens, so that a quick reply is not missed
                    val response = CommandFilteringFlow(
                        JsonParsingFlow(JsonApiDispense.sdkJsonCallbackEvent.onSubscription {
                            // send request; 10000 and -113 (busy) mean the request was accepted
                            val code = JsonApiRepository.SDK.BCSDK_JsonApiRequest(fullUrl, buffer)
                            if (code != 10000 && code != -113) {
                                BCLog.e(TAG, "request: json api request($fullUrl) failed because code = $code.")
                                // Thrown, it ends the wait, and getOrElse turns it into a failure.
                                throw Exception("request failed because of send error, code = $code")
                            } else {
                                if (code == -113) {
                                    BCLog.d(TAG, "request: request ($fullUrl) busy.")
                                }
                            }
                        }),
                        url,
                        deviceHandle,
                        index,
                        channelId
                    ).first()

                    BCLog.d(TAG, "request: json api response with response = $response")

                    // statusInfo is serialised back to text and mapped onto JsonApiStatusInfo so
                    // that its code and message can be read.
                    val status = Gson().fromJson(
                        response["statusInfo"].toString(), JsonApiRepository.JsonApiStatusInfo::class.java
                    )

                    // Status code 0 is the only success; any other code becomes a failure that
                    // carries that code and message.
                    if (status.code == 0) {
                        // If the response has no value field, value stays null and the call still
                        // succeeds with a null result.
                        val value: Result<JsonObject?>? = response["value"]?.toString()?.let {
                            Result.success(Gson().fromJson(it, JsonObject::class.java))
                        }
                        if (value != null) {
                            BCLog.d(TAG, "request: json api call success with url = $fullUrl, json = $json")
                        } else {
                            BCLog.d(
                                TAG,
                                "request: json api callback and value is null with url = $fullUrl, json = $json"
                            )
                        }
                        value ?: Result.success(null)
                    } else {
                        val message = "request: json api request (url = $fullUrl, json = $json)" +
                                " failed, because code = ${status.code}, message = ${status.message}."
                        BCLog.e(TAG, message)
                        Result.failure(
                            Exception(
                                "request failed because of: code = ${status.code}, message = ${status.message}"
                            )
                        )
                    }
                }.getOrElse {
                    // Reached for anything thrown inside runCatching, including the send error
                    // from the subscription hook and JSON parse failures.
                    BCLog.e(TAG, "request: json api request failed because of ${it.message}")
                    Result.failure(it)
                }
            } ?: run {
                // Only the timeout leads here, since every other path yields a non-null Result.
                BCLog.e(
                    TAG,
                    "request: json api request timeout, with deviceUUID = $deviceUUID, url = $url, params = $params"
                )
                Result.failure(Exception("request failed because of timeout."))
            }
        }
    }
}
