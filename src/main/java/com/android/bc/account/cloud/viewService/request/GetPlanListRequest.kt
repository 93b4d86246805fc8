/*
 * Fetches cloud traffic plans with an authenticated GET, either the whole list or a single plan by
 * id. The language parameter comes from Utility.getLanguageOfCountry() rather than a fixed value,
 * and responses go straight to the caller's delegate.
 */
package com.android.bc.account.cloud.viewService.request

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.android.bc.util.Utility

class GetPlanListRequest(val callback: BaseRequest.Delegate, planId: String) : GetRequest() {

    val planId = planId

    override fun getParamsMap(): MutableMap<String, Array<String>> {
        val params = LinkedHashMap<String, Array<String>>()
        params["lang"] = arrayOf(Utility.getLanguageOfCountry())
        return params
    }

    override fun getUrl(): String {
        // An empty planId selects the list URL. Otherwise the id is appended as a path segment, so
        // planId "abc" gives ".../plans/abc".
        return if (planId.isEmpty()) {
            URL_ACCOUNT_API + "/v2/cloud/traffic/plans"
        } else {
            URL_ACCOUNT_API + "/v2/cloud/traffic/plans/$planId"
        }
    }

    override fun getDelegate(): Delegate {
        return callback
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return getHeaderWithToken()
    }
}
