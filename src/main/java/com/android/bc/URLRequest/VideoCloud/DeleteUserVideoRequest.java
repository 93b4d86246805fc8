/*
 * Builds and sends an HTTP DELETE for one or more cloud videos, naming each by id in the query
 * string. Both sendRequestAsync and sendRequestSync build the request through constructRequest,
 * then hand it to the inherited enqueue or execute. The async path is given the delegate from the
 * constructor.
 */
package com.android.bc.URLRequest.VideoCloud;

import android.util.Log;

import com.android.bc.URLRequest.base.BaseRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DeleteUserVideoRequest extends BaseRequest {

    private final Delegate delegate;
    private final List<Long> idList;

    public DeleteUserVideoRequest(Delegate delegate, List<Long> idList) {
        this.delegate = delegate;
        this.idList = idList;
    }

    @Override
    protected Delegate getDelegate() {
        return this.delegate;
    }

    @Override
    public void sendRequestAsync() {
        enqueue(constructRequest(), this.getDelegate());
    }

    @Override
    public Response sendRequestSync() throws IOException {
        Request request = this.constructRequest();
        return this.execute(request);
    }

    @Override
    protected String getUrl() {
        return URL_VIDEO_API;
    }

    /**
     * Each id becomes a repeated query parameter, so ids [5, 9] give URL_VIDEO_API + "?id=5&id=9".
     * A null or empty list leaves the bare URL. Token headers are copied onto the builder, and the
     * DELETE carries no body.
     */
    private Request constructRequest() {
        String url = getUrl();
        Map<String, String> headerWithToken = getHeaderWithToken();
        Request.Builder builder = new Request.Builder();
        StringBuilder paramsBuilder = new StringBuilder(url);
        if (null != idList) {
            for (int i = 0; i < idList.size(); i++) {
                if (i == 0) {
                    paramsBuilder.append("?id=");
                } else {
                    paramsBuilder.append("&id=");
                }
                paramsBuilder.append(idList.get(i));
            }
        }
        for (String key : headerWithToken.keySet()) {
            builder.header(key, headerWithToken.get(key));
        }
        Log.d("DeleteUserVideoRequest", "requestUrl = " + paramsBuilder);
        return builder.url(paramsBuilder.toString()).delete().build();
    }
}
