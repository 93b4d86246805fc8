/*
 * Callback interface with one no-argument success method.
 */
package com.android.bc.common.listener;

public interface SuccessListener {

    void success();
}
