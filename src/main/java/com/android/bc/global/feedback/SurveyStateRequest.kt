/*
 * Posts the given keys as a JSON body to the survey-judgment path under URL_ACCOUNT_API and
 * reports the outcome through the supplied delegate.
 */
package com.android.bc.global.feedback

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PostJsonRequest
import com.android.bc.util.Utility
import com.google.gson.annotations.SerializedName

class SurveyStateRequest(private val keys: List<String>, private val delegate: BaseRequest.Delegate) : PostJsonRequest() {
    override fun getUrl() = "$URL_ACCOUNT_API/v2/app-review/survey-judgment"

    class ParamsBean(
        @SerializedName("keys")
        val keys: List<String>
    )

    /**
     * Wraps the list in ParamsBean, so the body carries it as a field named keys rather than as a
     * bare array.
     */
    override fun getJson(): String = Utility.beanToJson(ParamsBean(keys))

    /**
     * Returns a new, empty header map on each call.
     */
    override fun getHeadersMap() = linkedMapOf<String, String>()

    override fun getDelegate(): BaseRequest.Delegate = delegate
}
