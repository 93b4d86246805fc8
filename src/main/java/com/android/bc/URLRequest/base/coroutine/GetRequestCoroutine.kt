/*
 * Builds a GET request through chained header calls, then await sends it and wraps the outcome in
 * a Result. Headers are collected in headerMap, which getHeadersMap returns, so they must be added
 * before await is called. A reply outside the 2xx range becomes a RequestParamsException carrying
 * the body text.
 */
package com.android.bc.URLRequest.base.coroutine

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.android.bc.URLRequest.base.exception.RequestParamsException
import com.android.bc.account.AccountManager
import com.bc.library.BCLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * A Get request that use Kotlin coroutine to provide networking response in asynchronous
 */

class GetRequestCoroutine(var mUrl: String) : GetRequest() {
    private val headerMap: MutableMap<String, String> = mutableMapOf()

    fun addHeader(addHeaderMap: MutableMap<String, String>): GetRequestCoroutine {
        // A key that is already present is overwritten, so calling addHeader with an
        // "Authorization" entry after addHeaderToken(true) replaces the bearer value.
        addHeaderMap.forEach {
            headerMap[it.key] = it.value
        }
        return this
    }

    /**
     * @param addToken If use token to get data
     */
    fun addHeaderToken(addToken: Boolean): GetRequestCoroutine {
        if (addToken) {
            headerMap["Authorization"] = check("Bearer " + AccountManager.getInstance().token)
        }
        return this
    }

    override fun getUrl(): String {
        return mUrl
    }

    override fun getDelegate(): BaseRequest.Delegate? {
        return null
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return headerMap
    }

    /**
     * Execute network request, use suspend function to handle network response in asynchronous way
     */
    suspend fun await(): Result<Response> {
        // Exceptions from the blocking send on the IO dispatcher become the failure branch below
        // instead of being thrown to the caller.
        return runCatching {
            withContext(Dispatchers.IO) {
                sendRequestSync()
            }
        }.fold(
            { response ->
                if (response.isSuccessful) {
                    Result.success(response)
                } else {
                    BCLog.d("GetRequestCoroutine", "RequestParamsException")
                    // If the response has no body, the exception message is null.
                    Result.failure<Response>(RequestParamsException(response.body?.string()))
                }
            },
            { exception ->
                BCLog.d("GetRequestCoroutine", "networkException $exception")
                Result.failure(exception)
            }
        )
    }
}
