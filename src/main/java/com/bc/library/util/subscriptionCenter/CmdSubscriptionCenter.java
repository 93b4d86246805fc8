/*
 * Routes command results from publishers to subscribed callbacks on the main thread. Subscriptions
 * are TaskEntry records kept per command id in one shared static map. publish packs the command,
 * index and return value into a Message, and the main-looper handler matches these against that
 * command's entries by bound object and index. One-shot entries are dropped on their first match,
 * and the handler removes a command from the map once it has no entries left. A subscription with
 * a positive timeout and a bound object schedules a delayed publish of return value 5, which is
 * cancelled when the entry is answered or unsubscribed.
 */
package com.bc.library.util.subscriptionCenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E;
import com.bc.library.BCLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * publish-subscribe 框架。
 */
@SuppressWarnings("all")
public class CmdSubscriptionCenter {

    /**
     * 默认等待任务的超时时间 30s
     */
    public static final int DEFAULT_CMD_TIMEOUT_TIME = 30;
    /**
     * 默认cmdIndex
     */
    public static final int DEFAULT_CMD_INDEX = -1;

    /**
     * 没有超时时间
     */
    public static final int NO_TIMEOUT = -1;
    public static final String CALLBACK_OBJECT_KEY = "CALLBACK_OBJECT_KEY";
    private static final String MSG_KEY_DATA_EXTRA_BUNDLE = "MSG_KEY_DATA_EXTRA_BUNDLE";
    private static final String MSG_KEY_CMD = "MSG_KEY_CMD";
    private static final String MSG_KEY_CMD_INDEX = "MSG_KEY_CMD_INDEX";
    private static final String MSG_KEY_RETURN = "MSG_KEY_RETURN";
    private final String TAG = "CmdSubscriptionCenter";
    /**
     * Maps a command id to its subscriptions. The values are copy-on-write, so the handler can
     * iterate while other threads add or remove entries. subscribe and the handler create or drop
     * a set under this map's monitor.
     */
    private static final ConcurrentHashMap<Integer, CopyOnWriteArraySet<TaskEntry>> mCmdDelegateMap = new ConcurrentHashMap<>();
    /**
     * Runs on the main looper, so every callback and every timeout publish is delivered on the
     * main thread, in the order messages were sent.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper(), (Message msg) -> {
        Bundle data = msg.getData();
        if (null == data) {
            BCLog.e(CmdSubscriptionCenter.class.getSimpleName(), "null == bundle !");
            return false;
        }
        int cmd = data.getInt(MSG_KEY_CMD);
        Object callbackObject = msg.obj;
        int returnValue = data.getInt(MSG_KEY_RETURN);
        // A message from publish(int) has no index key, so this reads 0.
        int cmdIndex = data.getInt(MSG_KEY_CMD_INDEX);
        CopyOnWriteArraySet<TaskEntry> callbackInfoSet = mCmdDelegateMap.get(cmd);

        if (cmd == BC_CMD_E.E_BC_CMD_GET_POWER_SAVING_TASK || cmd == BC_CMD_E.E_BC_CMD_GET_PHOTO_RECORD_CFG) {
            BCLog.d(CmdSubscriptionCenter.class.getSimpleName(), "handle cmd:" + cmd + ", " + returnValue + ", " + (null == callbackInfoSet ? "null" : callbackInfoSet.size()));
        }
        if (null != callbackInfoSet) {
            // Matches are collected first and called only after the set and map are updated. A
            // callback that subscribes again for the same command therefore lands in the refreshed
            // set.
            Set<TaskEntry> matchedEntries = new HashSet<>();
            ArrayList<TaskEntry> onlyCallbackOnceList = new ArrayList();
            for (TaskEntry entry : callbackInfoSet) {
                // 未绑定对象或对象相同，且任一方未指定序号或序号相同时才回调
                boolean objectMatches = !(null != entry.callbackObject && callbackObject != entry.callbackObject);
                // Example: an entry with index 7 matches published index 7 or -1 but not 8; an
                // entry with index -1 matches any index.
                boolean indexMatches = !(DEFAULT_CMD_INDEX != entry.cmdIndex && DEFAULT_CMD_INDEX != cmdIndex && cmdIndex != entry.cmdIndex);
                if (objectMatches && indexMatches) {
                    matchedEntries.add(entry);
                    if (entry.isOnlyCallbackOnce) {
                        onlyCallbackOnceList.add(entry);
                    }
                }
            }

            // One-shot entries leave the set before any callback runs, so a second message for the
            // same command cannot fire them again.
            for (TaskEntry taskEntry : onlyCallbackOnceList) {
                callbackInfoSet.remove(taskEntry);
            }

            // Synchronised with subscribe so that an entry added between the size check and the
            // removal is not lost. remove(key, value) drops the mapping only if it still points to
            // this same set.
            synchronized (mCmdDelegateMap) {
                if (0 == callbackInfoSet.size()) {
                    mCmdDelegateMap.remove(cmd, callbackInfoSet);
                }
            }

            for (TaskEntry entry : matchedEntries) {
                ICallbackDelegate info = entry.callbackDelegate;
                // Cancels the pending timeout for every matched entry, including those that stay
                // subscribed; no new timeout is started for them afterwards.
                if (entry.taskTimeoutInSecs >= 0) stopTaskTimeout(entry);
                if (cmd == BC_CMD_E.E_BC_CMD_GET_POWER_SAVING_TASK || cmd == BC_CMD_E.E_BC_CMD_GET_PHOTO_RECORD_CFG)
                    BCLog.d(CmdSubscriptionCenter.class.getSimpleName(), "callback cmd:" + cmd + ", " + returnValue + ", " + (null == info ? "null" : info.hashCode()));
                // The extra bundle is null when the publisher passed none.
                if (null != info) info.resultCallback(callbackObject, returnValue, data.getBundle(MSG_KEY_DATA_EXTRA_BUNDLE));
            }
        }
        return true;
    });

    public CmdSubscriptionCenter() {
    }

    /**
     * Uses index -1, which matches entries of any index.
     */
    public static void publish(Object callbackObj, int cmd, int returnValue) {
        publish(callbackObj, cmd, DEFAULT_CMD_INDEX, returnValue, null);
    }

