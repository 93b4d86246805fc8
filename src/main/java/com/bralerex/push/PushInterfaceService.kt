/*
 * Calls a push server's HTTP API for the signed-in client: it removes listening devices, reads and
 * writes one device's push config, updates the push token, fetches the listening-device list and
 * sends the client's language settings. Every request goes to a host resolved through ARouter and
 * carries a bearer header built from MMKVManager.getClientId(). closePush blocks its caller until
 * the request ends. The other methods launch on GlobalScope with the IO dispatcher, so their
 * callbacks run on a background thread and any UI work must be posted elsewhere.
 */
package com.bralerex.push

import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.BCLog
import com.bc.library.base.MMKVManager
import com.bc.library.router.service.BuildConfigService
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.Put
import com.google.gson.Gson
import com.bralerex.push.bean.CustomConfig
import com.bralerex.push.beanx.ConfigX
import com.bralerex.push.beanx.param.ConfigParam
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Response

object PushInterfaceService {

    const val TAG = "PushManage"

    /**
     * The pushDeviceConfigUrl initializer reads this property, so the lazy lookup actually runs
     * when the object is first initialized, not on first request.
     */
    private val pushHost: String by lazy {
        ARouter.getInstance().navigation(BuildConfigService::class.java).getPushUrl()
    }

    /**
     * 关闭推送
     */
    @JvmOverloads
    fun closePush(
        uid: String,
        channelIds: List<String> = listOf(uid)
    ): Boolean {
        BCLog.d(TAG, "closePushV2 !")
        // runBlocking holds the calling thread until the POST and close finish, so the Boolean is
        // known on return.
        return runBlocking {
            // Any exception from building, sending or closing the request becomes a failed Result
            // rather than escaping closePush.
            val result = runCatching {
                Post<Response>("$pushHost/v2/client/listening-devices/deletion") {
                    setHeader("Authorization", "Bearer ${MMKVManager.getClientId()}")
                    json("uid" to uid, "channelIds" to channelIds)
                }.await().close()
            }
            // True whenever no exception was thrown; the HTTP status code is not inspected here.
            result.isSuccess
        }
    }

    /**
     * 设备推送配置地址
     */
    private val pushDeviceConfigUrl = "${pushHost}/v2/client/listening-devices/config"

    /**
     * 更新设备推送配置
     */
    fun updateDevicePushConfig(
        deviceUid: String,
        channelId: String,
        pushConfig: ConfigX,
        onSuccess: ((String?) -> Unit),
        onFailure: (() -> Unit)
    ) {
        // The server receives a one-element channelIds array and a default CustomConfig alongside
        // the caller's config.
        val configParam = ConfigParam(
            uid = deviceUid,
            channelIds = arrayOf(channelId),
            customConfig = CustomConfig(),
            config = pushConfig
        )
        BCLog.d(TAG, "updateDevicePushConfig")
        // Fire-and-forget: the method returns at once and the outcome arrives only through the
        // callbacks.
        GlobalScope.launch(context = Dispatchers.IO) {
            val userKey = runCatching {
                Put<Response>(pushDeviceConfigUrl) {
                    setHeader("Authorization", "Bearer ${MMKVManager.getClientId()}")
                    json(Gson().toJson(configParam))
                }.await()
            }
            // A 2xx response calls onSuccess with the body text; OkHttp's string() reads the whole
            // body and closes it.
            if (userKey.isSuccess) {
                val response = userKey.getOrThrow()
                if (response.isSuccessful) {
                    onSuccess(response.body?.string())
                } else {
                    // A non-2xx response is closed unread before onFailure, so its connection is
                    // released.
                    response.close()
                    onFailure()
                }
            }
            // The exception is non-null exactly when isSuccess was false, so a thrown error
            // triggers onFailure and exactly one callback runs.
            userKey.exceptionOrNull()?.apply {
                onFailure()
            }
        }
    }

