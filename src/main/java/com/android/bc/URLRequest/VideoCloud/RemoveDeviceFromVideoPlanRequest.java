/*
 * Sends a JSON DELETE that takes one device, named by UID at the end of the URL path, out of the
 * account's storage subscription, with token headers.
 */
package com.android.bc.URLRequest.VideoCloud;

import com.android.bc.URLRequest.base.DeleteJsonRequest;

import java.util.Map;

public class RemoveDeviceFromVideoPlanRequest extends DeleteJsonRequest {

    private Delegate delegate;
    private String deviceUID;

    public RemoveDeviceFromVideoPlanRequest(Delegate delegate, String deviceUID) {
        this.delegate = delegate;
        this.deviceUID = deviceUID;
    }


    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v1.0/storage/subscription/devices/" + deviceUID;
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected String getJson() {
        return null;
    }

}
