/*
 * Sends an HTTP DELETE that carries a JSON body from getJson, with headers from getHeadersMap,
 * either asynchronously through enqueue or synchronously through execute. Both send methods are
 * final and build the request the same way, so subclasses supply only URL, JSON, headers and
 * delegate.
 */
package com.android.bc.URLRequest.base;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class DeleteJsonRequest extends BaseRequest {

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
        // A null JSON string becomes an empty body, so the request still goes out as a DELETE
        // typed application/json.
        if (json == null) {
            json = "";
        }

        RequestBody body = RequestBody.create(JSON, json);

        Request.Builder builder = new Request.Builder();
        if (getHeadersMap() != null) {
            Iterator<String> iterator = getHeadersMap().keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = (String) getHeadersMap().get(key);

                // header() replaces an earlier value of the same name, so each key is sent once.
                builder.header(key, value);
            }
        }

        return builder.url(requestUrl).delete(body).build();
    }

    protected abstract String getJson();

    protected abstract Map<String, String> getHeadersMap();

}
