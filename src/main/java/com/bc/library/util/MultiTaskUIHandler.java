/*
 * Runs a batch of command tasks, either all at once or as a chain, and reports a result per task,
 * progress, and one final verdict. Callers queue tasks with addTask, then call start or
 * startOneByOne. Each task subscribes a delegate to CmdSubscriptionCenter for its cmd, cmdIndex
 * and object, and then runs its action. A reply reaches the delegate, which sets the task's state
 * through taskSucceed, taskFailed or taskTimeout. Each of these recounts every task in
 * onResultChanged, which calls the progress listener and delivers the verdict once. The task list
 * and flags are shared state guarded by the instance lock, and cancel stops further tasks and
 * drops the final report.
 */
package com.bc.library.util;

import android.os.Handler;
import android.os.Looper;

import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.ArrayList;

public class MultiTaskUIHandler {

    private static final String TAG = "MultiTaskUIHandler";

    /**
     * Each TaskEntry is READY when added and WAITING once subscribed, then takes one of the four
     * end states. onResultChanged counts only READY and WAITING as unfinished.
     */
    private static final int TASK_SATE_READY = 0;
    private static final int TASK_SATE_WAITING = 1;
    private static final int TASK_SATE_SUCCESS = 2;
    private static final int TASK_SATE_FAILED = 3;
    private static final int TASK_SATE_TIMEOUT = 4;
    private static final int TASK_SATE_CANCELED = 5;

    /**
     * Default timeout passed to subscribe by the shorter addTask overloads.
     */
    private static final int DEFAULT_TIME_OUT_SEC = 30;

    /**
     * Public view of a task's outcome. getTaskResult folds READY, WAITING and CANCELED into
     * FAILED.
     */
    public enum TASK_RESULT {
        SUCCEED, FAILED, TIMEOUT
    }

    public interface ITaskResultListener {
        void onTaskResult(int cmd, TASK_RESULT result);
    }

    public interface IMultiTaskResultListener {
        void onMultiTasksAllFinish(boolean isSucceed);
    }

    public interface IMultiTaskProcessListener {
        void onProcess(int finishedCount, int totalCount);
    }

    /**
     * When start returns false, the runner unsubscribes the task and marks it failed.
     */
    public interface IMultiTaskAction {
        boolean start();
    }

    /**
     * Outcomes that do not come from a reply are posted through this main-thread handler: start
     * failures, cancellations and the empty-batch verdict. Listeners therefore get them after the
     * posting method returns.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * One queued task. The delegate is created at run time and kept so that cancel can unsubscribe
     * it. The state is read by onResultChanged and getTaskResult.
     */
    private static class TaskEntry {
        public int cmd;
        public int cmdIndex;
        public Object object;
        public int timeout;
        public IMultiTaskAction action;
        public ICallbackDelegate delegate;
        public ITaskResultListener listener;
        public int state;
    }

    /**
     * Tasks in the order they were added. Both run modes and every recount read this list.
     */
    private final ArrayList<TaskEntry> mTasks = new ArrayList<>();

    /**
     * cancel sets this and nothing clears it, so any later run on this instance marks its tasks
     * canceled instead of starting them.
     */
    private boolean isCanceled = false;
    private IMultiTaskProcessListener mProcessListener;
    private IMultiTaskResultListener mResultListener;

    /**
     * True only for a one-by-one run that stops at the first failure. It makes onResultChanged
     * report early.
     */
    private boolean isRunOneByOne = false;

    /**
     * The short overloads default cmdIndex to -1, the value that getTaskResult(cmd) looks up, and
     * the timeout to DEFAULT_TIME_OUT_SEC.
     */
    public synchronized MultiTaskUIHandler addTask(final int cmd, final Object obj, final IMultiTaskAction action) {
        return this.addTask(cmd, -1, obj, DEFAULT_TIME_OUT_SEC, action, null);
    }

    public synchronized MultiTaskUIHandler addTask(final int cmd, final Object obj, final IMultiTaskAction action, final ITaskResultListener listener) {
        return this.addTask(cmd, -1, obj, DEFAULT_TIME_OUT_SEC, action, listener);
    }

