/*
 * Models a request as loading, success or error, and pushes success or error states into a
 * MutableLiveData from any thread, wrapping other throwables as AppException first.
 */
package com.bc.library.extension.state

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.bc.library.network.AppException

/**
 * 请求结果的状态：加载中、成功、失败
 */
sealed class ResultState<out T> {
    companion object {
        /**
         * Returning ResultState<T> lets the Nothing-typed Loading and Error fit any T through the
         * out variance.
         */
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppLoading(loadingMessage: String): ResultState<T> = Loading(loadingMessage)
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}

/**
 * 发出成功结果
 */
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: T) {
    emit(ResultState.onAppSuccess(result))
}

/**
 * 发出失败结果
 */
fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    emit(ResultState.onAppError(e.toAppException()))
}

/**
 * JvmName keeps this from clashing with the extension of the same name, which compiles to the same
 * JVM signature.
 */
@JvmName("paresResultTo")
fun <T> paresResult(liveData: MutableLiveData<ResultState<T>>, result: T) = liveData.paresResult(result)

@JvmName("paresExceptionTo")
fun <T> paresException(liveData: MutableLiveData<ResultState<T>>, e: Throwable) = liveData.paresException(e)

/**
 * Set at once on the main thread, posted from any other thread.
 */
private fun <T> MutableLiveData<T>.emit(state: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        value = state
    } else {
        // postValue delivers later on the main thread, and several posts before then deliver only
        // the last.
        postValue(state)
    }
}

/**
 * Passes -1, the message twice and the throwable itself to AppException.
 */
private fun Throwable.toAppException(): AppException =
    this as? AppException ?: AppException(-1, message, message, this)
