/*
 * A GET request for this app instance's listener record on the push server. The URL is built from
 * the server base and the application's get32SerialNumber value. No extra headers are supplied.
 */
package com.android.bc.global;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class RequestPushDevicesAndSound extends GetRequest
{
    private BaseRequest.Delegate mDelegate;
    private String pushServer;

    public RequestPushDevicesAndSound(BaseRequest.Delegate mDelegate, String pushServer)
    {
        this.mDelegate = mDelegate;
        this.pushServer = pushServer;
    }

    @Override
    protected String getUrl()
    {
        // The server base is joined directly to /listeners/, so a base that ends in a slash yields
        // a doubled slash.
        return pushServer + "/listeners/" + GlobalApplication.getInstance().get32SerialNumber();
    }

    @Override
    protected BaseRequest.Delegate getDelegate()
    {
        return mDelegate;
    }

    @Override
    protected Map<String, String> getHeadersMap()
    {
        return null;
    }
}
