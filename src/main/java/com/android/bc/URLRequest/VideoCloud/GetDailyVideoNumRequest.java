/*
 * Describes a GET to the video API's "quantity" endpoint for a time range, optionally narrowed to
 * one device uid. It supplies the URL, query parameters, token headers and delegate through the
 * GetRequest overrides.
 */
package com.android.bc.URLRequest.VideoCloud;

import com.android.bc.URLRequest.base.GetRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDailyVideoNumRequest extends GetRequest {

    private final Delegate delegate;
    private final long startTime;
    private final long endTime;
    private final String uid;

    public GetDailyVideoNumRequest(long startTime, long endTime, String uid, Delegate delegate) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.uid = uid;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl() {
        return URL_VIDEO_API + "quantity";
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        Map<String, String[]> paramsMap = new HashMap<>();
        paramsMap.put("start_at", new String[]{startTime + ""});
        paramsMap.put("end_at", new String[]{endTime + ""});
        if (uid != null) {
            paramsMap.put("uid", new String[]{uid});
        }
        return paramsMap;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }


}
