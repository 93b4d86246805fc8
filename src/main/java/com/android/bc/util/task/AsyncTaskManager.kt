package com.android.bc.util.task

import com.android.bc.global.ICallbacks
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An async task queuing manager. Support post asynchronous tasks one by one.
 */
class AsyncTaskManager {
    /**
     * An async task.
     */
    abstract class AsyncTask(private val delegate: ICallbacks.BoolCallback) {
        /**
         * The state of this task in whole workflow.
         */
        enum class TaskState {
            Waite,
            Doing,
            Done,
            Canceled
        }

        protected var state: TaskState = TaskState.Waite

        /**
         * Cancels this task.
         */
        abstract fun cancel()

        /**
         * The action of the task.
         * @param callback The callback with a boolean as an input.
         *  The boolean is handed to the delegate, then the next task is executed.
         */
        abstract fun action(callback: ((AsyncTask, Boolean) -> Unit))

        fun modifyState(state: TaskState) {
            this.state = state
        }

        fun hasCanceled(): Boolean {
            return state == TaskState.Canceled
        }

        fun hasDone(): Boolean {
            return state == TaskState.Done
        }

        fun hasStarted(): Boolean {
            return state != TaskState.Waite
        }

        fun isDoing(): Boolean {
            return state == TaskState.Doing
        }

        open fun getDelegate(): ICallbacks.BoolCallback {
            return delegate
        }
    }

    private var finishListener: (() -> Unit)? = null
    private var isFinished = false
    private val taskQueue = CopyOnWriteArrayList<AsyncTask>()

    @JvmOverloads
    fun addTask(task: AsyncTask, autoStart: Boolean = true) {
        taskQueue.add(task)
        // Auto-start only when this is the sole queued task and none has left Waite, so a running
        // chain is never started twice.
        if (taskQueue.size == 1 && autoStart && !hasStarted()) {
            start()
        }
        if (isFinished) {
            isFinished = false
        }
    }

    @JvmOverloads
    fun addTaskToNext(task: AsyncTask, autoStart: Boolean = true) {
        val indexOfDoing = taskQueue.indexOfFirst {
            it.isDoing()
        }
        // With no task Doing the index is -1, so a non-empty queue gets the task at the front; an
        // empty queue or a Doing task at the end appends.
        if (indexOfDoing >= taskQueue.lastIndex) {
            taskQueue.add(task)
        } else {
            taskQueue.add(indexOfDoing + 1, task)
        }
        if (autoStart && !hasStarted()) {
            start()
        }
        if (isFinished) {
            isFinished = false
        }
    }

    /**
     * Cancel, clear the tasks and variables.
     */
    fun release() {
        // Cancel only marks state; a late callback from a canceled task is then ignored in doNext.
        taskQueue.forEach {
            it.cancel()
        }
        taskQueue.clear()
        finishListener = null
        isFinished = false
    }

    fun removeAllExceptDoing() {
        taskQueue.removeAll { !it.isDoing() }
    }

    fun start() {
        if (taskQueue.isEmpty()) {
            return
        }
        if (!hasStarted()) {
            if (isFinished) {
                isFinished = false
            }
            doNext()
        }
    }

    /**
     * Any non-Waite task counts, including Canceled ones, which also block start().
     */
    fun hasStarted(): Boolean {
        return taskQueue.any { it.hasStarted() }
    }

    fun isFinished(): Boolean {
        return isFinished
    }

    fun registerFinishListener(listener: () -> Unit) {
        finishListener = listener
    }

    /**
     * We always execute the task from start to end.
     */
    private fun doNext() {
        // Running out of tasks is the only place the finish listener fires.
        if (taskQueue.isEmpty()) {
            isFinished = true
            finishListener?.invoke()
            return
        }
        taskQueue.first().action { task, shouldContinue ->
            if (task.hasCanceled() || task.hasDone()) {
                return@action
            }
            task.modifyState(AsyncTask.TaskState.Done)
            taskQueue.removeFirstOrNull()
            task.getDelegate().callback(shouldContinue)
            doNext()
        }
    }
}
