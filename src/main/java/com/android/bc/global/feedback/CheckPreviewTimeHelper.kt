/*
 * Reports success once, when a preview has stayed in status -3 for previewTime milliseconds. Each
 * status change either schedules a delayed message keyed by channel id or cancels that channel's
 * pending message. The main-thread handler runs the callback when a message outlasts the delay.
 */
package com.android.bc.global.feedback

import android.os.Handler
import android.os.Looper

class CheckPreviewTimeHelper(private val previewTime: Long) {
    private var mSuccessCallback: (() -> Unit)? = null

    var isSuccess: Boolean = false
        private set

    /**
     * The isSuccess check turns every later message, from any channel, into a no-op after the
     * first success.
     */
    private val mHandler = Handler(Looper.getMainLooper()) {
        if (!isSuccess) {
            mSuccessCallback?.invoke()
            isSuccess = true
        }
        true
    }

    fun previewStatusChange(channelId: Int, previewStatus: Int) {
        if (isSuccess) return
        // -3: preview is playing; report success once it has lasted previewTime
        if (previewStatus == -3) {
            // Using channelId as the message code lets removeMessages cancel only that channel. A
            // repeated -3 queues an extra message without removing the earlier one.
            mHandler.sendEmptyMessageDelayed(channelId, previewTime)
        } else {
            mHandler.removeMessages(channelId)
        }
    }

    /**
     * Clears every queued message, so the callback cannot fire after this call.
     */
    fun release() {
        mHandler.removeCallbacksAndMessages(null)
    }

    fun setOnSuccess(callback: () -> Unit) {
        mSuccessCallback = callback
    }
}
