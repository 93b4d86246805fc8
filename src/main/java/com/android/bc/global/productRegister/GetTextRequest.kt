/*
 * Builds a GET request for warranty text. It passes the caller's install ID plus the device's
 * current country and language, and returns the caller-supplied delegate to handle the reply.
 */
package com.android.bc.global.productRegister

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.bc.library.base.AppConfig
import java.util.Locale

class GetTextRequest(
    private val iid: String, private val delegate: BaseRequest.Delegate
) : GetRequest() {
    override fun getUrl(): String {
        return AppConfig.URL_ACCOUNT_API + "/v2/warranties/text"
    }

    /**
     * Each query parameter holds one value. The locale is read on every call, so for a device set
     * to en_US this sends country "US" and lang "en".
     */
    override fun getParamsMap(): MutableMap<String, Array<String>> {
        return mutableMapOf(
            "installID" to arrayOf(iid),
            "country" to arrayOf(Locale.getDefault().country),
            "lang" to arrayOf(Locale.getDefault().language)
        )
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return mutableMapOf()
    }

    override fun getDelegate(): BaseRequest.Delegate {
        return delegate
    }
}
