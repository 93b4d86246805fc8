/*
 * Models a command's progress as loading, success carrying data, or failure carrying a code that
 * defaults to -1.
 */
package com.android.bc.deviceconfig.homebase.model

sealed class CmdState<T> {
    companion object {
        const val COMMON_ERROR = -1
    }

    class Loading<T> : CmdState<T>()
    data class Success<T>(val data:T) : CmdState<T>()
    data class Failed<T>(val code:Int = COMMON_ERROR) : CmdState<T>()
}
