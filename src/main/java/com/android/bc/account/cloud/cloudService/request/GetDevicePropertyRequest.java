/*
 * Fetches device properties for a list of device uids with a GET to the account API.
 * constructRequest turns the uid list into repeated query parameters and adds the headers from
 * getHeaderWithToken. Both send paths rebuild the request each time.
 */
package com.android.bc.account.cloud.cloudService.request;

import android.text.TextUtils;

import com.android.bc.URLRequest.base.BaseRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetDevicePropertyRequest extends BaseRequest
{
    private final List<String> uidList;
    private final Delegate callback;

    public GetDevicePropertyRequest(List<String> uidList, Delegate callback)
    {
        this.uidList = uidList;
        this.callback = callback;
    }

    @Override
    protected String getUrl()
    {
        return URL_ACCOUNT_API + "/v2/videos/devices/property/";
    }

    @Override
    public void sendRequestAsync()
    {
        enqueue(constructRequest(), getDelegate());
    }

    @Override
    public Response sendRequestSync()
            throws IOException
    {
        return execute(constructRequest());
    }

    private Request constructRequest()
    {
        String url = getUrl();
        Map<String, String> header = getHeaderWithToken();
        Request.Builder builder = new Request.Builder();

        // params stays empty until the first uid is added, which lets TextUtils.isEmpty pick "?"
        // for the first uid and "&" for the rest: ["a","b"] gives "?uid=a&uid=b".
        String params = "";
        // A null or empty list sends the bare URL with no uid filter.
        if (uidList != null && uidList.size() > 0)
        {
            for (String uid : uidList)
            {
                if (TextUtils.isEmpty(params))
                {
                    params = params + "?uid=" + uid;
                } else
                {
                    params = params + "&uid=" + uid;
                }
            }
        }

        for (String key : header.keySet())
        {
            builder.header(key, header.get(key));
        }
        // No method is set on the builder, so OkHttp's default GET is used.
        return builder.url(url + params)
                .build();
    }

    @Override
    protected Delegate getDelegate()
    {
        return callback;
    }
}
