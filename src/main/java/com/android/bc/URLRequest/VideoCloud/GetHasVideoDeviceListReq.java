/*
 * Describes a GET to the video API's "devices/" endpoint with token headers and no query
 * parameters. getDelegate exposes the delegate supplied at construction.
 */
package com.android.bc.URLRequest.VideoCloud;

import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class GetHasVideoDeviceListReq extends GetRequest {

    private Delegate mDelegate;

    public GetHasVideoDeviceListReq(Delegate delegate) {
        mDelegate = delegate;
    }

    @Override
    protected Delegate getDelegate() {
        return mDelegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected String getUrl() {
        return URL_VIDEO_API + "devices/";
    }
}
