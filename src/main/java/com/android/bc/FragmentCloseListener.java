package com.android.bc;

/**
 * the listener to close current fragment
 *
 */
public interface FragmentCloseListener {
    /**
     * Implemented by whoever can close the current fragment; the callback takes no arguments.
     */
    void onFragmentClose();
}
