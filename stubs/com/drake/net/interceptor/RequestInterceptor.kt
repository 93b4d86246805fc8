/*
 * Stand-in for Drake Net's com.drake.net.interceptor.RequestInterceptor (not served): the global hook in
 * NetConfig.requestInterceptor that may change any request before it is sent.
 */
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