    public static void publish(Object callbackObj, int cmd, int cmdIdx, int returnValue) {
        publish(callbackObj, cmd, cmdIdx, returnValue, null);
    }

    public static void publish(Object callbackObj, int cmd, int returnValue, Bundle dataExtraBundle) {
        publish(callbackObj, cmd, DEFAULT_CMD_INDEX, returnValue, dataExtraBundle);
    }

   /**
     * 发布消息。
     *
     * @param callbackObj     关联回调对象。如果需要执行某在某个对象的回调时，可以传递这个对象。
     *                        在此回调处，做过滤。
     * @param cmd             命令
     * @param cmdIdx          命令序号
     * @param returnValue     返回值
     * @param dataExtraBundle 其他
     */
    public static void publish(Object callbackObj, int cmd, int cmdIdx, int returnValue, Bundle dataExtraBundle) {
        // Nothing is sent without an object; publish(int) instead sends a fresh object that only
        // matches entries with no bound object.
        if (null == callbackObj) {
            BCLog.e(CmdSubscriptionCenter.class.getSimpleName(), "null == callbackObj !");
            return;
        }
        Bundle data = new Bundle();
        data.putInt(MSG_KEY_RETURN, returnValue);
        data.putInt(MSG_KEY_CMD, cmd);
        data.putInt(MSG_KEY_CMD_INDEX, cmdIdx);

        if (null != dataExtraBundle) {
            data.putBundle(MSG_KEY_DATA_EXTRA_BUNDLE, dataExtraBundle);
        }
        // The object travels in obj rather than in the bundle because the handler compares it by
        // identity.
        Message message = Message.obtain();
        message.obj = callbackObj;
        message.setData(data);

        if (cmd == BC_CMD_E.E_BC_CMD_GET_POWER_SAVING_TASK || cmd == BC_CMD_E.E_BC_CMD_GET_PHOTO_RECORD_CFG)
            BCLog.d(CmdSubscriptionCenter.class.getSimpleName(), "publish cmd:" + cmd + ", " + returnValue);

        // Delivery is asynchronous: subscribers are called on a later main-looper turn, even when
        // publish is called on the main thread.
        mHandler.sendMessage(message);
    }

    /**
     * Reaches only entries with no bound object, with return value 0. Since no index is stored, it
     * matches entries with index -1 or 0.
     */
    public static void publish(int cmd) {
        Bundle data = new Bundle();
        data.putInt(MSG_KEY_RETURN, 0);
        data.putInt(MSG_KEY_CMD, cmd);
        Message message = new Message();
        message.setData(data);
        message.obj = new Object();
        mHandler.sendMessage(message);
    }

