/*
 * Requests video quantities from the "quantity" endpoint for a start/end window, optionally
 * limited to one device uid. The constructor fixes the window and uid, and the overrides here hand
 * the parameter and header maps to the GetRequest base.
 */
package com.android.bc.account.cloud.cloudService.request;

import com.android.bc.URLRequest.base.GetRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDailyVideoNumRequest extends GetRequest
{
    private final Delegate delegate;
    private final long startTime;
    private final long endTime;
    private final String uid;

    public GetDailyVideoNumRequest(long startTime, long endTime, String uid, Delegate delegate)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        this.uid = uid;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl()
    {
        return URL_VIDEO_API + "quantity";
    }

    @Override
    protected Map<String, String[]> getParamsMap()
    {
        Map<String, String[]> params = new HashMap<>();
        // Times are sent as plain decimal strings, so 1000 becomes "1000"; their unit is whatever
        // the caller passed.
        params.put("start_at", new String[]{startTime + ""});
        params.put("end_at", new String[]{endTime + ""});
        if (uid != null)
        {
            params.put("uid", new String[]{uid});
        }
        return params;
    }

    @Override
    protected Map<String, String> getHeadersMap()
    {
        return getHeaderWithToken();
    }

    @Override
    protected Delegate getDelegate()
    {
        return delegate;
    }
}
