/*
 * Asks the account API whether one device, given by uid and model, qualifies for the free cloud
 * plan. The JSON body holds a one-device list and a region. The delegate parses the reply and
 * reports through Callback: parse failures come back as false, and rejects pass their code and
 * message on.
 */
package com.android.bc.account.cloud.cloudService.request

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PostJsonRequest
import com.bc.library.BCLog
import com.google.gson.Gson
import java.util.Locale

class PostFreePlanUidRequest(
    private val uid: String,
    private val model: String,
    private val callback: Callback
) : PostJsonRequest() {
    override fun getHeadersMap(): Map<String, String> = mutableMapOf()

    override fun getUrl(): String {
        return URL_ACCOUNT_API + "/v2/cloud/device/x-plan/eligibility"
    }

    /**
     * Region is the country of the JVM default locale, which is an empty string when the locale
     * sets no country.
     */
    override fun getJson(): String {
        return Gson().toJson(
            Params(
                listOf(DeviceInfo(uid, model)),
                Locale.getDefault().country
            )
        )
    }

    override fun getDelegate(): BaseRequest.Delegate =
        object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "onConfirm() called with: data = $data")
                runCatching {
                    val serviceInfo = Gson().fromJson(data, Response::class.java)
                    // Both conditions must hold: a reply listing the uid but with the flag false,
                    // or with the flag true but without the uid, yields false.
                    callback.onSuccess(serviceInfo.uids.contains(uid) && serviceInfo.freeOfferAvaliable)
                }.onFailure {
                    // something wrong, return false
                    callback.onSuccess(false)
                }
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "onReject() called with: code = $code, msg = $msg")
                callback.onFailed(code, msg)
            }

        }

    private data class Params(
        val devices: List<DeviceInfo>,
        val region: String
    )

    private data class DeviceInfo(
        val uid: String,
        val model: String
    )

    private data class Response(
        val uids: List<String>,
        val freeOfferAvaliable: Boolean
    )


    /**
     * onFailed fires only on a server reject; malformed JSON still goes through onSuccess(false).
     */
    interface Callback {
        fun onSuccess(available: Boolean)
        fun onFailed(code: Int, message: String)
    }

    companion object {
        private const val TAG = "PostFreePlanUidRequest"
    }
}