    /**
     * 全名订阅。
     *
     * @param cmd                要订阅的命令id
     * @param cmdIndex           命令序号
     * @param callbackObj        关联回调对象。
     * @param callbackDelegate   订阅回调方法。
     * @param isOnlyCallbackOnce 命令有响应后，是否只响应该回调一次。
     * @param taskTimeoutInSecs  订阅的命令的超时时间，单位为 秒。
     */
    public static void subscribe(int cmd, int cmdIndex, Object callbackObj, ICallbackDelegate callbackDelegate, boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
        // A subscription without a delegate is ignored, which also keeps TaskEntry.equals from
        // dereferencing null.
        if (null == callbackDelegate) return;
        TaskEntry entry = new TaskEntry(cmd, cmdIndex, callbackObj, callbackDelegate, isOnlyCallbackOnce, taskTimeoutInSecs);
        Integer integer = Integer.valueOf(cmd);
        synchronized (mCmdDelegateMap) {
            CopyOnWriteArraySet<TaskEntry> callbackInfoSet = mCmdDelegateMap.get(integer);
            if (null == callbackInfoSet) {
                callbackInfoSet = new CopyOnWriteArraySet<>();
                mCmdDelegateMap.put(integer, callbackInfoSet);
            } else {
                // An entry equal in all compared fields to an existing one is not added again and
                // starts no second timeout.
                if (callbackInfoSet.contains(entry)) return;
            }
            callbackInfoSet.add(entry);
        }
        // The timer starts only after the entry is in the set; startTaskTimeout still skips
        // entries with no bound object.
        if (taskTimeoutInSecs > 0) startTaskTimeout(entry);
    }

    public static void subscribe(int cmd, int cmdIndex, Object callbackObj, ICallbackDelegate callbackDelegate) {
        // Defaults: one-shot, with a 30 second timeout.
        subscribe(cmd, cmdIndex, callbackObj, callbackDelegate, true, DEFAULT_CMD_TIMEOUT_TIME);
    }

    /**
     * 订阅。
     *
     * @param cmd                要订阅的命令id
     * @param callbackObj        关联回调对象。
     * @param callbackDelegate   订阅回调方法。
     * @param isOnlyCallbackOnce 命令有响应后，是否只响应该回调一次。
     * @param taskTimeoutInSecs  订阅的命令的超时时间，单位为 秒。
     */
    public static void subscribe(int cmd, Object callbackObj, ICallbackDelegate callbackDelegate, boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
        subscribe(cmd, -1, callbackObj, callbackDelegate, isOnlyCallbackOnce, taskTimeoutInSecs);
    }

    public static void subscribe(int cmd, Object callbackObj, ICallbackDelegate callbackDelegate) {
        subscribe(cmd, -1, callbackObj, callbackDelegate, true, DEFAULT_CMD_TIMEOUT_TIME);
    }

    /**
     * @param callbackObj      订阅时传入的 callbackObj。
     * @param callbackDelegate 订阅回调。
     */
    public static void unsubscribe(Object callbackObj, ICallbackDelegate callbackDelegate) {
        if (null == callbackDelegate) return;

        Iterator<Map.Entry<Integer, CopyOnWriteArraySet<TaskEntry>>> iterator = mCmdDelegateMap.entrySet().iterator();
        while (iterator.hasNext()) {
            CopyOnWriteArraySet<TaskEntry> callbackInfoSet = iterator.next().getValue();
            ArrayList<TaskEntry> removedEntries = new ArrayList();
            for (TaskEntry entry : callbackInfoSet) {
                // Matching is by identity of both the delegate and the object, so passing null as
                // the object removes only unbound entries of that delegate.
                if (callbackDelegate == entry.callbackDelegate && callbackObj == entry.callbackObject) {
                    if (entry.taskTimeoutInSecs > 0) stopTaskTimeout(entry);
                    removedEntries.add(entry);
                }
            }

            for (TaskEntry entry : removedEntries) {
                callbackInfoSet.remove(entry);
            }

            // Sets emptied here are dropped from the map through the iterator.
            if (0 == callbackInfoSet.size()) {
                iterator.remove();
            }
        }
    }

    public static void subscribe(int cmd, ICallbackDelegate callbackDelegate) {
        // A persistent, unbound subscription with no timeout: it fires on every publish of cmd,
        // whatever object is published, until it is unsubscribed.
        subscribe(cmd, null, callbackDelegate, false, -1);
    }

    public static void unsubscribe(int cmd) {
        // Timeouts are cancelled before the whole set is dropped, because removing the mapping
        // alone would leave posted runnables on the handler.
        CopyOnWriteArraySet<TaskEntry> callbackInfoSet = mCmdDelegateMap.get(cmd);
        if (null != callbackInfoSet && 0 < callbackInfoSet.size()) {
            for (TaskEntry entry : callbackInfoSet) {
                if (entry.taskTimeoutInSecs > 0) stopTaskTimeout(entry);
            }
        }
        mCmdDelegateMap.remove(cmd);
    }

