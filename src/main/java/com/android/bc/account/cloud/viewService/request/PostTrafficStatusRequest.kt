/*
 * Sends an authenticated JSON POST that sets the consumeNdp flag for one device uid, on the same
 * devices URL that GetTrafficDevicesRequest reads. Unlike the GET requests, it builds the OkHttp
 * Request itself in getRequest. Both sendRequestAsync and sendRequestSync send a request built
 * there, so headers and body match on either path.
 */
package com.android.bc.account.cloud.viewService.request

import com.android.bc.URLRequest.base.BaseRequest

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class PostTrafficStatusRequest(val callback: BaseRequest.Delegate, val uid: String, private val consumeNdp: Boolean) : BaseRequest() {

    private val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

    override fun getUrl(): String {
        return URL_ACCOUNT_API + "/v2/cloud/traffic/devices"
    }

    override fun getDelegate(): Delegate {
        return callback
    }

    override fun sendRequestAsync() {
        enqueue(getRequest(), callback)
    }

    @Throws(IOException::class)
    override fun sendRequestSync(): Response {
        return execute(getRequest())
    }

    private fun getRequest(): Request {
        val json = JSONObject()
        try {
            json.put("uid", uid)
            json.put("consumeNdp", consumeNdp)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The body has two fields. For example, uid "X1" with consumeNdp true gives
        // {"uid":"X1","consumeNdp":true}.
        val body = json.toString().toRequestBody(mediaType)
        val builder = Request.Builder()

        // Each header value is copied only if it is a String. Any other value is skipped.
        getHeaderWithToken().forEach {
            (it.value as? String)?.let { v ->
                builder.header(it.key, v)
            }
        }

        return builder.url(getUrl())
            .post(body)
            .build()
    }
}
