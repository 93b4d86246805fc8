/*
 * Sends an HTTP DELETE to the video endpoint that names one or more video ids as repeated query
 * parameters. Both the async and the sync send paths call constructRequest afresh to assemble the
 * URL and headers.
 */
package com.android.bc.account.cloud.cloudService.request;

import android.util.Log;

import com.android.bc.URLRequest.base.BaseRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DeleteUserVideoRequest extends BaseRequest
{
    private static final String TAG = "DeleteUserVideoRequest";

    private final Delegate delegate;
    /**
     * Ids are appended in list order; a null or empty list leaves the URL without a query string.
     */
    private final List<Long> idList;

    public DeleteUserVideoRequest(Delegate delegate, List<Long> idList)
    {
        this.delegate = delegate;
        this.idList = idList;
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

    @Override
    protected String getUrl()
    {
        return URL_VIDEO_API;
    }

    private Request constructRequest()
    {
        String url = getUrl();
        Map<String, String> header = getHeaderWithToken();
        Request.Builder builder = new Request.Builder();

        // For ids [5, 9] the URL becomes URL_VIDEO_API + "?id=5&id=9": the first id opens the
        // query with "?" and later ones join with "&".
        StringBuilder requestUrl = new StringBuilder(url);
        if (idList != null)
        {
            for (int i = 0; i < idList.size(); i++)
            {
                if (i == 0)
                {
                    requestUrl.append("?id=");
                } else
                {
                    requestUrl.append("&id=");
                }
                requestUrl.append(idList.get(i));
            }
        }

        for (String key : header.keySet())
        {
            builder.header(key, header.get(key));
        }
        Log.d(TAG, "requestUrl = " + requestUrl);
        // OkHttp's no-argument delete() sends a DELETE with an empty body.
        return builder.url(requestUrl.toString())
                .delete()
                .build();
    }

    @Override
    protected Delegate getDelegate()
    {
        return delegate;
    }
}
