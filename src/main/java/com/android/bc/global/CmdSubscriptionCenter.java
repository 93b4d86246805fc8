/*
 * Keeps a main-looper dispatcher that matches a published result against subscribed entries by
 * cmd, caller object and command index. It drops once-only entries, cancels their timeouts and
 * then calls each matching delegate. The public publish, subscribe and unsubscribe overloads fill
 * in a default index, once-only flag and timeout before forwarding. Private timeout helpers arm
 * and disarm a delayed publish of code 5 on the same handler, and getCommonCmdIdx derives an index
 * from the clock.
 */
package com.android.bc.global;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Static publish/subscribe table keyed by cmd. Results and timeouts are delivered on the main
 * looper. Each cmd's entries sit in a copy-on-write set, so removing entries while iterating is
 * allowed.
 * The table is com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter's, which Device and
 * Channel publish to: every call goes there, with this class's defaults (8 s timeout).
 */
public class CmdSubscriptionCenter {

    public static final String CALLBACK_OBJECT_KEY  = "CALLBACK_OBJECT_KEY";
    /**
     * -1 on either side, in an entry or in a published message, acts as a wildcard that matches
     * any index in the dispatcher below.
     */
    public static final int DEFAULT_CMD_INDEX       = -1;
    /**
     * Passed as taskTimeoutInSecs for subscriptions that arm no timer; the dispatcher only stops
     * timers for values of 0 or more.
     */
    public static final int NO_TIMEOUT              = -1;
    public static final int DEFAULT_CMD_TIMEOUT_TIME = 8;

    /**
     * Bundle keys the dispatcher reads from each message's data: return code, cmd, command index
     * and an optional extra bundle that is handed to the delegate.
     */
    private static final String MSG_KEY_RETURN        = "MSG_KEY_RETURN";
    private static final String MSG_KEY_CMD           = "MSG_KEY_CMD";
    private static final String MSG_KEY_CMD_INDEX     = "MSG_KEY_CMD_INDEX";
    private static final String MSG_KEY_DATA_EXTRA_BUNDLE = "MSG_KEY_DATA_EXTRA_BUNDLE";

    /**
     * One subscription: the delegate to notify, the cmd, index and optional caller object it
     * listens for, whether it is removed after its first delivery, and its pending timeout
     * runnable.
     */
    private static class TaskEntry {
        public int cmd;
        public int cmdIndex;
        public Object callbackObject;
        public ICallbackDelegate callbackDelegate;
        public Runnable timeoutRunnable;
        public boolean isOnlyCallbackOnce;
        public int taskTimeoutInSecs;

        TaskEntry(int cmd, int cmdIndex, Object callbackObject, ICallbackDelegate callbackDelegate,
                  boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
            this.cmd = cmd;
            this.cmdIndex = cmdIndex;
            this.callbackObject = callbackObject;
            this.callbackDelegate = callbackDelegate;
            this.isOnlyCallbackOnce = isOnlyCallbackOnce;
            this.taskTimeoutInSecs = taskTimeoutInSecs;
        }

        /**
         * Equality covers every field except timeoutRunnable, so arming a timer does not change
         * which set element an entry is; hashCode uses the same fields.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            TaskEntry that = (TaskEntry) obj;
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

    // Nothing adds to this table now: subscribe and publish go to the library table.
    private static final ConcurrentHashMap<Integer, CopyOnWriteArraySet<TaskEntry>> mCmdDelegateMap = new ConcurrentHashMap<>();
    /**
     * msg.obj is the publishing object, and the message bundle carries the cmd, return code and
     * index used for matching.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        Bundle data = msg.getData();
        if (data == null) {
            Utility.showErrorTag();
            return false;
        }
        int cmd         = data.getInt(MSG_KEY_CMD);
        Object obj      = msg.obj;
        int ret         = data.getInt(MSG_KEY_RETURN);
        int cmdIndex    = data.getInt(MSG_KEY_CMD_INDEX);
        CopyOnWriteArraySet<TaskEntry> entrySet = mCmdDelegateMap.get(cmd);

        if (entrySet == null) {
            return true;
        }

        Set<TaskEntry> triggerEntrySet    = new HashSet<>();
        ArrayList<TaskEntry> removeEntryList = new ArrayList<>();


        for (TaskEntry entry : entrySet) {
            boolean isMatchObject = true;
            boolean isMatchCmdIndex = true;
            // Objects are matched by identity, not equals; an entry with no callbackObject matches
            // any publisher.
            if (entry.callbackObject != null && obj != entry.callbackObject) {
                isMatchObject = false;
            }
            // Indices mismatch only when both are non-default and differ: entry 3 with published 3
            // or -1 matches, entry -1 matches anything, and entry 3 with published 4 does not.
            if (CmdSubscriptionCenter.DEFAULT_CMD_INDEX != entry.cmdIndex &&
                    CmdSubscriptionCenter.DEFAULT_CMD_INDEX != cmdIndex &&
                    cmdIndex != entry.cmdIndex) {
                isMatchCmdIndex = false;
            }
            if(isMatchObject && isMatchCmdIndex) {
                triggerEntrySet.add(entry);
                if (entry.isOnlyCallbackOnce)
                    removeEntryList.add(entry);
            }
        }

        // Removal happens before any delegate runs, so the set is already updated when the
        // delegates are called.
        for(TaskEntry entry : removeEntryList) {
            entrySet.remove(entry);
        }

        // An emptied set is dropped from the map, so a later message for this cmd returns at the
        // null check.
        if (entrySet.size() == 0) {
            mCmdDelegateMap.remove(cmd);
        }

        for(TaskEntry entry : triggerEntrySet) {
            ICallbackDelegate delegate = entry.callbackDelegate;
            // Timers are cancelled before the delegate runs, so a matched entry does not also
            // receive the code-5 timeout afterwards.
            if (entry.taskTimeoutInSecs >= 0) {
                stopTaskTimeout(entry);
            }
            if (delegate != null) {
                delegate.resultCallback(obj, ret, data.getBundle(MSG_KEY_DATA_EXTRA_BUNDLE));
            }
        }

        return true;
    });

    // Publish callback for task.
    public static void publish(Object obj, int cmd, int ccode) {
        publish(obj, cmd, CmdSubscriptionCenter.DEFAULT_CMD_INDEX, ccode, null);
    }

    public static void publish(Object obj, int cmd, int cmdIndex, int ccode) {
        publish(obj, cmd, cmdIndex, ccode, null);
    }

    public static void publish(Object obj, int cmd, int ccode, Bundle bundle) {
        publish(obj, cmd, CmdSubscriptionCenter.DEFAULT_CMD_INDEX, ccode, bundle);
    }

    /**
     * All publish overloads end here; the shorter forms pass DEFAULT_CMD_INDEX, a null bundle, or
     * both.
     */
    public static void publish(Object obj, int cmd, int cmdIndex, int ccode, Bundle extraBundle) {
        com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter.publish(obj, cmd, cmdIndex, ccode, extraBundle);
    }

