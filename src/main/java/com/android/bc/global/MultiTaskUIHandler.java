/*
 * Runs a batch of device commands either all at once or one after another. Each command is tracked
 * by a CmdSubscriptionCenter subscription whose delegate turns the published return code into
 * success, failure or timeout. Tasks are queued with addTask and then started with start or
 * startOneByOne; each task's action sends its command. Every state change recounts progress and,
 * once the batch is decided, calls the result listener one time per run. cancel stops further
 * starts and drops all subscriptions.
 */
package com.android.bc.global;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.ArrayList;

public class MultiTaskUIHandler {
    private static final String TAG = MultiTaskUIHandler.class.getSimpleName();

    public enum TASK_RESULT {
        SUCCEED,
        FAILED,
        TIMEOUT,
    }

    /**
     * READY and WAITING count as unfinished in onResultChanged, only SUCCESS counts towards
     * progress, and FAILED, TIMEOUT and CANCELED mark the batch as not successful.
     */
    private static final int TASK_SATE_READY    = 0;
    private static final int TASK_SATE_WAITING  = 1;
    private static final int TASK_SATE_SUCCESS  = 2;
    private static final int TASK_SATE_FAILED   = 3;
    private static final int TASK_SATE_TIMEOUT  = 4;
    private static final int TASK_SATE_CANCELED = 5;

    public interface IMultiTaskAction {
        /**
         * Sends the command; returning false marks the task failed without waiting for any reply.
         */
        boolean start();
    }
    public interface ITaskResultListener {
        void onTaskResult(int cmd, TASK_RESULT result);
    }
    public interface IMultiTaskResultListener {
        void onMultiTasksAllFinish(boolean isSuccess);
    }

    public interface IMultiTaskProcessListener {
        void onProcess(int success, int total);
    }

    private static class TaskEntry {
        public int cmd;
        public int cmdIndex;
        public Object object;
        public int timeout;
        public IMultiTaskAction action;
        public ITaskResultListener listener;

        // Set default value
        public int state = TASK_SATE_READY;
        /**
         * Set when the task is started, and used both for the subscription and for unsubscribing
         * it later.
         */
        public ICallbackDelegate delegate = null;
    }

    private IMultiTaskProcessListener mProcessListener;

    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<TaskEntry> mTasks = new ArrayList<>();
    private boolean isCanceled = false;
    /**
     * Selects the reporting rule in onResultChanged: one-by-one runs report at the first
     * non-success.
     */
    private boolean isRunOneByOne = false;
    private IMultiTaskResultListener mResultListener;

    /**
     * Each builder returns this so tasks can be chained; the overloads without an index use
     * DEFAULT_CMD_INDEX, which matches any published index.
     */
    public synchronized MultiTaskUIHandler addTask(int cmd, Object subscriber, int taskTimeout, IMultiTaskAction task) {
        return addTask(cmd, CmdSubscriptionCenter.DEFAULT_CMD_INDEX, subscriber, taskTimeout, task, null);
    }

    public synchronized MultiTaskUIHandler addTask(int cmd, Object subscriber, int taskTimeout, IMultiTaskAction task, ITaskResultListener listener) {
        return addTask(cmd, CmdSubscriptionCenter.DEFAULT_CMD_INDEX, subscriber, taskTimeout, task, listener);
    }

    public synchronized MultiTaskUIHandler addTask(BC_CMD_E cmd, Object subscriber, int taskTimeout, IMultiTaskAction task) {
        return addTask(cmd.getValue(), subscriber, taskTimeout, task);
    }

    public synchronized MultiTaskUIHandler addTask(BC_CMD_E cmd, Object subscriber, int taskTimeout, IMultiTaskAction task, ITaskResultListener listener) {
        return addTask(cmd.getValue(), subscriber, taskTimeout, task, listener);
    }

    public synchronized MultiTaskUIHandler addTask(BC_CMD_E cmd, int cmdIndex, Object subscriber, int taskTimeout, IMultiTaskAction task) {
        return addTask(cmd.getValue(), cmdIndex, subscriber, taskTimeout, task, null);
    }

    public synchronized MultiTaskUIHandler addTask(int cmd, int cmdIndex, Object subscriber, int taskTimeout, IMultiTaskAction task) {
        return addTask(cmd, cmdIndex, subscriber, taskTimeout, task, null);
    }

    public synchronized MultiTaskUIHandler addTask(int cmd, int cmdIndex, Object subscriber, int taskTimeout, IMultiTaskAction task, ITaskResultListener listener) {
        // Both are needed later, the action to send the command and the subscriber as the callback
        // object; a task with either one null is skipped rather than queued.
        if (task == null || subscriber == null) {
            Utility.showErrorTag();
            return this;
        }
        TaskEntry entry = new TaskEntry();
        entry.cmd = cmd;
        entry.cmdIndex = cmdIndex;
        entry.object = subscriber;
        entry.timeout = taskTimeout;
        entry.action = task;
        entry.listener = listener;
        entry.state = TASK_SATE_READY;
        mTasks.add(entry);
        return this;
    }

