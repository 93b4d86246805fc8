/*
 * Callback interface with one no-argument onClick method for simple click handling.
 */
package com.android.bc.common.listener;

public interface OnClickListenerSimple {
    void onClick();
}
