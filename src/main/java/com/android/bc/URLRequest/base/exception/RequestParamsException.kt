package com.android.bc.URLRequest.base.exception

/**
 * 请求参数异常
 */
class RequestParamsException(message: String?) : Exception(message)