    public synchronized MultiTaskUIHandler addTask(final int cmd, final int cmdIndex, final Object obj, final IMultiTaskAction action) {
        return this.addTask(cmd, cmdIndex, obj, DEFAULT_TIME_OUT_SEC, action, null);
    }

    public synchronized MultiTaskUIHandler addTask(final int cmd, final int cmdIndex, final Object obj, final IMultiTaskAction action, final ITaskResultListener listener) {
        return this.addTask(cmd, cmdIndex, obj, DEFAULT_TIME_OUT_SEC, action, listener);
    }

    public synchronized MultiTaskUIHandler addTask(final int cmd, final int cmdIndex, final Object obj, final int timeout, final IMultiTaskAction action, final ITaskResultListener listener) {
        // A null action or object drops the task with only an error log. The builder chain carries
        // on, so the batch has one task fewer.
        if (null == action || null == obj) {
            LogUtils.showErrorTag();
            return this;
        }

        final TaskEntry task = new TaskEntry();
        task.cmd = cmd;
        task.cmdIndex = cmdIndex;
        task.object = obj;
        task.timeout = timeout;
        task.action = action;
        task.listener = listener;
        task.state = TASK_SATE_READY;

        // Duplicates are accepted. getTaskResult returns the first match for a cmd and cmdIndex
        // pair.
        mTasks.add(task);

        return this;
    }

    /**
     * Replaces any earlier progress listener; only one is kept.
     */
    public synchronized void addProgressListener(final IMultiTaskProcessListener listener) {
        mProcessListener = listener;
    }

    /**
     * Every task is sent in this one loop without waiting for replies. The verdict comes when
     * onResultChanged finds no task READY or WAITING.
     */
    public synchronized void start(final IMultiTaskResultListener listener) {
        isRunOneByOne = false;
        mResultListener = listener;

        for (TaskEntry entry : mTasks) {
            final TaskEntry task = entry;

            // result 5 means timeout, any other non-zero result means failure
            task.delegate = (innerObject, innerCmd, innerData) -> {
                if (innerCmd == 5) {
                    BCLog.e(TAG, "multi task cmd timeout, cmdIndex: " + task.cmd);

                    taskTimeout(task);
                } else {
                    if (innerCmd != 0) {
                        BCLog.e(TAG, "multi task cmd error, cmdIndex: " + task.cmd
                                + " result: " + innerCmd);

                        taskFailed(task);
                    } else {
                        taskSucceed(task);
                    }
                }
            };

            // After cancel, each task is posted as canceled so that its state leaves READY. cancel
            // already cleared the result listener, so only progress is reported.
            if (isCanceled) {
                mUIHandler.post(() -> taskCanceled(task));

                continue;
            }

            // The task waits and is subscribed before its command is sent: start() may run on the
            // device's thread, and a reply published before the subscription would be lost.
            task.state = TASK_SATE_WAITING;
            CmdSubscriptionCenter.subscribe(task.cmd, task.cmdIndex, task.object, task.delegate, true, task.timeout);
            final boolean startSucceed = task.action.start();
            // The failure is posted rather than called here. onResultChanged needs this instance's
            // lock, so the recount runs after this loop, not partway through it.
            if (!startSucceed) {
                CmdSubscriptionCenter.unsubscribe(task.object, task.delegate);
                mUIHandler.post(() -> taskFailed(task));
            }
        }

        // An empty batch never reaches onResultChanged, so success is posted directly. The
        // listener is checked again inside because cancel may clear it before the post runs.
        if (mTasks.isEmpty() && null != mResultListener) {
            mUIHandler.post(() -> {
                if (null != mResultListener) {
                    mResultListener.onMultiTasksAllFinish(true);
                }
            });
        }
    }

    public synchronized void startOneByOne(IMultiTaskResultListener listener) {
        this.startOneByOne(listener, false);
    }

