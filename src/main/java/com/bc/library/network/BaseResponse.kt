/*
 * Abstract shape a server response subclass fills in: success flag, code, payload and message.
 */
package com.bc.library.network

/**
 * 服务器返回数据的基类，子类告知请求是否成功以及返回码、数据、消息
 */
abstract class BaseResponse<T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseData(): T

    abstract fun getResponseMsg(): String
}
