/*
 * Per-page click callbacks for exception overlays; password, not-init and data-traffic handlers
 * are required, the rest default to no-op.
 */
package com.android.bc.bcplayer;

public interface IBCPlayerPageExceptionDelegate {

    void pagePasswordErrorClick(int page);

    void pageNotInitClick(int page);
    default void pageOfflineClick(int page) {};
    default void pageOfflineHelpClick(int page) {};

    default void pageEncryptClick(int page) {
    }

    void pageDataTrafficClick(int page);
}
