/*
 * Tasks whose cancel only marks them Canceled; action sets Doing, runs the subclass's
 * nonCancelableAction, and forwards its result only while the task is neither canceled nor done.
 */
package com.android.bc.util.task

import com.android.bc.global.ICallbacks
import com.android.bc.util.task.AsyncTaskManager.AsyncTask
import com.android.bc.util.task.AsyncTaskManager.AsyncTask.TaskState

abstract class NonCancelableTask(private val delegate: ICallbacks.BoolCallback) : AsyncTask(delegate) {
    override fun cancel() {
        modifyState(TaskState.Canceled)
    }

    override fun action(callback: (AsyncTask, Boolean) -> Unit) {
        // A canceled task never starts, so its callback never fires and the queue stops here.
        if (hasCanceled()) {
            return
        }
        modifyState(TaskState.Doing)
        nonCancelableAction { task, result ->
            if (task.hasCanceled() || task.hasDone()) {
                return@nonCancelableAction
            }
            callback(task, result)
        }
    }

    abstract fun nonCancelableAction(callback: (AsyncTask, Boolean) -> Unit)

    override fun getDelegate(): ICallbacks.BoolCallback {
        return delegate
    }
}