    public synchronized void addProgressListener(IMultiTaskProcessListener listener) {
        mProcessListener = listener;
    }

    /**
     * Starts every task at once, and the result listener fires only after all tasks have left
     * READY and WAITING. With no tasks queued, nothing calls onResultChanged, so the listener is
     * never called.
     */
    public synchronized void start(IMultiTaskResultListener listener) {
        isRunOneByOne = false;
        mResultListener = listener;

        for (TaskEntry entry : mTasks) {
            entry.delegate = (obj, ccode, bundle) -> {
                // Code 5 is the timeout publish from the subscription center; any other non-zero
                // code is a failure, and 0 is a success.
                if (5 == ccode) {
                    taskTimeout(entry);
                } else if (ccode != 0) {
                    taskFailed(entry);
                } else {
                    taskSucceed(entry);
                }
            };

            // If cancel ran before start, each task is posted as canceled; start has just set the
            // listener again, so it receives false once every task is marked.
            if (isCanceled) {
                mUIHandler.post(() -> taskCanceled(entry));
                continue;
            }

            entry.state = TASK_SATE_WAITING;
            // Once-only subscription; a timeout of 0 or less arms no timer. It is made before the
            // command is sent, which may be on the device's thread, so no reply comes before it.
            CmdSubscriptionCenter.subscribe(entry.cmd, entry.cmdIndex,entry.object, entry.delegate, true, entry.timeout);
            boolean isStartSuccess = entry.action.start();
            if (!isStartSuccess) {
                CmdSubscriptionCenter.unsubscribe(entry.object, entry.delegate);
                // Posted rather than called, so the failure is handled later on the main looper
                // instead of inside this loop.
                mUIHandler.post(() -> taskFailed(entry));
            }
        }
    }

    public synchronized void startOneByOne(IMultiTaskResultListener listener) {
        startOneByOne(listener, false);
    }

    public synchronized void startOneByOne(IMultiTaskResultListener listener, Boolean continueWhenFailed) {
        isRunOneByOne = true;
        mResultListener = listener;
        // A copy is consumed from the front, so mTasks keeps every entry for progress counting and
        // getTaskResult.
        ArrayList<TaskEntry> tasks = new ArrayList<>(mTasks);
        startOneByOneNext(tasks, continueWhenFailed);
    }

    /**
     * Starts the head of the remaining list. The next task starts from this task's delegate after
     * a success, or after a failure or timeout when continueWhenFailed is true; otherwise the
     * chain stops and the untouched tasks stay READY.
     */
    private synchronized void startOneByOneNext(ArrayList<TaskEntry> remainTasks, @NonNull Boolean continueWhenFailed) {
        if (remainTasks ==null || remainTasks.size() == 0) return;

        TaskEntry entry = remainTasks.get(0);
        remainTasks.remove(0);

        // A cancel stops the chain here: only this task is marked canceled, and later ones are
        // never started.
        if (isCanceled) {
            mUIHandler.post(() -> taskCanceled(entry));
            return;
        }

        entry.state = TASK_SATE_WAITING;
        entry.delegate = (obj, ccode, bundle) -> {
            if (5 == ccode) {
                if (continueWhenFailed) {
                    taskTimeout(entry);
                    startOneByOneNext(remainTasks, continueWhenFailed);
                } else {
                    taskTimeout(entry);
                }
            } else if (ccode != 0) {
                if (continueWhenFailed) {
                    taskFailed(entry);
                    startOneByOneNext(remainTasks, continueWhenFailed);
                } else {
                    taskFailed(entry);
                }
            } else {
                taskSucceed(entry);
                startOneByOneNext(remainTasks, continueWhenFailed);
            }
        };
        // Subscribed before the command is sent, so no reply comes before it.
        CmdSubscriptionCenter.subscribe(entry.cmd, entry.cmdIndex,entry.object, entry.delegate , true, entry.timeout);
        boolean isStartSuccess = entry.action.start();
        if (!isStartSuccess) {
            CmdSubscriptionCenter.unsubscribe(entry.object, entry.delegate);
            // Posted so that the next task starts from the main looper instead of recursing inside
            // this synchronized call.
            mUIHandler.post(() -> {
                if (continueWhenFailed) {
                    taskFailed(entry);
                    startOneByOneNext(remainTasks, continueWhenFailed);
                } else {
                    taskFailed(entry);
                }
            });
        }
    }

