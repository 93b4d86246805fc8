/*
 * Sends an HTTP POST whose body is the string from getJson, typed application/json, with headers
 * from getHeadersMap. The final send methods build the request identically for the async path
 * through enqueue and the sync path through execute.
 */
package com.android.bc.URLRequest.base;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class PostJsonRequest extends BaseRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public final void sendRequestAsync() {
        Request request = constructRequest(getUrl(), getJson());
        enqueue(request, getDelegate());
    }

    @Override
    public final Response sendRequestSync() throws IOException {
        Request request = constructRequest(getUrl(), getJson());
        return execute(request);
    }

    private Request constructRequest(String requestUrl, String json) {
        // getJson's result is used as is; unlike DeleteJsonRequest, a null string is not replaced
        // by an empty one.
        RequestBody body = RequestBody.create(JSON, json);

        Request.Builder builder = new Request.Builder();
        if (getHeadersMap() != null) {
            Iterator<String> iterator = getHeadersMap().keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = getHeadersMap().get(key);

                // header() replaces a previous value of the same name; on the async path the base
                // class then overrides x-client-id and User-Agent.
                builder.header(key, value);
            }
        }

        return builder.url(requestUrl).post(body).build();
    }

    protected abstract String getJson();

    protected abstract Map<String, String> getHeadersMap();

}
