/*
 * Delivers a typed result, a failure code, or the command that timed out.
 */
package com.android.bc.base.contract;

public interface M2PCallback<T> {
    void onSuccess(T result);
    void onFailed(int failedReason);
    void onTimeout(int cmd);
}
