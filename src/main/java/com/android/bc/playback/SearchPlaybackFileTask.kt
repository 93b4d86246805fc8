/*
 * Starts a remote recording-file search on a channel for a time range, stream type, logical
 * channel and recording source, then reports success to the task framework. nonCancelableAction
 * hands two lambdas to channel.postAsync: the first calls remoteFileSearchStart, and the result
 * lambda passes true to the task callback only for result code 0.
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
class SearchPlaybackFileTask @JvmOverloads constructor(
    private val channel: Channel,
    private val startTime: Calendar,
    private val endTime: Calendar,
    private val streamType: Int,
    private val logicChn: Int,
    private val sdRecord: Boolean,
    delegate: ICallbacks.BoolCallback = ICallbacks.BoolCallback {}
) : NonCancelableTask(delegate){

    companion object {
        private const val TAG = "SearchPlaybackFileTask"
    }
    override fun nonCancelableAction(callback: (AsyncTaskManager.AsyncTask, Boolean) -> Unit) {
        channel.postAsync(
            {
                BCLog.d(TAG, "remoteFileSearchStart")
                channel.remoteFileSearchStart(startTime, endTime, streamType, logicChn, sdRecord)
            },
            -4017,
            { _, result, _ ->
                callback(this, result == 0)
                // The task callback runs before this log line, so the line is written after the
                // task has already been told the result.
                BCLog.d(TAG, "nonCancelableAction $result")
            },
            120
        )

    }

}
