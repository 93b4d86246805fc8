/*
 * Background task that clears a channel's alarm files for one stream type and then always reports
 * true. It runs as a non-cancelable task, and its default delegate ignores the result.
 */
package com.android.bc.playback

import com.android.bc.devicemanager.Channel
import com.android.bc.global.ICallbacks
import com.android.bc.util.task.AsyncTaskManager
import com.android.bc.util.task.NonCancelableTask

class ClearAlarmCacheTask @JvmOverloads constructor(
    private val channel: Channel,
    private val streamType: Int,
    delegate: ICallbacks.BoolCallback = ICallbacks.BoolCallback { }
) : NonCancelableTask(delegate) {
    override fun nonCancelableAction(callback: (AsyncTaskManager.AsyncTask, Boolean) -> Unit) {
        channel.clearAlarmFiles(streamType)
        callback.invoke(this, true)
    }
}
