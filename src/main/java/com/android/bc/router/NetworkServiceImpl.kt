/*
 * Implements the router's network service with one call that sends a PUT request setting a
 * device's battery statistics flag to false; init does nothing. closeBatteryStatistics builds an
 * anonymous PutJsonRequest that supplies its URL, JSON body and delegate, sends it asynchronously,
 * and reports the outcome through optional callbacks.
 */
package com.android.bc.router

import android.content.Context
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PutJsonRequest
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.router.service.NetworkService
import org.json.JSONException
import org.json.JSONObject

class NetworkServiceImpl : NetworkService {

    override fun init(context: Context?) {
    }

    override fun closeBatteryStatistics(
        uid: String,
        onSuccess: ((String) -> Unit)?,
        onFailure: ((Int, String) -> Unit)?
    ) {
        BCLog.d(TAG, "close battery statistics: $uid")

        // The request is built and sent in one expression with no reference kept, so the caller
        // learns the outcome only through the delegate's callbacks.
        object : PutJsonRequest() {
            // uid goes into the path unchanged, so uid 42 gives ".../devices/42/statistics/flag"
            // under the old battery base URL.
            override fun getUrl() = "${AppConfig.URL_BATTERY_OLD}/devices/${uid}/statistics/flag"

            override fun getDelegate() = object : BaseRequest.Delegate {
                override fun onConfirm(data: String) {
                    BCLog.d(TAG, "close battery statistics success")
                    // Both callbacks are nullable; when absent, the result is only logged.
                    onSuccess?.invoke(data)
                }

                override fun onReject(code: Int, msg: String) {
                    BCLog.d(TAG, "close battery statistics failure")
                    onFailure?.invoke(code, msg)
                }
            }

            override fun getJson(): String? {
                val json = JSONObject()
                try {
                    // The body is {"flag":false}; if a JSONException occurs, getJson returns null.
                    json.put("flag", false)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return null
                }
                return json.toString()
            }

            override fun getHeadersMap(): Map<String, String>? {
                return null
            }
        }.sendRequestAsync()
    }

    companion object {
        private const val TAG = "NetworkServiceImpl"
    }
}
