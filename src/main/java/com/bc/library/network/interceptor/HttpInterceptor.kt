/*
 * Lets only one token-refresh request run at a time: a counter tracks refresh calls in flight, a
 * second one arriving meanwhile is cancelled with an IOException, and every other request passes
 * through unchanged.
 */
package com.bc.library.network.interceptor

import com.bc.library.BCLog
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Interceptor
import okhttp3.Response

/// 同一时间只放行一个刷新 token 的请求
class HttpInterceptor : Interceptor {
    private val refreshTokenNum = AtomicInteger(0)
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

       var request =  chain.request()
        if(request.url.toString()=="${com.bc.library.base.AppConfig.URL_ACCOUNT_API}/v1.0/oauth2/token/"){
            // Each refresh call adds one here and removes it on every exit. With two overlapping
            // calls, the counts are 1 then 2; the second is cancelled, its catch drops the count
            // back to 1, and the first drops it to 0 when done.
            val num = refreshTokenNum.incrementAndGet()
            try {
                if(num > 1){
                    chain.call().cancel()
                    throw IOException("cancel");
                }
                val response = chain.proceed(chain.request().newBuilder().build())
                if(refreshTokenNum.get() >0){
                    refreshTokenNum.getAndDecrement()
                }
                return response
            } catch (e: IOException) {
                BCLog.d("HttpInterceptor",e.message.toString())
                if(refreshTokenNum.get() >0){
                    refreshTokenNum.getAndDecrement()
                }
              throw e
            }
        }else{
            return chain.proceed(chain.request().newBuilder().build())
        }

    }
}