    // This publishing method do nothing when there is no subscription of the cmd.
    public static void publish(int cmd) {
        com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter.publish(cmd);
    }

    public static void subscribe(int cmd, int cmdIndex, Object callbackObject, ICallbackDelegate callbackDelegate, boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
        com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter.subscribe(cmd, cmdIndex, callbackObject, callbackDelegate, isOnlyCallbackOnce, taskTimeoutInSecs);
    }

    public static void subscribe(int cmd, int cmdIndex, Object callbackObject, ICallbackDelegate callbackDelegate) {
        subscribe(cmd, cmdIndex, callbackObject, callbackDelegate, true, DEFAULT_CMD_TIMEOUT_TIME);
    }

    public static void subscribe(int cmd, Object callbackObject, ICallbackDelegate callbackDelegate, boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
        subscribe(cmd, CmdSubscriptionCenter.DEFAULT_CMD_INDEX, callbackObject, callbackDelegate, isOnlyCallbackOnce, taskTimeoutInSecs);
    }

    public static void subscribe(int cmd, Object callbackObject, ICallbackDelegate callbackDelegate) {
        subscribe(cmd, CmdSubscriptionCenter.DEFAULT_CMD_INDEX, callbackObject, callbackDelegate, true, DEFAULT_CMD_TIMEOUT_TIME);
    }

    /**
     * Caution: A specified task will never timeout
     *          if there is no object can receive the callback of the task.
     */
    public static void subscribe(int cmd, ICallbackDelegate callbackDelegate) {
        Object object = null;
        subscribe(cmd, object, callbackDelegate, false, NO_TIMEOUT);
    }

    public static void unsubscribe(Object obj, ICallbackDelegate callbackDelegate) {
        com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter.unsubscribe(obj, callbackDelegate);
    }

    public static void unsubscribe(int cmd) {
        com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter.unsubscribe(cmd);
    }

    public static void unsubscribeAll(int cmd, ICallbackDelegate callbackDelegate) {
        com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter.unsubscribeAll(cmd, callbackDelegate);
    }

    public static void unsubscribe(ICallbackDelegate callbackDelegate) {
        com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter.unsubscribe(callbackDelegate);
    }

    /**
     * Arms a one-shot timer that publishes code 5 for the entry's cmd and object after
     * taskTimeoutInSecs seconds; for example, 8 s posts it 8000 ms later. An entry with no object
     * or a non-positive timeout gets no timer.
     */
    private static void startTaskTimeout(TaskEntry entry) {
        if (entry == null) {
            Utility.showErrorTag();
            return;
        }
        if (entry.taskTimeoutInSecs <= 0 || entry.callbackObject == null) {
            Utility.showErrorTag();
            return;
        }
        // Code 5 is what MultiTaskUIHandler's delegates read as a timeout, and it goes out through
        // the same publish path as a real result.
        Runnable taskTimeout = () -> publish(entry.callbackObject, entry.cmd, 5);
        mHandler.postDelayed(taskTimeout, entry.taskTimeoutInSecs * 1000);
        // Kept so that stopTaskTimeout can remove exactly this runnable from the handler.
        entry.timeoutRunnable = taskTimeout;
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    private static void stopTaskTimeout(TaskEntry entry) {
        if (entry.timeoutRunnable != null) {
            mHandler.removeCallbacks(entry.timeoutRunnable);
            entry.timeoutRunnable = null;
        }
    }

    /**
     * Clock milliseconds modulo 1,000,000, so values run from 0 to 999999 and repeat every 1000
     * seconds; a clock of 12,345,678 ms gives 345678. Two calls in the same millisecond return the
     * same index.
     */
    public static int getCommonCmdIdx() {
        return (int)(System.currentTimeMillis() % 1000000);
    }
}
