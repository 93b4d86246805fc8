package com.android.bc.component;

/**
 * A page that is told about the back key before its activity acts on it.
 */
public interface BackPressHandler {
    /**
     * @return whether the page handled the back press
     */
    boolean onBackPressed();
}
