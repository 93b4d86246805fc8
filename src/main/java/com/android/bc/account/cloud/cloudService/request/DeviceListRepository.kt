/*
 * Fetches cloud-service and SIM-card package data for a device from the account backend with JSON
 * POST requests carrying a bearer token, and parses the responses with Gson. Callback entry points
 * launch coroutines: getSimCardInfo runs on a caller-supplied scope, and
 * queryDeviceCloudServiceFeature runs on this object's own IO scope and delegates to the
 * suspending queryFeature. Requests are made only when the user is logged in. queryFeature first
 * awaits makeAccountInfo, which may refresh the account, before building its request.
 */
package com.android.bc.account.cloud.cloudService.request

import com.android.bc.account.AccountManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.BaseRepository
import com.drake.net.Post
import com.drake.net.convert.JSONConvert
import com.drake.net.request.BaseRequest
import com.google.gson.Gson
import com.bralerex.devices.bean.GetCloudDeviceResponse
import com.bralerex.devices.bean.GetPackagesResponse
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.Response
import okio.Buffer

object DeviceListRepository: BaseRepository {

    const val TAG = "DeviceListRepository"

    /**
     * The scope is built on first use. SupervisorJob keeps one failed launch from cancelling the
     * scope or other queries, and Dispatchers.IO runs the blocking network work.
     */
    private val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    // Adds the bearer token header when a token is available
    fun BaseRequest.addAuthorization() {
        val token = AccountManager.getInstance().token
        // A null or empty token skips the header, so the request is sent without authorization.
        if (!token.isNullOrEmpty()) {
            setHeader("Authorization", "Bearer " + AccountManager.getInstance().token)
        }
    }

    /**
     * 查询卡信息
     * @param scope CoroutineScope
     * @param iccid String
     * @param onSuccess (GetPackagesResponse) -> Unit
     */
    fun getSimCardInfo(
        scope: CoroutineScope,
        iccid: String,
        onSuccess: (GetPackagesResponse) -> Unit = {},
    ) {

        // When logged out, the method returns without launching anything, and onSuccess is never
        // called.
        if (!AccountManager.getInstance().isLogin) {
            return
        }

        // Any exception in the coroutine, such as a network or parse error, is only logged here,
        // and onSuccess is skipped.
        scope.launch(CoroutineExceptionHandler { _, th ->
            BCLog.e(TAG, "getDeviceList failed $th")
        }) {


            val url = baseUrl() + "/v2/devices/sim-cards/items/list-query"


            // The request runs in the passed scope, and await suspends until the response body
            // arrives as a String.
            val request = scope.Post<String>(url) {
                addAuthorization()
                // Requests the single iccid with its cloudServices and simCard data: page 1, up to
                // 100 items.
                json(
                    "iccids" to arrayListOf(iccid),
                    "includes" to arrayListOf("cloudServices", "simCard"),
                    "sortStrategy" to "simCardList",
                    "page" to 1,
                    "limit" to 100
                )
                // Serializes the request body into an Okio buffer so it can be logged.
                val buffer = Buffer()
                body?.writeTo(buffer)
                body?.contentType()
                BCLog.d(TAG, "body -> ${buffer.readUtf8()}")
            }.await()
            BCLog.d(TAG, "list $request")
            val cloudServices = Gson().fromJson(request, GetPackagesResponse::class.java)
            BCLog.d(TAG, "cloudServices $cloudServices")
            onSuccess(cloudServices!!)
        }



    }


    suspend fun queryFeature(
        feature: List<Feature>,
        uid: String
    ): GetCloudDeviceResponse? {

        // Returns null without a network call when logged out. queryDeviceCloudServiceFeature
        // treats null as failure.
        if (!AccountManager.getInstance().isLogin) {
            return null
        }

        return coroutineScope {
            // The request is sent only once account data exists or a refresh succeeds. Otherwise
            // the result is null.
            if (makeAccountInfo()) {
                val url =
                    baseUrl() + "/v2/cloud/devices/items/query"

                val request = Post<String>(url) {
                    addAuthorization()
                    // includes maps each Feature to its arg. For example, listOf(CLOUDSERVICES)
                    // becomes ["cloudServices"]. owner is the current account id.
                    json(
                        "uid" to uid,
                        "includes" to feature.map { it.arg },
                        "lang" to Utility.getCurrentLanguage(),
                        "owner" to AccountManager.getInstance().id
                    )
                    val buffer = Buffer()
                    body?.writeTo(buffer)
                    BCLog.d(TAG, "body -> ${buffer.readUtf8()}")
                    // Wraps the default JSON conversion to log the target type and the converted
                    // result.
                    setConverter(object : JSONConvert() {
                        override fun <R> onConvert(succeed: Type, response: Response): R? {
                            val result = super.onConvert<R>(succeed, response)

                            BCLog.d(TAG, "type: $succeed,  respose ${result}")
                            return result
                        }

                        @Suppress("UNCHECKED_CAST")
                        override fun <R> String.parseBody(succeed: Type): R? {
                            return "" as R
                        }

                    })
                }
                    .await()
                val cloudServices = Gson().fromJson(request, GetCloudDeviceResponse::class.java)
                BCLog.d(TAG, "cloudServices $cloudServices")
                cloudServices
            } else null
        }
    }


    /**
     * Returns true at once when account data is present. Otherwise it suspends until
     * refreshAccount calls back, resuming true on onSuccess and false on onFail. If neither
     * callback fires, the caller stays suspended.
     */
    suspend fun makeAccountInfo(): Boolean {
        if (!AccountManager.getInstance().isHasAccountData) {
            return suspendCoroutine { cont ->
                BCLog.e(TAG, "onClickCloud(): no account data, refresh account")
                AccountManager.getInstance().refreshAccount(object : AccountManager.RefreshAccountDelegate {
                    override fun onSuccess() {
                        cont.resume(true)
                    }

                    override fun onFail() {
                        cont.resume(false)
                    }
                })
            }
        }

        return true
    }


    /**
     * JvmStatic lets Java callers invoke this as a static method. Both callbacks run on an
     * IO-dispatcher thread.
     */
    @JvmStatic
    fun queryDeviceCloudServiceFeature(
        uid: String,
        onSuccess: (GetCloudDeviceResponse) -> Unit,
        onFailed: () -> Unit,
    ) {

        scope.launch {
            try {

                // An empty uid fails immediately, without a request.
                if (uid.isEmpty()) {
                    BCLog.e(TAG, "queryDeviceCloudServiceFeature: uid is empty.")
                    onFailed()
                    return@launch;
                }
                // Only the cloud-services feature is requested.
                val result = queryFeature(listOf(Feature.CLOUDSERVICES), uid)
                if (result != null) {
                    BCLog.d(TAG, "queryDeviceCloudServiceFeature: success.")
                    onSuccess.invoke(result)
                } else {
                    BCLog.e(TAG, "queryDeviceCloudServiceFeature: response is null")
                    onFailed.invoke()
                }
            } catch (e: Throwable) {
                BCLog.e(TAG, "queryDeviceCloudServiceFeature: failed because of ${e.message}")
                onFailed.invoke()
            }
        }

    }

    /**
     * arg is the string sent in the request's "includes" list.
     */
    enum class Feature(val arg: String) {
        // 设备的云服务包信息
        CLOUDSERVICES("cloudServices"),
    }
}
