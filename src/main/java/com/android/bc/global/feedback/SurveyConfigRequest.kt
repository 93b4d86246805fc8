/*
 * Builds a GET request for the feedback rules JSON. It picks the production or test address from
 * AppConfig's environment and reports results to the delegate given at construction.
 */
package com.android.bc.global.feedback

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.bc.library.base.AppConfig

class SurveyConfigRequest(private val delegate: BaseRequest.Delegate) : GetRequest() {
    companion object {
        private const val TEST_URL = "https://storage.example/website/uploads/2018/public/app-survey-rating-android-config.json"
        private const val URL = "https://home-cdn.example/wp-content/uploads/2018/public/app-survey-rating-android-config.json"
    }

    /**
     * Any environment other than PRODUCTION uses TEST_URL, and the chosen address passes through
     * AppConfig.local before use.
     */
    override fun getUrl(): String = AppConfig.local(if (AppConfig.environmentValue == AppConfig.Environment.PRODUCTION) URL else TEST_URL)

    /**
     * Returns a new, empty header map on each call.
     */
    override fun getHeadersMap() = linkedMapOf<String, String>()

    override fun getDelegate(): BaseRequest.Delegate = delegate
}
