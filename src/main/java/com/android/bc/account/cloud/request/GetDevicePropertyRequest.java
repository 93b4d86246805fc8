/*
 * Sends an authenticated GET to the account API for the properties of the given device UIDs,
 * passing each UID as a repeated query parameter. Async sends hand the built request and the
 * caller's delegate to enqueue, and sync sends return the raw Response from execute.
 */
package com.android.bc.account.cloud.request;

import android.text.TextUtils;

import com.android.bc.URLRequest.base.BaseRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Request device property of cloud service
 */

public class GetDevicePropertyRequest extends BaseRequest {

    private final List<String> uidList;
    private final Delegate callback;

    public GetDevicePropertyRequest(List<String> list, Delegate callback) {
        this.uidList = list;
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API+"/v2/videos/devices/property/";
    }

    @Override
    protected Delegate getDelegate() {
        return callback;
    }

    @Override
    public void sendRequestAsync() {
        enqueue(constructRequest(), getDelegate());
    }

    @Override
    public Response sendRequestSync() throws IOException {
        return execute(constructRequest());
    }

    /**
     * The first UID opens the query with "?" and each later one is joined with "&", so ["a","b"]
     * gives "/v2/videos/devices/property/?uid=a&uid=b". A null or empty list leaves the URL
     * without a query string, and UIDs are appended exactly as given.
     */
    private Request constructRequest() {
        String url = getUrl();
        Map<String, String> headers = getHeaderWithToken();

        Request.Builder builder = new Request.Builder();
        String paramsString = "";
        if (uidList != null && uidList.size() > 0) {
            for (String uid : uidList) {
                if (TextUtils.isEmpty(paramsString)) {
                    paramsString += "?uid=" + uid;
                } else {
                    paramsString += "&uid=" + uid;
                }

            }
        }

        for (String key : headers.keySet()) {
            builder.header(key, headers.get(key));
        }
        return builder.url(url + paramsString).build();
    }
}
