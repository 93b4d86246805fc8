/*
 * Builds a form-style POST to the account API that adds one device, given by its uid, to the
 * user's storage subscription. The token header is attached, and the result goes to the delegate
 * passed at construction.
 */
package com.android.bc.URLRequest.VideoCloud;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PostFormRequest;

import java.util.HashMap;
import java.util.Map;

public class AddDeviceToCloudPlanRequest extends PostFormRequest {
    private static final String REQUEST_URL = URL_ACCOUNT_API + "/users/@me/storage-subscription/devices/";

    private String uid;
    private BaseRequest.Delegate delegate;

    public AddDeviceToCloudPlanRequest(String uid, BaseRequest.Delegate delegate) {
        this.uid = uid;
        this.delegate = delegate;
        // JSON content type is switched on in the constructor, before any send.
        setContentTypeJson(true);
    }

    @Override
    protected HashMap<String, String> getParamsMap() {
        // The body has a single field, uid.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("uid" ,uid);
        return hashMap;
    }

    @Override
    protected String getUrl() {
        return REQUEST_URL;
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }
}
