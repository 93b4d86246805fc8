package com.android.bc.global;

/**
 * Implemented by parts of the app that react to moving between background and foreground.
 */
public interface IBackgroundListener {
    /**
     * Called when the app goes to the background.
     */
    void onApplicationGotoBackgroud();

    /**
     * Called when the app comes to the foreground.
     */
    void onApplicationGotoForegroud();
}
