/*
 * Routes a ResultState to the activity's loading dialog and the caller's callbacks. Loading shows
 * the dialog with its message. Success and Error both dismiss it first, then pass on the data or
 * the AppException. With no onError, an error only closes the dialog.
 */
package com.bc.library.extension

import com.bc.library.base.activity.BaseVmActivity
import com.bc.library.extension.state.ResultState
import com.bc.library.network.AppException

/**
 * 处理请求结果：加载中时显示加载框，成功或失败时关闭加载框后回调
 *
 * @param onSuccess 成功回调
 * @param onError   失败回调，可为空
 */
fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
            showLoading(resultState.loadingMessage)
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}
