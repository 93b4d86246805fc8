package com.android.bc.URLRequest.base.coroutine

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.DeleteJsonRequest
import com.android.bc.URLRequest.base.exception.RequestParamsException
import com.android.bc.account.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * A Delete JSON request that uses Kotlin coroutine to provide networking response in asynchronous
 */

class DeleteJsonRequestCoroutine(mUrl: String) : DeleteJsonRequest() {
    private var mUrl: String = mUrl
    private var mJson: String? = null
    private val headerMap: MutableMap<String, String> = mutableMapOf()

    /**
     * @param tempJson request json body
     */
    fun setJson(tempJson: String): DeleteJsonRequestCoroutine {
        mJson = tempJson
        return this
    }

    /**
     * @param addToken If use token to get data
     */
    fun addHeaderToken(addToken: Boolean): DeleteJsonRequestCoroutine {
        if (addToken) {
            // Replaces any earlier Authorization value; passing false leaves the map untouched.
            headerMap["Authorization"] = check("Bearer " + AccountManager.getInstance().token)
        }
        return this
    }

    override fun getUrl(): String {
        return this.mUrl
    }

    override fun getJson(): String {
        // Without setJson the body is an empty JSON object, never empty text.
        return mJson ?: "{}"
    }

    override fun getDelegate(): BaseRequest.Delegate? {
        return null
    }

    override fun getHeadersMap(): MutableMap<String, String>? {
        // Returns the live map, so later header changes still apply.
        return this.headerMap
    }

    /**
     * Execute network request, use suspend function to handle network response in asynchronous way
     */
    suspend fun await(): Result<Response> {
        return runCatching {
            // sendRequestSync blocks, so it runs on the IO pool to keep the calling thread free.
            withContext(Dispatchers.IO) {
                sendRequestSync()
            }
        }.fold(
            { response ->
                if (response.isSuccessful) {
                    Result.success(response)
                } else {
                    // Any non-2xx status becomes a failure carrying the error body text; reading
                    // it consumes the body.
                    Result.failure<Response>(RequestParamsException(response.body?.string()))
                }
            },
            { exception ->
                Result.failure(exception)
            }
        )
    }
}
