/*
 * Sends an HTTP POST whose body is built from getParamsMap, either as a form or, after
 * setContentTypeJson(true), as a flat JSON object of string values. Headers come from
 * getHeadersMap, and null header values are skipped in both modes. Both final send methods rebuild
 * the request on each call, so a change to the content-type flag takes effect on the next send.
 */
package com.android.bc.URLRequest.base;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PostFormRequest extends BaseRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Defaults to false, which selects form encoding.
     */
    protected boolean isContentTypeJson;

    public PostFormRequest() {
        this.isContentTypeJson = false;
    }

    public final void sendRequestAsync() {
        Request request = constructRequest(getUrl(), getParamsMap());
        enqueue(request, getDelegate());
    }

    public final Response sendRequestSync() throws IOException {
        Request request = constructRequest(getUrl(), getParamsMap());
        return execute(request);
    }

    /**
     * params must not be null, since both branches iterate its keys directly.
     */
    private Request constructRequest(String requestUrl, Map<String, String> params) {
        if (isContentTypeJson) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject();

                for (String key : params.keySet()) {
                    // Android's JSONObject.put removes the key when the value is null, so null
                    // parameters are left out here just as in form mode. Values stay strings, e.g.
                    // page "2" gives {"page":"2"}, not a number.
                    jsonObject.put(key, params.get(key));
                }
                RequestBody body = RequestBody.create(JSON, jsonObject.toString());

                Request.Builder builder = new Request.Builder();
                if (getHeadersMap() != null) {
                    Iterator<String> iterator = getHeadersMap().keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = getHeadersMap().get(key);
                        if (value != null) {
                            builder.header(key, value);
                        }

                    }
                }

                return builder.url(requestUrl).post(body).build();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Form mode encodes each non-null pair as application/x-www-form-urlencoded, e.g. {a:
            // "1", b: null} gives a=1.
            FormBody.Builder bodyBuilder = new FormBody.Builder();

            for (String string : params.keySet()) {
                String value = params.get(string);
                if (value != null) {
                    bodyBuilder.add(string, value);
                }
            }

            FormBody body = bodyBuilder.build();

            Request.Builder builder = new Request.Builder();
            if (getHeadersMap() != null) {
                Iterator<String> iterator = getHeadersMap().keySet().iterator();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = getHeadersMap().get(key);

                    if (value != null) {
                        builder.header(key, value);
                    }
                }
            }

            return builder.url(requestUrl).post(body).build();
        }
        return null;
    }

    protected abstract Map<String, String> getParamsMap();

    protected abstract Map<String, String> getHeadersMap();

    /**
     * Must be called before sendRequestAsync or sendRequestSync for the chosen body format to
     * apply to that send.
     */
    public void setContentTypeJson(boolean contentTypeJson) {
        this.isContentTypeJson = contentTypeJson;
    }
}
