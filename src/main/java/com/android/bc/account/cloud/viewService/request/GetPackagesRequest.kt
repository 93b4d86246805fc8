/*
 * Builds an authenticated GET for the cloud traffic packages endpoint, filtered by a status
 * string. The base GetRequest reads the URL, query parameters, headers and delegate from these
 * overrides, and the response goes straight to the caller's delegate.
 */
package com.android.bc.account.cloud.viewService.request

import android.util.ArrayMap

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest

class GetPackagesRequest(val callback: BaseRequest.Delegate, status: String) : GetRequest() {

    companion object {
        const val STATUS_ACTIVE = "active"
        const val STATUS_INACTIVE = "inactive"
    }

    val status = status

    override fun getUrl(): String {
        return URL_ACCOUNT_API + "/v2/cloud/traffic/packages"
    }

    override fun getDelegate(): Delegate {
        return callback
    }

    override fun getParamsMap(): MutableMap<String, Array<String>> {
        val params = ArrayMap<String, Array<String>>()
        params["lang"] = arrayOf("en")
        // The status is sent as given. Nothing checks it against STATUS_ACTIVE or STATUS_INACTIVE.
        params["status"] = arrayOf(status)
        return params
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return getHeaderWithToken()
    }
}
