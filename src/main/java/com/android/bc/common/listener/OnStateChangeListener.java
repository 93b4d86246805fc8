/*
 * Callback interface that reports one boolean state through updateState.
 */
package com.android.bc.common.listener;

public interface OnStateChangeListener {
    void updateState(boolean flag);
}
