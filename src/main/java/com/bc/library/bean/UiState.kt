/*
 * Wraps a load result as one of four cases; each companion extension runs its block only when the
 * receiver is its matching case, and does nothing otherwise.
 */
package com.bc.library.bean

/**
 * Description: ui state
 */
sealed class UiState<out T> {
    object Empty : UiState<Nothing>()
    data class Success<T>(var data: T) : UiState<T>()
    /**
     * Written as kotlin.Exception because the nested Exception case shadows that plain name inside
     * this class.
     */
    data class Failed(val requestException: kotlin.Exception) : UiState<Nothing>()
    data class Exception(val exception: Throwable) : UiState<Nothing>()

    companion object {
        fun <T> UiState<T>.doSuccess(block: (T) -> Unit) {
            if (this is Success) {
                block(this.data)
            }
        }

        fun <T> UiState<T>.doFailed(block: (kotlin.Exception) -> Unit) {
            if (this is Failed) {
                block(this.requestException)
            }
        }

        fun <T> UiState<T>.doException(block: (Throwable) -> Unit) {
            if (this is Exception) {
                block(this.exception)
            }
        }
    }

}
