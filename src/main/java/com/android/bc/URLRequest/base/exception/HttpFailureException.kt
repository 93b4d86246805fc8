package com.android.bc.URLRequest.base.exception

/**
 * 已经正常请求外网但是外网没有返回正常的消息
 */
class HttpFailureException(message: String) : Exception(message)
