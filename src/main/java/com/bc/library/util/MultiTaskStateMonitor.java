/*
 * Tracks tasks keyed by integer id, each in a waiting, success, fail or timeout mode, and reports
 * the combined outcome. Tasks are registered as waiting by setMonitorMulTasks or
 * startMonitoringTask. taskSucceeded, taskFailed and taskTimeout go through updateTaskResult,
 * which stores the mode and passes a snapshot to the update listener at once. Once no task is
 * waiting, it posts a finish callback through UIHandler to both listeners. init replaces the map
 * and clears both listeners, so setMonitorMulTasks drops earlier tasks and any update listener set
 * before it.
 */
package com.bc.library.util;

import com.bc.library.util.subscriptionCenter.UIHandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiTaskStateMonitor { // 多任務的状态监控

    @Retention(RetentionPolicy.SOURCE)
    public @interface MultiTaskState {
    }

    /**
     * Combined values produced by getMultiTaskState.
     */
    public static final int MULTI_TASK_LOADING = 1;
    public static final int MULTI_TASK_SUCCESS = 2;
    public static final int MULTI_TASK_FAILED = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskMode {
    }

    /**
     * Per-task modes stored in the map; fail and timeout both count as failure.
     */
    public static final int CMD_WAITING_MODE = 0;
    public static final int CMD_SUCCESS_MODE = 1;
    public static final int CMD_FAIL_MODE = -1;
    public static final int CMD_TIMEOUT_MODE = -2;

    private MultiTaskFinishListener mMultiTaskFinishListener;
    private MultiTaskUpdateListener mMultiTaskUpdateListener;
    /**
     * Multi-step reads and updates are also guarded by the instance lock through the synchronized
     * methods.
     */
    private Map<Integer, Integer> mMultiTaskState;

    public MultiTaskStateMonitor() {
        init();
    }

    //初始化
    public synchronized void init() {
        mMultiTaskState = Collections.synchronizedMap(new HashMap<Integer, Integer>());
        mMultiTaskFinishListener = null;
        mMultiTaskUpdateListener = null;
    }

    private synchronized
    @MultiTaskState
    int getMultiTaskState() {
        boolean isContainLoading = false;
        boolean isContainFailed = false;
        // The loop stops at the first waiting entry, and any waiting entry yields LOADING. With
        // no waiting entries, any failure yields FAILED. An empty map yields SUCCESS.
        Set<Map.Entry<Integer, Integer>> entrySet = mMultiTaskState.entrySet();
        // For example, modes {1, -2} give FAILED and {1, 0, -1} give LOADING.
        for (Map.Entry<Integer, Integer> data : entrySet) {
            int value = data.getValue();
            if (value == CMD_WAITING_MODE) {
                isContainLoading = true;
                break;
            } else if (value == CMD_FAIL_MODE || value == CMD_TIMEOUT_MODE) {
                isContainFailed = true;
            }
        }
        //如果多任務的状态有包含加載中的 回傳多任務加載中
        if (isContainLoading) {
            return MULTI_TASK_LOADING;
        } else {
            //如果多任务的状态有包含失败的 回傳失敗
            if (isContainFailed) {
                return MULTI_TASK_FAILED;
            } else {
                return MULTI_TASK_SUCCESS;
            }
        }
    }

    //  開始監控一個任務的狀態(添加這個監控的任務
    public void startMonitoringTask(int taskId) {
        // Also resets an existing id to waiting; the update listener is told, and no finish
        // callback fires, because a task is now waiting.
        updateTaskResult(taskId, CMD_WAITING_MODE);
    }

    // 設定監控多個任務的狀態(用 List 包起來
    public void setMonitorMulTasks(List<Integer> taskIdList, MultiTaskFinishListener listener) {
        // Duplicate ids collapse into one entry. With an empty list, nothing fires until some
        // update arrives.
        init();
        for (Integer taskId : taskIdList) {
            mMultiTaskState.put(taskId, CMD_WAITING_MODE);
        }
        mMultiTaskFinishListener = listener;
    }

    public void setMonitorMulTasks(List<Integer> taskIdList, MultiTaskFinishListener listener, MultiTaskAction action) {
        init();
        for (Integer taskId : taskIdList) {
            mMultiTaskState.put(taskId, CMD_WAITING_MODE);
        }
        mMultiTaskFinishListener = listener;

        // All tasks are registered before any action runs, so an action that finishes its task at
        // once still sees the others waiting. The finish callback then comes only after the last
        // task completes.
        for (Integer taskId : taskIdList) {
            if (action != null) {
                action.action(taskId);
            }
        }
    }

    /**
     * Listeners are called while the instance lock is held.
     */
    private synchronized void updateTaskResult(final int taskId, final int mode) {
        mMultiTaskState.put(taskId, mode);

        //通知單一任務狀態更新
        if (mMultiTaskUpdateListener != null) {
            // A copy, so the listener never sees later changes to the live map.
            Map<Integer, Integer> allState = new HashMap<>();
            allState.putAll(mMultiTaskState);
            mMultiTaskUpdateListener.onMultiTasksUpdated(taskId, mode, allState);
        }
        final int multiState = getMultiTaskState();
        //不是還是在加載中的狀態更新

        if (multiState != MULTI_TASK_LOADING) {
            if (mMultiTaskFinishListener != null || mMultiTaskUpdateListener != null) {
                final HashMap<Integer, Boolean> hasSuccessIds = new HashMap<>();
                Set<Map.Entry<Integer, Integer>> entrySet = mMultiTaskState.entrySet();
                for (Map.Entry<Integer, Integer> data : entrySet) {
                    // The value 1 is CMD_SUCCESS_MODE, so failed and timed-out tasks map to false.
                    hasSuccessIds.put(data.getKey(), (data.getValue() == 1));
                }
                // The lambda reads the listener fields when it runs, not when it is posted, so a
                // listener replaced or cleared by init in between changes who is called.
                // multiState == 2 means MULTI_TASK_SUCCESS.
                UIHandler.post(() -> {
                    if (mMultiTaskFinishListener != null) {
                        mMultiTaskFinishListener.onMultiTasksAllFinish(multiState == 2, hasSuccessIds);
                    }

                    if (mMultiTaskUpdateListener != null) {
                        mMultiTaskUpdateListener.onMultiTasksAllFinish(multiState == 2, hasSuccessIds);
                    }
                });
            }
        }
    }

    // 任務失败
    public void taskFailed(final int taskId) {
        updateTaskResult(taskId, CMD_FAIL_MODE);
    }

    // 任務超時
    public void taskTimeout(final int taskId) {
        updateTaskResult(taskId, CMD_TIMEOUT_MODE);
    }

    public void taskSucceeded(final int taskId) { updateTaskResult(taskId, CMD_SUCCESS_MODE); }

    // GET 全部的任務數
    public int getTotalTaskCount() { return mMultiTaskState == null ? 0 : mMultiTaskState.size(); }

    // GET全部成功或是接收完成的任務數
    public synchronized int getSucceedTaskCount() {
        int correctCount = 0;

        for (Map.Entry<Integer, Integer> data : mMultiTaskState.entrySet()) {
            if (data.getValue() == CMD_SUCCESS_MODE) {
                correctCount++;  //计算总共收到、成功的指令数量
            }

        }
        return correctCount;

    }

    // 所有多任務 是不是至少有成功,或失敗才認為完成
    public synchronized boolean isAllFinish() {
        // An empty monitor counts as finished and logs the caller's location.
        if (mMultiTaskState == null || mMultiTaskState.size() == 0) {
            LogUtils.showErrorTag();
            return true;
        }
        return !mMultiTaskState.containsValue(MultiTaskStateMonitor.CMD_WAITING_MODE);
    }

    //全部命令 设置成失败
    public synchronized void failAllTask() {
        Set<Map.Entry<Integer, Integer>> entrySet = mMultiTaskState.entrySet();
        Iterator<Map.Entry<Integer, Integer>> iterator = entrySet.iterator();
        // Ids are copied first so updates are not made during iteration over the entry set.
        List<Integer> tempList = new ArrayList<>();
        while (iterator.hasNext()) {
            tempList.add(iterator.next().getKey());
        }
        for (Integer taskId : tempList) {
            // Waiting and succeeded tasks both become failed. Each change may post its own finish
            // callback once no task is left waiting.
            if (MultiTaskStateMonitor.CMD_FAIL_MODE != mMultiTaskState.get(taskId) && MultiTaskStateMonitor.CMD_TIMEOUT_MODE != mMultiTaskState.get(taskId)) {
                updateTaskResult(taskId, MultiTaskStateMonitor.CMD_FAIL_MODE);
            }
        }
    }

    //此監測器 包含指定ID
    public boolean isContainTaskId(int taskId) {
        return mMultiTaskState.containsKey(taskId);
    }

    public boolean isTaskSuccess(int taskId) {
        if (mMultiTaskState != null && mMultiTaskState.containsKey(taskId)) {
            if (mMultiTaskState.get(taskId) == CMD_SUCCESS_MODE) {
                return true;
            }
        }
        return false;
    }

    //全部多任務成功才算成功,是否全部命令的结果状态均為1 (成功
    public boolean isAllSuccess() {
        // Empty counts as all successful and logs the caller's location.
        if (mMultiTaskState == null || mMultiTaskState.size() == 0) {
            LogUtils.showErrorTag();
            return true;
        }
        for (int state : mMultiTaskState.values()) {
            if (state != CMD_SUCCESS_MODE) {
                return false;
            }
        }
        return true;
    }

    public void setMultiTaskFinishListener(MultiTaskFinishListener listener) {
        mMultiTaskFinishListener = listener;
    }

    public void setMultiTaskUpdateListener(MultiTaskUpdateListener listener) {
        mMultiTaskUpdateListener = listener;
    }

    /**
     * hasSuccessTask maps each id to true only for the success mode.
     */
    public interface MultiTaskFinishListener {
        /**
         * 多任務接收完畢
         *
         * @param isAllSuccess    是否全部接收成功
         * @param hasSuccessTask key 任務
         *                       true 有接收成功、false 接收失敗
         */
        void onMultiTasksAllFinish(boolean isAllSuccess, HashMap<Integer, Boolean> hasSuccessTask);
    }

    public interface MultiTaskUpdateListener {
        /**
         * 某个任務接收完成,更新狀態
         *
         * @param id       ID
         * @param mode     狀態
         * @param allTasks All 全部執行狀態
         */
        void onMultiTasksUpdated(int id, int mode, Map<Integer, Integer> allTasks);

        /**
         * Called with the same arguments as the finish listener, in the same posted block.
         */
        void onMultiTasksAllFinish(boolean isAllSuccess, HashMap<Integer, Boolean> hasSuccessTask);
    }

    /**
     * Called once per id, in list order, after all ids are registered.
     */
    public interface MultiTaskAction {
        void action(int id);
    }
}
