/*
 * Stand-in for Drake Net's com.drake.net.NetConfig (com.github.liangjingkanji:Net, not served): the global client,
 * converter and request interceptor that every request of this stand-in uses.
 */
package com.drake.net

import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.OkHttpClient

object NetConfig {

    /** The client every request is sent with. */
    @JvmStatic
    var okHttpClient: OkHttpClient = OkHttpClient()

    /** The converter used when a request sets none. */
    @JvmStatic
    var converter: NetConverter = NetConverter

    /** Runs on every request after the caller's block, before the request is built. */
    @JvmStatic
    var requestInterceptor: RequestInterceptor? = null
}
