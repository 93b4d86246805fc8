/*
 * Generic result callback: onSuccess delivers a value of type T and onFailed delivers an int code.
 */
package com.android.bc.common.listener;

public interface ResultListener<T> {
    void onSuccess(T result);
    void onFailed(int code);
}
