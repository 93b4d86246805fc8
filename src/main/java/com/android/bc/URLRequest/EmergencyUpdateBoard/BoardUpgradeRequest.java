/*
 * Sends an asynchronous GET to one fixed URL with a device uid and version as parameters.
 * request() stores the caller's delegate before starting the send, so getDelegate() returns it for
 * that call. The base class reads the URL, parameters, headers and delegate through the overridden
 * getters.
 */
package com.android.bc.URLRequest.EmergencyUpdateBoard;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BoardUpgradeRequest extends GetRequest {
    private static final String URL = "https://api.vendor.example/v1.0/roms/specific-rules/existents";
    private static final String TAG = "BoardUpgradeRequest";
    private static final String UID = "uid";
    private static final String VERSION = "version";
    private final String uid;
    private final String version;
    private BaseRequest.Delegate mDelegate;
    private Call mGetForceUpdateCall;

    public BoardUpgradeRequest(String uid, String version) {
        // Upper-cased once here, so every request from this instance sends it that way; a null uid
        // throws NullPointerException.
        this.uid = uid.toUpperCase();
        this.version = version;
    }

    public void request(BaseRequest.Delegate delegate) {
        // A null delegate makes the call a no-op: nothing is stored and nothing is sent.
        if (delegate == null)
            return;
        mDelegate = delegate;
        sendRequestAsync();
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return mDelegate;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        HashMap<String, String[]> map = new HashMap<>();
        // Each key maps to a one-element array holding its single value.
        map.put(UID, new String[]{uid});
        map.put(VERSION, new String[]{version});
        return map;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return null;
    }

    @Override
    protected String getUrl() {
        return URL;
    }

}
