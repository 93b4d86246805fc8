/*
 * Asks the server about the upgrade rules for one device uid and firmware version. The request
 * method stores the caller's delegate and starts the async GET. The base class then reads the URL,
 * the query parameters and that delegate through the overridden getters.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.GetRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BoardUpgradeRequest extends GetRequest {
    private static final String TAG = "BoardUpgradeRequest";
    private static final String URL = "https://api.camvendor.example/v1.0/roms/specific-rules/existents";

    private static final String UID = "uid";
    private static final String VERSION = "version";

    private final String uid;
    private final String version;
    private Delegate mDelegate;

    private Call mGetForceUpdateCall;

    public BoardUpgradeRequest(String uid, String version) {
        // uid must be non-null. It is upper-cased once here, so "ab12" goes out as "AB12".
        this.uid = uid.toUpperCase();
        this.version = version;
    }

    /**
     * 设置回调函数
     *
     * @param delegate Delegate
     */
    public void request(Delegate delegate) {
        // A null delegate skips sending entirely and keeps any earlier delegate.
        if (delegate != null) {
            mDelegate = delegate;
            sendRequestAsync();
        }
    }

    @Override
    protected Delegate getDelegate() {
        return mDelegate;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        // Each key maps to a one-element array, e.g. uid "AB12" and version "v3" give {uid:[AB12],
        // version:[v3]}.
        HashMap<String, String[]> params = new HashMap<>();
        params.put(UID, new String[]{uid});
        params.put(VERSION, new String[]{version});
        return params;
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
