/*
 * Callback interface that hands its implementer a single boolean checked state.
 */
package com.android.bc.common.listener;

public interface ToggleStateListener {
    void updateState(boolean isChecked);
}
