/*
 * A GET request for the device list of a push-server listener, addressed by client id. The
 * delegate receives the result, and no extra headers are sent.
 */
package com.android.bc.global;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class RequestPushSecretCode extends GetRequest
{
    private BaseRequest.Delegate mCallback;

    private String clientId;
    private String pushServer;

    public RequestPushSecretCode(String clientId, String pushServer, BaseRequest.Delegate mCallback)
    {
        this.clientId = clientId;
        this.pushServer = pushServer;
        this.mCallback = mCallback;
    }

    @Override
    protected String getUrl()
    {
        // Built fresh on each call from the current fields, e.g. server base S and client id c
        // give S/listeners/c/devices.
        return pushServer + "/listeners/" + clientId + "/devices";
    }

    @Override
    protected BaseRequest.Delegate getDelegate()
    {
        return mCallback;
    }

    @Override
    protected Map<String, String> getHeadersMap()
    {
        return null;
    }

    /**
     * Replaces both values that getUrl reads, so the same object can address another listener or
     * server on the next getUrl call.
     */
    public void setParams(String clientId, String pushServer)
    {
        this.clientId = clientId;
        this.pushServer = pushServer;
    }
}