    /**
     * 取消某命令下该回调的所有订阅。
     *
     * @param cmd                订阅的命令id
     * @param iCallbackDelegate  订阅回调对象。
     */
    public static void unsubscribeAll(int cmd, ICallbackDelegate iCallbackDelegate) {
        if (null == iCallbackDelegate) return;

        CopyOnWriteArraySet<TaskEntry> callbackInfoSet = mCmdDelegateMap.get(cmd);
        if (null == callbackInfoSet) {
            BCLog.e(CmdSubscriptionCenter.class.getSimpleName(), "null == callbackInfoSet !");
            return;
        }
        ArrayList<TaskEntry> removedEntries = new ArrayList();
        for (TaskEntry entry : callbackInfoSet) {
            // Removes this delegate's entries under the command whatever object or index they were
            // bound to; the set itself stays in the map even when emptied.
            if (entry.callbackDelegate == iCallbackDelegate) {
                if (entry.taskTimeoutInSecs > 0) stopTaskTimeout(entry);
                removedEntries.add(entry);
            }
        }

        for (TaskEntry entry : removedEntries) {
            callbackInfoSet.remove(entry);
        }
    }

    public static void unsubscribe(ICallbackDelegate callbackDelegate) {
        if (null == callbackDelegate) return;

        // Walks every command id currently in the map and removes this delegate's entries from
        // each, regardless of bound object.
        Set<Integer> integers = mCmdDelegateMap.keySet();
        for (int cmd : integers) {
            unsubscribeAll(cmd, callbackDelegate);
        }
    }

    private static void startTaskTimeout(final TaskEntry entry) {
        if (null == entry) {
            BCLog.e(CmdSubscriptionCenter.class.getSimpleName(), "null == entry !");
            return;
        }
        // A timeout needs a bound object because the timeout publish is routed by it and publish
        // refuses null.
        if (entry.taskTimeoutInSecs <= 0 || null == entry.callbackObject) {
            BCLog.e(CmdSubscriptionCenter.class.getSimpleName(), "entry.taskTimeoutInSecs <= 0 || null == entry.callbackObject  !");
            return;
        }
        // 超时后以返回值 5 发布该命令
        Runnable runnable = () -> {
            // The timeout publish uses index -1. It therefore matches every entry of this command
            // bound to the same object or to none, not only the one that timed out.
            publish(entry.callbackObject, entry.cmd, 5);
        };
        // Example: 30 seconds posts the runnable 30000 ms later.
        mHandler.postDelayed(runnable, entry.taskTimeoutInSecs * 1000);
        // Stored so that stopTaskTimeout can remove exactly this runnable.
        entry.timeoutRunnable = runnable;
    }

    private static void stopTaskTimeout(TaskEntry entry) {
        Runnable timeoutRunnable = entry.timeoutRunnable;
        if (null != timeoutRunnable) {
            mHandler.removeCallbacks(timeoutRunnable);
            // Clearing the field makes a repeated stop do nothing.
            entry.timeoutRunnable = null;
        }
    }

    public static int getCommonCmdIdx() {
        // Gives an index from 0 to 999999 taken from the clock; for example, 1234567890123 ms
        // gives 890123. Calls in the same millisecond get the same index.
        return (int) (System.currentTimeMillis() % 1000000);
    }

    /**
     * One subscription: what it listens for, how it is matched, and its pending timeout runnable,
     * if any.
     */
    private static class TaskEntry {
        public int cmd;
        public int cmdIndex;
        public Object callbackObject;
        public ICallbackDelegate callbackDelegate;
        public int taskTimeoutInSecs;
        public Runnable timeoutRunnable;
        public boolean isOnlyCallbackOnce;

        TaskEntry(int cmd, int cmdIndex, Object callbackObject, ICallbackDelegate callbackDelegate, boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
            this.cmd = cmd;
            this.cmdIndex = cmdIndex;
            this.callbackObject = callbackObject;
            this.callbackDelegate = callbackDelegate;
            this.isOnlyCallbackOnce = isOnlyCallbackOnce;
            this.taskTimeoutInSecs = taskTimeoutInSecs;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            TaskEntry that = (TaskEntry) o;
            // timeoutRunnable is left out of equality and hashing, so an entry's place in the set
            // does not change when its timer starts or stops.
            return cmd == that.cmd &&
                    cmdIndex == that.cmdIndex &&
                    Objects.equals(callbackObject, that.callbackObject) &&
                    callbackDelegate.equals(that.callbackDelegate) &&
                    isOnlyCallbackOnce == that.isOnlyCallbackOnce &&
                    taskTimeoutInSecs == that.taskTimeoutInSecs;
        }

        @Override
        public int hashCode() {
            return Objects.hash(cmd, cmdIndex, callbackObject, callbackDelegate, isOnlyCallbackOnce, taskTimeoutInSecs);
        }
    }
}
