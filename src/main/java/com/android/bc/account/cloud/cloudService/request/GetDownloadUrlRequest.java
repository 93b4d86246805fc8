/*
 * Requests a download URL for one file id from the video API. getUrl already ends in "&id=", and
 * constructRequest appends the current fileId to it and adds the token headers that are not null.
 */
package com.android.bc.account.cloud.cloudService.request;

import com.android.bc.URLRequest.base.BaseRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetDownloadUrlRequest extends BaseRequest
{
    /**
     * Not final, so setFileId can repoint the same request object; the value is read each time a
     * request is built.
     */
    private String fileId;

    private final Delegate delegate;

    public GetDownloadUrlRequest(String fileId, Delegate delegate)
    {
        this.fileId = fileId;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl()
    {
        return URL_VIDEO_API + "urls/?type=download" + "&id=";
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
        Map<String, String> header = getHeaderWithToken();
        Request.Builder builder = new Request.Builder();
        for (String key : header.keySet())
        {
            String value = header.get(key);
            // Null header values are skipped because OkHttp's Request.Builder.header rejects a
            // null value.
            if (value != null)
            {
                builder.header(key, value);
            }
        }

        // For fileId "42" the URL is URL_VIDEO_API + "urls/?type=download&id=42".
        return builder.url(getUrl() + fileId)
                .build();
    }

    @Override
    protected Delegate getDelegate()
    {
        return delegate;
    }

    public void setFileId(String fileId)
    {
        this.fileId = fileId;
    }
}
