/*
 * Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeHandler (not served): a native handler that the page
 * calls by name through BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * @param data     the data the page sent
     * @param function answers the page; may be called once
     */
    void handler(String data, CallBackFunction function);
}
