/*
 * Wraps the outcome of an SDK call as Success or Failure. Each carries the sent code, the response
 * code and an optional JNA Structure payload. onSuccess and onFailed run a block for their own
 * case and return the same instance, so calls can be chained. foldToDataResult turns the outcome
 * into a Kotlin Result of a typed payload.
 */
package com.bralerex.devices.deviceManager

import com.bralerex.devices.exception.CastDataException
import com.bralerex.devices.exception.SdkApiException
import com.sun.jna.Structure

sealed class SDKResult {
    abstract val sendCode: Int
    abstract val respCode: Int
    abstract val data: Structure?

    data class Success(
        override val sendCode: Int,
        override val respCode: Int,
        override val data: Structure?
    ) : SDKResult()

    data class Failure(
        override val sendCode: Int,
        override val respCode: Int,
        val exception: SdkApiException,
        override val data: Structure? = null,
    ) : SDKResult()

    inline fun <reified T> foldToDataResult(): Result<T> {
        return when (this) {
            is Failure -> Result.failure(exception)
            is Success -> {
                // The safe cast gives null when data is null or is not a T, so both cases become a
                // CastDataException carrying respCode.
                val data = data as? T
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(CastDataException(respCode))
                }
            }
        }
    }

    fun onSuccess(onSuccess: Success.() -> Unit): SDKResult {
        if (this is Success) {
            onSuccess.invoke(this)
        }
        return this
    }

    /**
     * The block runs only for Failure, and the instance is returned unchanged.
     */
    fun onFailed(onFailed: Failure.() -> Unit): SDKResult {
        return when (this) {
            is Success -> this
            is Failure -> {
                onFailed.invoke(this)
                this
            }
        }
    }

    fun isSuccess(): Boolean = this is Success
}
