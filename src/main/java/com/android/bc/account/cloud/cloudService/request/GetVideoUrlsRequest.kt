/*
 * Builds a GET for record video URLs, overriding constructRequest so that the type and each id go
 * into the query string and the token headers are copied onto an OkHttp request.
 */
package com.android.bc.account.cloud.cloudService.request

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import okhttp3.Request

class GetVideoUrlsRequest(private val type: String, private val ids: LongArray, private val delegate: BaseRequest.Delegate) : GetRequest() {
    override fun getDelegate(): BaseRequest.Delegate {
        return this.delegate
    }

    companion object {
        /**
         * Intended values for the type query parameter.
         */
        const val GET_URL_TYPE_PLAY = "play"
        const val GET_URL_TYPE_DOWNLOAD = "download"
    }

    // /v2/cloud/videos/records/urls
    override fun getUrl(): String {
        return "$URL_ACCOUNT_API/v2/cloud/videos/records/urls"
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return getHeaderWithToken()
    }

    override fun constructRequest(): Request {
        val params = StringBuilder()
        params.append("type=")
                .append(type)
                .append("&")
        for (id in ids) {
            // A zero id ends the list, so for ids [5, 7, 0, 9] only 5 and 7 are sent.
            if (id == 0L) break
            params.append("&id=$id")
        }
        val url = String.format("%s?%s", getUrl(), params.toString())
        val builder = Request.Builder()
        for (key in getHeadersMap().keys) {
            // A null header value is sent as an empty string, because OkHttp's header() takes a
            // non-null value.
            var value: String? = getHeadersMap()[key]
            if (value == null) value = ""
            builder.header(key, value)
        }
        return builder.url(url).build()
    }
}
