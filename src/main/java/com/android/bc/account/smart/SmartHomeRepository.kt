/*
 * Turns callback-based device commands and account requests into suspend functions, so a coroutine
 * caller gets one result value per call. Device and channel commands are handed to postAsync with
 * a DeviceCommand whose sendCommand issues the remote call, and the ICallbackDelegate's state
 * integer resumes the coroutine. The user device list request resumes with true or false depending
 * on which delegate method fires. The two preference calls hit the same account endpoint, read
 * with GET and written with a JSON PATCH, and return the Response wrapped in a Result. A
 * continuation may be resumed only once, so each callback is expected to fire once per call.
 */
package com.android.bc.account.smart

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.coroutine.GetRequestCoroutine
import com.android.bc.URLRequest.base.coroutine.PatchJsonRequestCoroutine
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest
import com.android.bc.bean.channel.BC_PUSH_TASK_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BCSDKWrapperLibrary
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import kotlin.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.Response

/**
 * A stateless object, so its functions can be called from any coroutine without setup.
 */
object SmartHomeRepository {

    /**
     * suspend for bind the device request
     * */
    suspend fun bindDevice(device: Device): Int =
        suspendCoroutine { continuation ->
            device.bindDeviceToAccount(ICallbackDelegate { _, state, _ ->
                continuation.resume(state)
            })
        }

    /**
     * suspend for signature login
     * */
    suspend fun openSignatureLogin(device: Device): Int =
        suspendCoroutine { continuation ->
            device.openSignatureLogin(ICallbackDelegate { _, state, _ ->
                continuation.resume(state)
            })
        }

    /**
     * suspend for get push task info
     * */
    suspend fun getPushTaskInfo(channel: Channel): Int =
        suspendCoroutine { continuation ->
            channel.postAsync(object : Device.DeviceCommand {
                // postAsync decides when sendCommand runs; the coroutine's result is the state
                // passed to the delegate, not this return value.
                override fun sendCommand(): Int = channel.remoteGetPushTaskInfo()
            }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_PUSH_TASK, ICallbackDelegate { _, state, _ ->
                continuation.resume(state)
            })
        }

    /**
     * suspend for set push task info
     * */
    suspend fun setPushTaskInfo(channel: Channel, taskBean: BC_PUSH_TASK_BEAN): Int =
        suspendCoroutine { continuation ->
            channel.postAsync(object : Device.DeviceCommand {
                // The task bean is captured by the command object and sent only when postAsync
                // invokes sendCommand.
                override fun sendCommand(): Int = channel.remoteSetPushTaskInfo(taskBean)
            }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_PUSH_TASK, ICallbackDelegate { _, state, _ ->
                continuation.resume(state)
            })
        }

    /**
     * Chosen when linkType equals "amazon_alexa" exactly.
     */
    const val SmarthomeAlexaPushClientIdV2 = "YOUR_ALEXA_PUSH_CLIENT_ID"
    /**
     * Used for every other linkType value, including an empty or misspelled one.
     */
    const val SmarthomeGooglePushClientIdV2 = "YOUR_GOOGLE_PUSH_CLIENT_ID"

    /**
     * suspend for remote app open smart home
     * */
    suspend fun remoteOpenSmartHomePushV2(
        device: Device,
        linkType: String
    ): Int = suspendCoroutine { continuation ->
        device.postAsync(
            object : Device.DeviceCommand {
                // The client id is picked per call from linkType; for example, "amazon_alexa"
                // sends the Alexa id and "google" sends the Google id.
                override fun sendCommand(): Int = device.remoteAddPushV2ToServer(
                    if (linkType == "amazon_alexa")
                        SmarthomeAlexaPushClientIdV2 else SmarthomeGooglePushClientIdV2,
                    0
                )
            },
            BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_CREATE_PUSH_LISTENER,
            ICallbackDelegate { _, state, _ ->
                continuation.resume(state)
            },
            -1
        )
    }

    /**
     * suspend for get user device list request
     * */
    suspend fun getUserDeviceListRequest() = suspendCoroutine<Boolean> { continuation ->
        GetUserDeviceListRequest(true, true, object : BaseRequest.Delegate {
            // The response body is ignored; success is reported only as true.
            override fun onConfirm(data: String) {
                continuation.resume(true)
            }

            // Failure is logged here and flattened to false, so callers never see the code or
            // message.
            override fun onReject(code: Int, msg: String) {
                BCLog.e(
                    "SmartHomeDetailsViewModel",
                    "queryBindDeviceList onFailed code: $code msg: $msg"
                )
                continuation.resume(false)
            }
        }).sendRequestAsync()
    }

    /**
     * suspend for get cloud preferences data
     * */
    suspend fun getPreferences(): Result<Response> =
        GetRequestCoroutine(AppConfig.URL_ACCOUNT_API + "/v2/app/preferences")
            .addHeaderToken(true)
            .await()

    /**
     * suspend for set cloud preferences data
     * */
    suspend fun setPreferences(json: String): Result<Response> =
        PatchJsonRequestCoroutine(AppConfig.URL_ACCOUNT_API + "/v2/app/preferences")
            .addHeaderToken(true)
            .setJson(json)
            .await()
}
