/*
 * Requests cloud traffic usage with an authenticated GET, sending the caller's type string as a
 * query parameter. Examples of that string are QUERY_TYPE_DAY and QUERY_TYPE_MONTH. The base
 * GetRequest reads these overrides, and the response goes straight to the caller's delegate.
 */
package com.android.bc.account.cloud.viewService.request

import android.util.ArrayMap

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest

class GetTrafficUsageRequest(val callback: BaseRequest.Delegate, type: String) : GetRequest() {

    companion object {
        const val QUERY_TYPE_DAY = "day"
        const val QUERY_TYPE_MONTH = "month"
    }

    val type = type

    override fun getUrl(): String {
        return URL_ACCOUNT_API + "/v2/cloud/traffic/usage"
    }

    override fun getDelegate(): Delegate {
        return callback
    }

    override fun getParamsMap(): MutableMap<String, Array<String>> {
        val params = ArrayMap<String, Array<String>>()
        params["lang"] = arrayOf("en")
        // The type is sent as given. Nothing checks it against the two constants.
        params["type"] = arrayOf(type)
        return params
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return getHeaderWithToken()
    }
}
