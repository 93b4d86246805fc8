package com.android.bc.global;

import android.os.Bundle;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The publish/subscribe table of CmdSubscriptionCenter, keyed by BC_CMD_E, whose callbacks
 * receive the result as a BC_RSP_CODE. Results and timeouts (E_BC_RSP_TIMEOUT) arrive on the
 * main looper.
 */
public class CMDSubscriptionCenter {

    public interface OnCMDCallBack {
        void callBack(Object owner, BC_RSP_CODE code, Bundle bundle);
    }

    /**
     * One CmdSubscriptionCenter delegate per callback, so the same callback always unsubscribes
     * what it subscribed. An entry is dropped by unsubscribe(callBack).
     */
    private static final Map<OnCMDCallBack, ICallbackDelegate> mDelegateMap =
            Collections.synchronizedMap(new HashMap<>());

    private static ICallbackDelegate getDelegate(final OnCMDCallBack callBack) {
        if (callBack == null) {
            return null;
        }
        synchronized (mDelegateMap) {
            ICallbackDelegate delegate = mDelegateMap.get(callBack);
            if (delegate == null) {
                delegate = (obj, ccode, bundle) -> callBack.callBack(obj, BC_RSP_CODE.getEnumByValue(ccode), bundle);
                mDelegateMap.put(callBack, delegate);
            }
            return delegate;
        }
    }

    public static void publish(Object sender, int cmd, int ccode) {
        CmdSubscriptionCenter.publish(sender, cmd, ccode);
    }

    public static void subscribe(BC_CMD_E cmd, int cmdIndex, Object owner, OnCMDCallBack callBack,
                                 boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
        CmdSubscriptionCenter.subscribe(cmd.getValue(), cmdIndex, owner, getDelegate(callBack),
                isOnlyCallbackOnce, taskTimeoutInSecs);
    }

    public static void subscribe(BC_CMD_E cmd, Object owner, OnCMDCallBack callBack,
                                 boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
        CmdSubscriptionCenter.subscribe(cmd.getValue(), owner, getDelegate(callBack),
                isOnlyCallbackOnce, taskTimeoutInSecs);
    }

    public static void subscribe(BC_CMD_E cmd, Object owner, OnCMDCallBack callBack) {
        CmdSubscriptionCenter.subscribe(cmd.getValue(), owner, getDelegate(callBack));
    }

    /**
     * The pages that pass an ICallbackDelegate, here and below. The parameter is typed Object so
     * that a lambda argument, written against the BC_RSP_CODE form, goes to that form without
     * ambiguity.
     */
    public static void subscribe(BC_CMD_E cmd, Object owner, Object delegate) {
        CmdSubscriptionCenter.subscribe(cmd.getValue(), owner, (ICallbackDelegate) delegate);
    }

    public static void subscribe(BC_CMD_E cmd, Object owner, Object delegate,
                                 boolean isOnlyCallbackOnce, int taskTimeoutInSecs) {
        CmdSubscriptionCenter.subscribe(cmd.getValue(), owner, (ICallbackDelegate) delegate, isOnlyCallbackOnce, taskTimeoutInSecs);
    }

    public static void subscribe(BC_CMD_E cmd, ICallbackDelegate delegate) {
        CmdSubscriptionCenter.subscribe(cmd.getValue(), delegate);
    }

    /**
     * Every publisher, no timeout.
     */
    public static void subscribe(BC_CMD_E cmd, OnCMDCallBack callBack) {
        CmdSubscriptionCenter.subscribe(cmd.getValue(), getDelegate(callBack));
    }

    public static void unsubscribe(BC_CMD_E cmd) {
        CmdSubscriptionCenter.unsubscribe(cmd.getValue());
    }

    /**
     * Drops what callBack subscribed for cmd, from any owner.
     */
    public static void unsubscribe(BC_CMD_E cmd, OnCMDCallBack callBack) {
        ICallbackDelegate delegate = callBack == null ? null : mDelegateMap.get(callBack);
        if (delegate != null) {
            CmdSubscriptionCenter.unsubscribeAll(cmd.getValue(), delegate);
        }
    }

    public static void unsubscribe(Object owner, ICallbackDelegate delegate) {
        CmdSubscriptionCenter.unsubscribe(owner, delegate);
    }

    public static void unsubscribe(ICallbackDelegate delegate) {
        CmdSubscriptionCenter.unsubscribe(delegate);
    }

    public static void unsubscribe(Object owner, OnCMDCallBack callBack) {
        ICallbackDelegate delegate = callBack == null ? null : mDelegateMap.get(callBack);
        if (delegate != null) {
            CmdSubscriptionCenter.unsubscribe(owner, delegate);
        }
    }

    public static void unsubscribe(OnCMDCallBack callBack) {
        ICallbackDelegate delegate = callBack == null ? null : mDelegateMap.remove(callBack);
        if (delegate != null) {
            CmdSubscriptionCenter.unsubscribe(delegate);
        }
    }
}
