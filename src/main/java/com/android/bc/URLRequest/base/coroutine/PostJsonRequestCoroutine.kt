/*
 * Builds a JSON POST whose body string and header map reach the base request through the getJson
 * and getHeadersMap overrides. Callers chain setJson and addHeaderToken, then call await. await
 * sends on the IO dispatcher and maps 2xx responses to success, and other statuses to a
 * RequestParamsException carrying the body text.
 */
package com.android.bc.URLRequest.base.coroutine

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PostJsonRequest
import com.android.bc.URLRequest.base.exception.RequestParamsException
import com.android.bc.account.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

class PostJsonRequestCoroutine(var mUrl: String) : PostJsonRequest() {
    private val headerMap: MutableMap<String, String> = LinkedHashMap()
    /**
     * This stays null until setJson is called, and a later setJson replaces the earlier body.
     */
    private var mJson: String? = null


    fun setJson(tempJson: String) : PostJsonRequestCoroutine {
        this.mJson = tempJson
        return this
    }

    fun addHeaderToken(addToken: Boolean): PostJsonRequestCoroutine {
        if (addToken) {
            // Sets or replaces the single Authorization entry with the token read at this moment.
            this.headerMap["Authorization"] = check("Bearer ${AccountManager.getInstance().token}")
        }
        return this
    }

    override fun getHeadersMap(): MutableMap<String, String>? {
        return headerMap
    }

    override fun getJson(): String? {
        // An unset body becomes "{}", so awaiting without setJson posts an empty JSON object.
        return this.mJson ?: "{}"
    }

    override fun getUrl(): String? {
        return this.mUrl
    }

    override fun getDelegate(): BaseRequest.Delegate? {
        return null
    }

    /** Sends the request on the IO dispatcher; an unsuccessful response fails with its body text. */
    suspend fun await(): Result<Response> =
        runCatching {
                // Reading the body for a failure consumes it, while on success the body is left
                // unread for the caller.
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
