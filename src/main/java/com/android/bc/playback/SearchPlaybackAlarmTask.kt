/*
 * Runs a remote alarm-file search on a channel for a time range, stream type, logical channel and
 * recording source, then reports success to the task framework. nonCancelableAction hands two
 * lambdas to channel.postAsync: the first calls remoteAlarmFileSearch, and the result lambda
 * passes true to the task callback only when the result code is 0.
 */
package com.android.bc.playback

import com.android.bc.devicemanager.Channel
import com.android.bc.global.ICallbacks
import com.android.bc.util.task.AsyncTaskManager
import com.android.bc.util.task.NonCancelableTask
import com.bc.library.BCLog
import java.util.Calendar

/**
 * The default delegate ignores the outcome.
 */
class SearchPlaybackAlarmTask @JvmOverloads constructor(
    private val channel: Channel,
    private val startTime: Calendar,
    private val endTime: Calendar,
    private val streamType: Int,
    private val logicChn: Int,
    private val sdRecord: Boolean,
    delegate: ICallbacks.BoolCallback = ICallbacks.BoolCallback {}
) : NonCancelableTask(delegate) {

    companion object {
        private const val TAG = "SearchPlaybackAlarmTask"
    }
    override fun nonCancelableAction(callback: (AsyncTaskManager.AsyncTask, Boolean) -> Unit) {
        channel.postAsync(
            {
                BCLog.d(TAG, "remoteAlarmFileSearch")
                channel.remoteAlarmFileSearch(startTime, endTime, streamType, logicChn, sdRecord)
            },
            -4018,
            { _, result, _ ->
                BCLog.d(TAG, "remoteAlarmFileSearch result:" + result)
                // Any nonzero result code counts as failure.
                callback(this, result == 0 )
            },
            120
        )
    }

}
