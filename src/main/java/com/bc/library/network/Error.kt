package com.bc.library.network

/**
 * 错误码与错误消息，用于构造 [AppException]
 */
data class Error(val key: Int, val value: String)