    public synchronized void startOneByOne(IMultiTaskResultListener listener, Boolean ignoreTimeOut) {
        // A chain that goes on past failures reports, as start() does, once every task is done.
        isRunOneByOne = !ignoreTimeOut;
        mResultListener = listener;

        // The chain works on a copy and removes each task as it starts, so mTasks stays whole for
        // recounts and getTaskResult.
        final ArrayList<TaskEntry> cloneList = new ArrayList<>(mTasks);
        startOneByOneNext(cloneList, ignoreTimeOut);

        // With no tasks the run succeeds at once, as in start().
        if (mTasks.isEmpty() && null != mResultListener) {
            mUIHandler.post(() -> {
                if (null != mResultListener) {
                    mResultListener.onMultiTasksAllFinish(true);
                }
            });
        }
    }

    /**
     * Takes the head of the list and starts it. The next call comes from that task's delegate or
     * from the posted start-failure path, so at most one task of a chain is waiting at a time.
     */
    private synchronized void startOneByOneNext(final ArrayList<TaskEntry> tasks, Boolean ignoreTimeOut) {
        if (null == tasks || tasks.size() == 0) {
            return;
        }

        final TaskEntry task = tasks.get(0);
        tasks.remove(0);

        // After cancel, only the head is marked canceled and the chain ends. The tasks behind it
        // stay READY.
        if (isCanceled) {
            mUIHandler.post(() -> taskCanceled(task));

            return;
        }

        task.state = TASK_SATE_WAITING;
        // Without ignoreTimeOut a failure or timeout ends the chain, and onResultChanged reports
        // false at once. With it, the outcome is recorded and the chain moves on.
        task.delegate = (innerObject, innerCmd, innerData) -> {
            if (innerCmd == 5) {
                taskTimeout(task);
                if (ignoreTimeOut) {
                    // The next task starts from inside this reply callback, on the thread that
                    // invoked the delegate.
                    startOneByOneNext(tasks, ignoreTimeOut);
                }

                return;
            }

            if (innerCmd != 0) {
                taskFailed(task);
                if (ignoreTimeOut) {
                    startOneByOneNext(tasks, ignoreTimeOut);
                }

                return;
            }

            taskSucceed(task);

            // consecutive tasks with the same cmd are spaced out a little
            if (!tasks.isEmpty() && tasks.get(0).cmd == task.cmd) {
                // For example, with tasks whose cmds are 7, 7 and 8, the second 7 starts 100 ms
                // after the first succeeds. The 8 starts at once after the second 7 succeeds.
                mUIHandler.postDelayed(() -> startOneByOneNext(tasks, ignoreTimeOut), 100);
            } else {
                startOneByOneNext(tasks, ignoreTimeOut);
            }
        };
        // Subscribed before the command is sent, which may be on the device's thread: a reply
        // published before the subscription would be lost.
        CmdSubscriptionCenter.subscribe(task.cmd, task.cmdIndex, task.object, task.delegate, true, task.timeout);
        final boolean startSucceed = task.action.start();
        if (!startSucceed) {
            CmdSubscriptionCenter.unsubscribe(task.object, task.delegate);
            // A task that fails to start is marked failed. With ignoreTimeOut the chain goes on to
            // the next task; otherwise it stops here.
            mUIHandler.post(() -> {
                taskFailed(task);
                if (ignoreTimeOut) {
                    startOneByOneNext(tasks, ignoreTimeOut);
                }
            });
        }
    }

    /**
     * Unsubscribes the delegate of every task and drops the result listener, so no final verdict
     * is reported. The progress listener is kept.
     */
    public synchronized void cancel() {
        isCanceled = true;
        mResultListener = null;

        for (TaskEntry entry : mTasks) {
            CmdSubscriptionCenter.unsubscribe(entry.object, entry.delegate);
        }
    }

    public synchronized TASK_RESULT getTaskResult(int cmd) {
        return getTaskResult(cmd, -1);
    }

