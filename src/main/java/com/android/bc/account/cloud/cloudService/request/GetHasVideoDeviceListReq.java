/*
 * Issues a GET to the video API's "devices/" path with the headers from getHeaderWithToken and
 * reports the response to the delegate passed in.
 */
package com.android.bc.account.cloud.cloudService.request;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class GetHasVideoDeviceListReq extends GetRequest
{
    private BaseRequest.Delegate mDelegate;

    public GetHasVideoDeviceListReq(Delegate delegate)
    {
        this.mDelegate = delegate;
    }

    @Override
    protected Map<String, String> getHeadersMap()
    {
        return getHeaderWithToken();
    }

    @Override
    protected String getUrl()
    {
        return URL_VIDEO_API + "devices/";
    }

    @Override
    protected Delegate getDelegate()
    {
        return mDelegate;
    }
}
