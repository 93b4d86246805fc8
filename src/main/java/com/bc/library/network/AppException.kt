/*
 * Wraps a failed request as an exception holding an error code, a message to show, a log text and
 * the original cause.
 */
package com.bc.library.network

/**
 * 请求出现的异常统一处理
 */
class AppException : Exception {

    var errorMsg: String//错误消息

    var errCode: Int//错误码

    var errorLog: String?//错误日志

    var throwable: Throwable?//原始异常

    constructor(errCode: Int, error: String?, errorLog: String? = "", throwable: Throwable? = null) : super(error) {
        this.errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        // A null log falls back to the message, but the default empty string is kept as it is.
        this.errorLog = errorLog ?: errorMsg
        this.throwable = throwable
    }

    constructor(error: Error, e: Throwable?) {
        errCode = error.key
        errorMsg = error.value//错误消息
        errorLog = e?.message
        throwable = e
    }

}
