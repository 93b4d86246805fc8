/*
 * Stand-in for Drake Net's com.drake.net.request.BodyRequest (not served): a request with a body (POST, PUT); json()
 * sets a JSON body.
 */
package com.drake.net.request

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

open class BodyRequest : BaseRequest() {

    /** The body set so far, null for none. */
    open var body: RequestBody? = null

    override val requestBody: RequestBody?
        get() = body ?: if (method == Method.GET) null else ByteArray(0).toRequestBody(null)

    /** A JSON body of the given text. */
    open fun json(body: String?) {
        this.body = (body ?: "").toRequestBody(JSON)
    }

    /** A JSON object body of the given pairs. */
    open fun json(vararg body: Pair<String, Any?>) {
        this.body = JSONObject(body.toMap()).toString().toRequestBody(JSON)
    }

    companion object {
        private val JSON = "application/json;charset=utf-8".toMediaType()
    }
}
