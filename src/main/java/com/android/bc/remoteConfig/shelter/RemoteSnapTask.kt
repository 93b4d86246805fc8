/*
 * A non-cancelable task that first fires onStart, then runs channel.remoteSnap with the stored
 * path, logic channel, stream type and fullFrame through channel.postAsync. It reports true to the
 * task callback only when the result code is 0, and the default delegate ignores the result.
 */
package com.android.bc.remoteConfig.shelter

import com.android.bc.devicemanager.Channel
import com.android.bc.global.ICallbacks
import com.android.bc.util.task.AsyncTaskManager
import com.android.bc.util.task.NonCancelableTask

/**
 * Task to snap shot remotely.
 *
 */
class RemoteSnapTask(
    private val channel: Channel,
    private val path: String,
    private val logicChannel: Int,
    private val streamType: Int,
    private val fullFrame: Int,
    private val onStart: ICallbacks.VoidCallback,
    delegate: ICallbacks.BoolCallback = ICallbacks.BoolCallback { }
) : NonCancelableTask(delegate) {

    override fun nonCancelableAction(callback: (AsyncTaskManager.AsyncTask, Boolean) -> Unit) {
        onStart.callback()
        channel.postAsync(
            {
                channel.remoteSnap(path, logicChannel, streamType, fullFrame)
            },
            2159
        ) { _, resultCode, _ ->
            callback(this, resultCode == 0)
        }
    }
}
