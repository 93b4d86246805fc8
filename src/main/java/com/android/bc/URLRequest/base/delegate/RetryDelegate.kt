/*
 * Wraps a request delegate with retries: each rejection resends the same request until the failure
 * count exceeds retries, then reports failure.
 */
package com.android.bc.URLRequest.base.delegate

import com.android.bc.URLRequest.base.BaseRequest

/**
 * 加入重试机制的调用委托
 *
 */

class RetryDelegate(
    val retries: Int,
    val request: BaseRequest,
    val onSuccess: (String) -> Unit,
    val onFailed: (Int, String) -> Unit
) : BaseRequest.Delegate {
    var hasFailedTimes = 0

    override fun onConfirm(data: String) {
        onSuccess(data)
    }

    override fun onReject(code: Int, msg: String) {
        // With retries = 2, the first two rejections resend and the third calls onFailed; the
        // counter then resets so later sends start fresh.
        if (++hasFailedTimes > retries) {
            hasFailedTimes = 0
            onFailed(code, msg)
        } else {
            request.sendRequestAsync()
        }
    }
}
