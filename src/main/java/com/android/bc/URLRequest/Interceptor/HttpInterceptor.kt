/*
 * Passes each request on as a rebuilt copy, except requests to the refresh-token URL, which share
 * an atomic counter. The first such request in flight goes through. Any refresh that starts while
 * another is running is cancelled and fails with an IOException. Each path increments the counter
 * before its check and decrements it once the refresh succeeds or fails, so the counter returns to
 * its earlier value.
 */
package com.android.bc.URLRequest.Interceptor

import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest
import com.bc.library.BCLog
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Interceptor
import okhttp3.Response

class HttpInterceptor : Interceptor {

    private val refreshTokenNum = AtomicInteger()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        var response: Response
        // Only one refresh-token request may run at a time; further ones are cancelled
        if (url == TokenByRefreshTokenRequest.REFRESH_TOKEN_URL) {
            // A value of 1 means no other refresh is running. A second concurrent refresh reads 2,
            // takes the cancel branch and is undone in the catch below.
            val num = refreshTokenNum.incrementAndGet()
            try {
                if (num <= 1) {
                    val newRequest = chain.request().newBuilder()
                        .build()
                    response = chain.proceed(newRequest)
                    if (refreshTokenNum.get() > 0) {
                        refreshTokenNum.getAndDecrement()
                    }
                } else {
                    chain.call().cancel()
                    throw IOException("cancel")
                }
            } catch (e: IOException) {
                BCLog.d(TAG, e.message.toString())
                // This path covers both a failed proceed and the cancellation thrown above, so
                // every increment gets its matching decrement.
                if (refreshTokenNum.get() > 0) {
                    refreshTokenNum.getAndDecrement()
                }
                throw e
            }
        } else {
            val newRequest = chain.request().newBuilder()
                .build()
            response = chain.proceed(newRequest)
        }

        return response
    }

    companion object {
        private const val TAG = "HttpInterceptor"
    }
}
