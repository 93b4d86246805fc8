/*
 * Builds an authenticated GET request for the play URLs of several videos. Each id is added as a
 * repeated id query parameter, and the token headers are copied onto the request.
 */
package com.android.bc.URLRequest.VideoCloud

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import okhttp3.Request

/**
 * @Description: Get video array request.
 */
class GetVideoUrlsRequest(private val ids: List<Long>, private val mDelegate: BaseRequest.Delegate) :
    GetRequest() {

    override fun getUrl(): String {
        return URL_ACCOUNT_API + "/v2/videos/urls"
    }

    override fun getDelegate(): BaseRequest.Delegate {
        return mDelegate
    }

    override fun getHeadersMap(): Map<String, String> {
        return getHeaderWithToken()
    }

    override fun constructRequest(): Request {
        val idStr = StringBuilder()
        // Each id adds its own leading '&', so ids [5, 9] give the query type=play&&id=5&id=9.
        idStr.append("type=play&")
        for (i in ids.indices) {
            val id = ids[i]
            // A zero id ends the list, so it and every id after it are left out of the query.
            if (id == 0L) {
                break
            }
            idStr.append(
                "" +
                        "&id=" +
                        id
            )
        }
        val requestUrl = String.format(
            "%s?%s", url,
            idStr.toString()
        )
        val requestBuilder: Request.Builder = Request.Builder()
        for (key in headersMap.keys) {
            // A key whose lookup yields null is sent with an empty value.
            requestBuilder.header(key, headersMap[key] ?: "")
        }
        return requestBuilder.url(requestUrl).build()
    }
}