    fun getDevicePushConfig(
        uid: String,
        onSuccess: ((String?) -> Unit),
        onFailure: (() -> Unit)
    ) {
        BCLog.d(TAG, "getDevicePushConfig")
        GlobalScope.launch(context = Dispatchers.IO) {
            val userKey = runCatching {
                Get<Response>(pushDeviceConfigUrl) {
                    setHeader("Authorization", "Bearer ${MMKVManager.getClientId()}")
                    // The device uid travels as a query parameter, while the update method sends
                    // it in a JSON body.
                    param("uid", uid)
                }.await()
            }
            if (userKey.isSuccess) {
                val response = userKey.getOrThrow()
                if (response.isSuccessful) {
                    onSuccess(response.body?.string())
                } else {
                    response.close()
                    onFailure()
                }
            }
            userKey.exceptionOrNull()?.apply {
                onFailure()
            }
        }
    }


    /**
     * 更新 token
     */
    fun updatePushToken(pushToken: String, onSuccess: (String?) -> Unit, onFailure: () -> Unit) {
        // Same result handling as updateDevicePushConfig: body text on 2xx, onFailure on a non-2xx
        // status or a thrown error.
        GlobalScope.launch(context = Dispatchers.IO) {
            val userKey = runCatching {
                Put<Response>("$pushHost/v2/client/token") {
                    setHeader("Authorization", "Bearer ${MMKVManager.getClientId()}")
                    json("pushToken" to pushToken)
                }.await()
            }
            if (userKey.isSuccess) {
                val response = userKey.getOrThrow()
                if (response.isSuccessful) {
                    onSuccess(response.body?.string())
                } else {
                    response.close()
                    onFailure()
                }
            }
            userKey.exceptionOrNull()?.apply {
                onFailure()
            }
        }
    }

    /**
     * 获取监听设备列表
     */
    fun getPushListenList(onSuccess: (String?) -> Unit, onFailure: () -> Unit) {
        // Sends no parameters; the server selects the list from the bearer client id alone.
        GlobalScope.launch(context = Dispatchers.IO) {
            val userKey = runCatching {
                Get<Response>("$pushHost/v2/client/listening-devices") {
                    setHeader("Authorization", "Bearer ${MMKVManager.getClientId()}")
                }.await()
            }
            if (userKey.isSuccess) {
                val response = userKey.getOrThrow()
                if (response.isSuccessful) {
                    onSuccess(response.body?.string())
                } else {
                    response.close()
                    onFailure()
                }
            }
            userKey.exceptionOrNull()?.apply {
                onFailure()
            }
        }
    }

    fun updateClientConfig() {
        GlobalScope.launch(context = Dispatchers.IO) {
            val userKey = runCatching {
                // Only Chinese gets a script-specific code. "zh-Hans-CN" becomes "zhHans".
                // "zh-TW", and also "zh-CN" without a script subtag, become "zhHant". Other
                // languages such as "en" are sent unchanged.
                var currentLanguage = Locale.getDefault().language
                if (currentLanguage == "zh") {
                    val tag = Locale.getDefault().toLanguageTag()
                    if (tag.contains("zh-Hans")) {
                        currentLanguage = "zhHans"
                    } else {
                        currentLanguage = "zhHant"
                    }
                }
                BCLog.d(TAG, "currentLanguage $currentLanguage")
                Put<Response>("$pushHost/v2/client/config") {
                    setHeader("Authorization", "Bearer ${MMKVManager.getClientId()}")
                    json(
                        "language" to currentLanguage,
                        "defaultSound" to "push.wav"
                    )
                }.await()
            }
            // There are no callbacks here; the outcome is only logged, and the response is closed
            // whatever its status code.
            if (userKey.isSuccess) {
                val response = userKey.getOrThrow()
                BCLog.d(TAG, "updateClientConfig ${response.code}")
                response.close()
            }
            userKey.exceptionOrNull()?.apply {
                BCLog.e(TAG, "updateClientConfig onFailure : ${this.message} !")
            }
        }
    }

}
