/*
 * Stand-in for JsBridge's com.github.lzyzsd.jsbridge.CallBackFunction (not served): carries an answer across the
 * bridge, from a native handler to the page or from a page handler to the app.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
