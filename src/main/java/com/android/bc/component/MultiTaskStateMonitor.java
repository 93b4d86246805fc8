/*
 * Tracks the results of a set of numbered tasks in a synchronized map from task id to a CMD_*
 * state, and reports on the UI thread once no task is still waiting. setMonitorMulTasks resets the
 * monitor, marks every id as waiting, then runs the optional action for each id. Callers later
 * report taskSucceeded, taskFailed or taskTimeout, all of which go through updateTaskResult. That
 * method records the state and hands an update listener a copy of the raw map. Once
 * getMultiTaskState is no longer LOADING, it posts a per-task success map to both listeners.
 */
package com.android.bc.component;

import androidx.annotation.IntDef;

import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiTaskStateMonitor {
    // multi-tasks state constant
    public static final int MULTI_TASK_FAILED = 3;
    public static final int MULTI_TASK_LOADING = 1;
    public static final int MULTI_TASK_SUCCESS = 2;

    // command state constant
    public static final int CMD_SUCCESS_MODE = 1;
    public static final int CMD_WAITING_MODE = 0;
    public static final int CMD_FAIL_MODE = -1;
    public static final int CMD_TIMEOUT_MODE = -2;

    private MultiTaskFinishListener mMultiTaskFinishListener;
    private MultiTaskUpdateListener mMultiTaskUpdateListener;
    /**
     * Task id to a CMD_* value; entries stay until init replaces the whole map.
     */
    private Map<Integer, Integer> mMultiTaskState;

    public MultiTaskStateMonitor() {
        init();
    }

    /**
     * Replaces the map and clears both listeners. A listener set before setMonitorMulTasks is
     * therefore dropped; only the finish listener passed to that call survives.
     */
    public synchronized void init() {
        mMultiTaskState = Collections.synchronizedMap(new HashMap<>());
        mMultiTaskFinishListener = null;
        mMultiTaskUpdateListener = null;
    }

    /**
     * Get the current multi-task state.
     */
    private synchronized int getMultiTaskState() {
        // Iteration stops at the first waiting entry, and any waiting entry gives LOADING.
        // With no waiting entries, any failure gives FAILED, and an empty map gives SUCCESS.
        boolean isStillWaiting = false;
        boolean isFail = false;
        for (Map.Entry<Integer, Integer> entry : mMultiTaskState.entrySet()) {
            Integer resultValue = entry.getValue();
            if (resultValue == CMD_WAITING_MODE) {
                isStillWaiting = true;
                break;
            } else if (resultValue == CMD_FAIL_MODE || resultValue == CMD_TIMEOUT_MODE) {
                isFail = true;
            }
        }
        if (isStillWaiting) {
            return MULTI_TASK_LOADING;
        } else if (isFail) {
            return MULTI_TASK_FAILED;
        } else {
            return MULTI_TASK_SUCCESS;
        }
    }

    /**
     * Adds or resets one id to waiting without touching other entries or listeners; an update
     * listener is notified as for any other result.
     */
    public void startMonitoringTask(int taskId) {
        updateTaskResult(taskId, CMD_WAITING_MODE);
    }

    public void setMonitorMulTasks(List<Integer> commandIds, MultiTaskFinishListener listener) {
        setMonitorMulTasks(commandIds, listener, null);
    }

    /**
     * Every id is marked waiting before any action runs. A task that completes synchronously
     * inside action therefore still sees the rest waiting and cannot trigger the finish callback
     * early. Duplicate ids collapse into one entry, but the action runs once per list item.
     */
    public void setMonitorMulTasks(List<Integer> tasksId, MultiTaskFinishListener listener, MultiTaskAction action) {
        init();
        for (Integer id : tasksId) {
            mMultiTaskState.put(id, CMD_WAITING_MODE);
        }
        mMultiTaskFinishListener = listener;
        for (Integer id : tasksId) {
            if (action != null) {
                action.action(id);
            }
        }
    }

    /**
     * Example: ids 1 and 2 waiting. taskSucceeded(1) leaves 2 waiting, so nothing is posted.
     * taskTimeout(2) then yields FAILED and posts isAllSuccess false with {1=true, 2=false}. Any
     * later update that leaves no waiting entry posts again.
     */
    public synchronized void updateTaskResult(int taskId, int result) {
        mMultiTaskState.put(taskId, result);
        if (mMultiTaskUpdateListener != null) {
            // A copy, so later updates do not change what the listener received.
            Map<Integer, Integer> tempMap = new HashMap<>();
            tempMap.putAll(mMultiTaskState);
            mMultiTaskUpdateListener.onMultiTasksUpdated(taskId, result, tempMap);
        }
        final int multiTaskState = getMultiTaskState();
        if (multiTaskState != MULTI_TASK_LOADING
                && (mMultiTaskFinishListener != null || mMultiTaskUpdateListener != null)) {
            HashMap<Integer, Boolean> tempMap = new HashMap<>();
            for (Map.Entry<Integer, Integer> entry : mMultiTaskState.entrySet()) {
                tempMap.put(entry.getKey(), entry.getValue() == CMD_SUCCESS_MODE);
            }
            // The result map is built before posting, but the listener fields are read when the
            // runnable runs, so a listener cleared by init in between is not called.
            UIHandler.post(() -> {
                if (mMultiTaskFinishListener != null) {
                    mMultiTaskFinishListener.onMultiTasksAllFinish(multiTaskState == MULTI_TASK_SUCCESS, tempMap);
                }
                if (mMultiTaskUpdateListener != null) {
                    mMultiTaskUpdateListener.onMultiTasksAllFinish(multiTaskState == MULTI_TASK_SUCCESS, tempMap);
                }
            });
        }
    }

    public void taskFailed(int taskId) {
        updateTaskResult(taskId, CMD_FAIL_MODE);
    }

    public void taskTimeout(int taskId) {
        updateTaskResult(taskId, CMD_TIMEOUT_MODE);
    }

    public void taskSucceeded(int taskId) {
        updateTaskResult(taskId, CMD_SUCCESS_MODE);
    }

    /**
     * Counts entries in any state, waiting ones included.
     */
    public int getTotalTaskCount() {
        return mMultiTaskState == null ? 0 : mMultiTaskState.size();
    }

    public int getSucceedTaskCount() {
        int count = 0;
        Map<Integer, Integer> states = mMultiTaskState;
        // Iterating a synchronizedMap view needs the map's own lock, which is separate from this
        // monitor's lock.
        synchronized (states) {
            for (Map.Entry<Integer, Integer> entry : states.entrySet()) {
                if (entry.getValue() == CMD_SUCCESS_MODE) {
                    count++;
                }
            }
        }
        return count;
    }

    public void setMultiTaskFinishListener(MultiTaskFinishListener listener) {
        mMultiTaskFinishListener = listener;
    }

    public void setMultiTaskUpdateListener(MultiTaskUpdateListener listener) {
        mMultiTaskUpdateListener = listener;
    }

    /**
     * A null or empty map counts as finished, after calling Utility.showErrorTag.
     */
    public synchronized boolean isAllFinish() {
        if (mMultiTaskState == null || mMultiTaskState.size() == 0) {
            Utility.showErrorTag();
            return true;
        } else {
            return !mMultiTaskState.containsValue(CMD_WAITING_MODE);
        }
    }

    public synchronized void failAllTask() {
        // Keys are copied first because updateTaskResult writes to the map during the loop. Failed
        // and timed-out tasks are left alone; succeeded and waiting ones become failed, one
        // updateTaskResult call each, so the finish callback may be posted more than once.
        Iterator<Map.Entry<Integer, Integer>> iterator = mMultiTaskState.entrySet().iterator();
        List<Integer> ids = new ArrayList<Integer>();
        while (iterator.hasNext()) {
            ids.add(iterator.next().getKey());
        }
        for (Integer id : ids) {
            if (CMD_FAIL_MODE != mMultiTaskState.get(id) && CMD_TIMEOUT_MODE != mMultiTaskState.get(id)) {
                updateTaskResult(id, CMD_FAIL_MODE);
            }
        }
    }

    public boolean isContainTaskId(int taskId) {
        return mMultiTaskState.containsKey(taskId);
    }

    /**
     * Source-only lint annotations that restrict an annotated int to the listed constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MULTI_TASK_FAILED, MULTI_TASK_LOADING, MULTI_TASK_SUCCESS})
    public @interface MultiTaskState {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CMD_SUCCESS_MODE, CMD_FAIL_MODE, CMD_WAITING_MODE, CMD_TIMEOUT_MODE})
    public @interface TaskMode {
    }

    public interface MultiTaskFinishListener {
        void onMultiTasksAllFinish(boolean isAllSuccess, HashMap<Integer, Boolean> multiTasksResultMap);
    }

    public interface MultiTaskUpdateListener {
        /**
         * Same signature as in MultiTaskFinishListener, and receives the same posted map.
         */
        void onMultiTasksAllFinish(boolean isAllSuccess, HashMap<Integer, Boolean> multiTasksResultMap);

        /**
         * Called synchronously inside updateTaskResult, on the reporting thread and while the
         * monitor lock is held, with a copy of the raw CMD_* map.
         */
        void onMultiTasksUpdated(
                int taskId,
                int processResult,
                Map<Integer, Integer> multiTasksResultMap
        );
    }

    /**
     * Run by setMonitorMulTasks for each id, after all ids are marked waiting.
     */
    public interface MultiTaskAction {
        void action(int taskId);
    }
}