    /**
     * Finds the first task with this exact cmd and cmdIndex. A task still waiting, a canceled task
     * and an unknown pair all read as FAILED.
     */
    public synchronized TASK_RESULT getTaskResult(int cmd, int cmdIndex) {
        for (TaskEntry entry : mTasks) {
            if (entry.cmd == cmd && entry.cmdIndex == cmdIndex) {
                if (entry.state == TASK_SATE_SUCCESS) {
                    return TASK_RESULT.SUCCEED;
                }
                if (entry.state == TASK_SATE_TIMEOUT) {
                    return TASK_RESULT.TIMEOUT;
                }
                return TASK_RESULT.FAILED;
            }
        }
        return TASK_RESULT.FAILED;
    }

    /**
     * Each end-state helper sets the state before calling the task's listener and then
     * onResultChanged, so the new state is already in place for both.
     */
    private void taskSucceed(TaskEntry task) {
        if (null == task) {
            return;
        }

        task.state = TASK_SATE_SUCCESS;
        if (null != task.listener) {
            task.listener.onTaskResult(task.cmd, TASK_RESULT.SUCCEED);
        }

        onResultChanged();
    }

    private void taskFailed(TaskEntry task) {
        if (null == task) {
            return;
        }

        BCLog.e(TAG, "taskFailed --- cmd: " + task.cmd);

        task.state = TASK_SATE_FAILED;
        if (null != task.listener) {
            task.listener.onTaskResult(task.cmd, TASK_RESULT.FAILED);
        }

        onResultChanged();
    }

    private void taskTimeout(TaskEntry task) {
        if (null == task) {
            return;
        }

        BCLog.e(TAG, "taskTimeout --- cmd: " + task.cmd);

        task.state = TASK_SATE_TIMEOUT;
        if (null != task.listener) {
            task.listener.onTaskResult(task.cmd, TASK_RESULT.TIMEOUT);
        }

        onResultChanged();
    }

    /**
     * Unlike the other end states, this one calls no per-task listener.
     */
    private void taskCanceled(TaskEntry task) {
        if (null == task) {
            return;
        }

        BCLog.e(TAG, "taskCanceled --- cmd: " + task.cmd);

        task.state = TASK_SATE_CANCELED;

        onResultChanged();
    }

    /**
     * finishCount counts successes only. For example, with one task succeeded, one failed and one
     * waiting, progress is (1, 3). A parallel run, or a one-by-one run with ignoreTimeOut, keeps
     * waiting, while any other one-by-one run reports false now.
     */
    private synchronized void onResultChanged() {
        boolean isSucceed = true;
        boolean isAllFinish = true;
        int finishCount = 0;
        for (TaskEntry task : mTasks) {
            if (task.state == TASK_SATE_READY || task.state == TASK_SATE_WAITING) {
                isAllFinish = false;
            } else if (task.state == TASK_SATE_FAILED || task.state == TASK_SATE_TIMEOUT || task.state == TASK_SATE_CANCELED) {
                isSucceed = false;
            } else {
                finishCount++;
            }
        }

        if (null != mProcessListener) {
            mProcessListener.onProcess(finishCount, mTasks.size());
        }

        // one-by-one runs that stop at a failure report as soon as a task goes wrong
        boolean showResult = false;
        if (isRunOneByOne) {
            showResult = !isSucceed || isAllFinish;
        } else {
            // A parallel run reports only when nothing is READY or WAITING. The verdict is true
            // only if no task failed, timed out or was canceled.
            showResult = isAllFinish;
        }

        if (!showResult) {
            return;
        }

        // Cleared after the call so the verdict is delivered once, even if later replies cause
        // more recounts.
        if (null != mResultListener) {
            mResultListener.onMultiTasksAllFinish(isSucceed);
            mResultListener = null;
        }
    }

    @Override
    public String toString() {
        // Debug dump of each task's cmd and its numeric state constant.
        StringBuilder sb = new StringBuilder("MultiTaskUIHandler {\n");

        sb.append("   isCanceled = ").append(isCanceled).append("\n");
        sb.append("   tasks {\n");
        for (TaskEntry entry : mTasks) {
            sb.append("    cmd:").append(entry.cmd).append(" - ").append(entry.state).append("\n");
        }
        sb.append("   }\n");

        sb.append("}");

        return sb.toString();
    }
}
