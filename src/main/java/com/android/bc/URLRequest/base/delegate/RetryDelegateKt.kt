/*
 * Turns an existing delegate into a RetryDelegate that forwards both callbacks; with the default
 * of zero retries, the first rejection goes straight to onReject.
 */
@file:JvmName("RetryDelegateKt")

package com.android.bc.URLRequest.base.delegate

import com.android.bc.URLRequest.base.BaseRequest

fun wrapDelegate(
    retries: Int = 0,
    request: BaseRequest,
    delegate: BaseRequest.Delegate
): BaseRequest.Delegate {
    return RetryDelegate(retries, request, {
        delegate.onConfirm(it)
    }, { code, msg ->
        delegate.onReject(code, msg)
    })
}
