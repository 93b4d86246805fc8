package com.bc.library.util.subscriptionCenter;

import android.os.Handler;
import android.os.Looper;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;

/**
 * 主线程 Handler，以及按命令注册的 UI 回调。
 * <p>
 * post/postDelayed/removeCallbacks run on the main looper. The callbacks added by command are kept
 * by {@link CmdSubscriptionCenter}, so whatever publishes a command result there reaches them on
 * the main thread.
 */
public class UIHandler {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private static volatile UIHandler mInstance;

    private UIHandler() {
    }

    public static UIHandler getInstance() {
        if (null == mInstance) {
            synchronized (UIHandler.class) {
                if (null == mInstance) {
                    mInstance = new UIHandler();
                }
            }
        }
        return mInstance;
    }

    public static boolean post(Runnable runnable) {
        if (null == runnable) return false;
        return mHandler.post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        if (null == runnable) return false;
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        if (null == runnable) return;
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Called back once, for the result of cmd published with callbackObject, or on timeout.
     */
    public void addCallback(BC_CMD_E cmd, Object callbackObject, ICallbackDelegate callbackDelegate) {
        if (null == cmd) return;
        CmdSubscriptionCenter.subscribe(cmd.getValue(), callbackObject, callbackDelegate);
    }

    /**
     * @param isOnlyCallbackOnce 收到一次结果后是否移除
     * @param taskTimeoutInSecs  超时时间，单位秒；不大于 0 时不超时
     */
    public void addCallback(BC_CMD_E cmd, Object callbackObject, ICallbackDelegate callbackDelegate, boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
        if (null == cmd) return;
        CmdSubscriptionCenter.subscribe(cmd.getValue(), callbackObject, callbackDelegate, isOnlyCallbackOnce, taskTimeoutInSecs);
    }

    /**
     * Removes the callbacks added for callbackObject with this delegate, whatever their command.
     */
    public void removeCallback(Object callbackObject, ICallbackDelegate callbackDelegate) {
        CmdSubscriptionCenter.unsubscribe(callbackObject, callbackDelegate);
    }

    /**
     * Called back for every result of cmd, from any object, with no timeout.
     */
    public void addCallbackToAll(BC_CMD_E cmd, ICallbackDelegate callbackDelegate) {
        if (null == cmd) return;
        CmdSubscriptionCenter.subscribe(cmd.getValue(), callbackDelegate);
    }

    public void removeCallbackToAll(BC_CMD_E cmd) {
        if (null == cmd) return;
        CmdSubscriptionCenter.unsubscribe(cmd.getValue());
    }

    /**
     * Removes every callback added with this delegate, whatever its command or object.
     */
    public void removeCallbackToAll(ICallbackDelegate callbackDelegate) {
        CmdSubscriptionCenter.unsubscribe(callbackDelegate);
    }

    public void removeCallbackToAll(BC_CMD_E cmd, ICallbackDelegate callbackDelegate) {
        if (null == cmd) return;
        CmdSubscriptionCenter.unsubscribeAll(cmd.getValue(), callbackDelegate);
    }
}