    /**
     * Clearing the listener means no final result is reported for this run; tasks already posted
     * as canceled or failed still update progress.
     */
    public synchronized void cancel() {
        isCanceled = true;
        mResultListener = null;
        for (TaskEntry entry : mTasks) {
            CmdSubscriptionCenter.unsubscribe(entry.object, entry.delegate);
        }
    }

    /**
     * Only finds tasks added with the default index, because the index has to match exactly.
     */
    public synchronized TASK_RESULT getTaskResult(int cmd) {
        return getTaskResult(cmd, CmdSubscriptionCenter.DEFAULT_CMD_INDEX);
    }

    /**
     * Reports the first matching task; READY, WAITING and CANCELED all read as FAILED, and so does
     * a cmd that was never added.
     */
    public synchronized TASK_RESULT getTaskResult(int cmd, int cmdIndex) {
        for (TaskEntry entry : mTasks) {
            if (entry.cmd == cmd && entry.cmdIndex == cmdIndex) {
                if (TASK_SATE_SUCCESS == entry.state) {
                    return TASK_RESULT.SUCCEED;
                } else if (TASK_SATE_TIMEOUT == entry.state) {
                    return TASK_RESULT.TIMEOUT;
                } else {
                    return TASK_RESULT.FAILED;
                }
            }
        }
        return TASK_RESULT.FAILED;
    }

    private void taskSucceed(TaskEntry entry) {
        if (entry == null) return;
        entry.state = TASK_SATE_SUCCESS;
        if (entry.listener != null) {
            entry.listener.onTaskResult(entry.cmd, TASK_RESULT.SUCCEED);
        }
        onResultChanged();
    }

    private void taskFailed(TaskEntry entry) {
        if (entry == null) return;
        BCLog.e(TAG, "taskFailed" + " --- cmd: " + entry.cmd);
        entry.state = TASK_SATE_FAILED;
        if (entry.listener != null) {
            entry.listener.onTaskResult(entry.cmd, TASK_RESULT.FAILED);
        }
        onResultChanged();
    }

    private void taskTimeout(TaskEntry entry) {
        if (entry == null) return;
        BCLog.e(TAG, "taskTimeout" + " --- cmd: " + entry.cmd);
        entry.state = TASK_SATE_TIMEOUT;
        if (entry.listener != null) {
            entry.listener.onTaskResult(entry.cmd, TASK_RESULT.TIMEOUT);
        }
        onResultChanged();
    }

    private void taskCanceled(TaskEntry entry) {
        if (entry == null) return;
        BCLog.e(TAG, "taskCanceled" + " --- cmd: " + entry.cmd);
        entry.state = TASK_SATE_CANCELED;
        onResultChanged();
    }

    /**
     * Recounts every task each time. For example, with three tasks run one by one without
     * continuing, if the second fails the states are SUCCESS, FAILED, READY. That gives progress 1
     * of 3, not all finished and not all successful, so one-by-one mode reports false now, while
     * the parallel rule would still wait.
     */
    private synchronized void onResultChanged() {
        boolean isAllFinish = true;
        boolean isAllSuccess = true;
        int process = 0;
        for (TaskEntry entry : mTasks) {
            if (TASK_SATE_READY == entry.state || TASK_SATE_WAITING == entry.state) {
                isAllFinish = false;
            } else if (TASK_SATE_FAILED == entry.state ||
                    TASK_SATE_TIMEOUT == entry.state ||
                    TASK_SATE_CANCELED == entry.state) {
                isAllSuccess = false;
            } else {
                process++;
            }
        }

        if (mProcessListener != null) {
            mProcessListener.onProcess(process, mTasks.size());
        }

        if (isRunOneByOne) {
            if (!isAllSuccess || isAllFinish) {
                if (mResultListener != null) {
                    mResultListener.onMultiTasksAllFinish(isAllSuccess);
                    // Cleared so later state changes cannot report the batch a second time.
                    mResultListener = null;
                }
            }
        } else {
            if (isAllFinish) {
                if (mResultListener != null) {
                    mResultListener.onMultiTasksAllFinish(isAllSuccess);
                    mResultListener = null;
                }
            }
        }
    }

    @Override
    public String toString() {
        // Lists each task's cmd with its numeric state constant.
        StringBuilder sb = new StringBuilder("MultiTaskUIHandler {\n");
        sb.append("   isCanceled = ");
        sb.append(isCanceled);
        sb.append("\n");
        sb.append("   tasks {\n");
        for(TaskEntry task : mTasks) {
            sb.append("    cmd:");
            sb.append(task.cmd);
            sb.append(" - ");
            sb.append(task.state);
            sb.append("\n");
        }
        sb.append("   }\n}");
        return sb.toString();
    }
}
