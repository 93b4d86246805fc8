/*
 * Builds a form POST by chaining calls that fill an ordered header map and an ordered parameter
 * map. The base request reads these maps through the getter overrides when sendRequestSync runs.
 * await then runs that blocking send on the IO dispatcher and turns the outcome into a Result, so
 * headers, token and params must be added before awaiting.
 */
package com.android.bc.URLRequest.base.coroutine

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PostFormRequest
import com.android.bc.URLRequest.base.exception.RequestParamsException
import com.android.bc.account.AccountManager
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * The class for the POST request.
 */
class PostFormRequestCoroutine(var mUrl: String) : PostFormRequest() {
    /**
     * Insertion order is kept, and a repeated key overwrites its value but keeps its first
     * position.
     */
    private val headerMap: MutableMap<String, String> = LinkedHashMap()
    private val paramsMap: MutableMap<String, String> = LinkedHashMap()

    /** 指定加token flag,加token */
    fun addHeaderToken(addToken: Boolean): PostFormRequestCoroutine {
        // The token is read once, when this builder call is made rather than when the request is
        // sent; passing false leaves the headers unchanged.
        if (addToken) {
            this.headerMap.put(
                "Authorization",
                check("Bearer ${AccountManager.getInstance().token}")
            )
        }
        return this
    }

    override fun getHeadersMap(): MutableMap<String, String>? {
        return this.headerMap
    }

    override fun getParamsMap(): MutableMap<String, String>? {
        return this.paramsMap
    }

    override fun getUrl(): String? {
        return this.mUrl
    }

    override fun getDelegate(): BaseRequest.Delegate? {
        return null
    }

    fun addHeader(addHeaderMap : Map<String, String>) : PostFormRequestCoroutine{
        // Entries are copied one at a time, so an existing key such as Authorization is replaced
        // by the incoming value.
        for ((k, v) in addHeaderMap) {
            this.headerMap[k] = v
        }
        return this
    }

    fun addParamsMap(addParamsMap: Map<String, String>) : PostFormRequestCoroutine {
        // Like the headers, a later value for the same parameter name replaces the earlier one.
        for ((k, v) in addParamsMap) {
            this.paramsMap[k] = v
        }
        return this
    }


    /** Sends the request on the IO dispatcher; an unsuccessful response fails with its body text. */
    @Throws(IOException::class)
    suspend fun await(): Result<Response> =
        runCatching {
            // An exception thrown while sending, such as an IOException, is caught by runCatching
            // and returned as a failure rather than thrown. A response counts as successful only
            // with a 2xx status; for example, a 500 response with body "error" becomes a
            // RequestParamsException holding "error".
            withContext(Dispatchers.IO) {
                sendRequestSync()
            }
        }
            .fold(
                onSuccess = { response ->
                    if (response.isSuccessful)
                        Result.success(response)
                    else
                        Result.failure(RequestParamsException(response.body?.string()))
                },
                onFailure = { Result.failure(it) }
            )

}
