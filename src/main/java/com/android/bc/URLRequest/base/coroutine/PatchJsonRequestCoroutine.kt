/*
 * Builds a PATCH request with a JSON body and an optional bearer header, then await sends it on
 * the IO dispatcher and returns a Result. Call setJson and addHeaderToken before await, since
 * getJson and getHeadersMap return what those calls stored. A non-2xx reply becomes a
 * RequestParamsException carrying the body text, and thrown exceptions pass through as failures.
 */
package com.android.bc.URLRequest.base.coroutine

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PatchJsonRequest
import com.android.bc.URLRequest.base.exception.RequestParamsException
import com.android.bc.account.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

class PatchJsonRequestCoroutine(mUrl: String) : PatchJsonRequest() {
    /**
     * This is public and mutable, so the target can still be changed before await.
     */
    var mUrl = mUrl   // 代表Request完整的URI
    private var mJson: String? = null
    private val headerMap: MutableMap<String, String> = mutableMapOf()

    /**
     * @param tempJson request json body
     */
    fun setJson(tempJson: String): PatchJsonRequestCoroutine {
        mJson = tempJson
        return this
    }

    /**
     * @param addToken If use token to get data
     */
    fun addHeaderToken(addToken: Boolean): PatchJsonRequestCoroutine {
        if (addToken) {
            headerMap["Authorization"] = check("Bearer " + AccountManager.getInstance().token)
        }
        return this
    }

    override fun getUrl(): String {
        return mUrl
    }

    override fun getJson(): String {
        // If setJson was never called, the body is an empty JSON object.
        return mJson ?: "{}"
    }

    override fun getDelegate(): BaseRequest.Delegate? {
        return null
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return headerMap
    }

    suspend fun await(): Result<Response> {
        return runCatching {
            withContext(Dispatchers.IO) {
                sendRequestSync()
            }
        }.fold(
            { response ->
                if (response.isSuccessful) {
                    // On success the open Response goes to the caller, which must read or close
                    // its body.
                    Result.success(response)
                } else {
                    Result.failure<Response>(RequestParamsException(response.body?.string()))
                }
            },
            { exception ->
                Result.failure(exception)
            }
        )
    }
}
