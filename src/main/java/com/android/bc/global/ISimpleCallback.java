/*
 * Single-method callback that reports one integer result to its caller.
 */
package com.android.bc.global;

/**
 * @brief 指代在使用时常用的，未知行为的回调。
 */
public interface ISimpleCallback {
    void callback(int result);
}
