/*
 * Sends a bodyless HTTP DELETE whose URL is the subclass URL followed by the IDs from
 * getDeleteValueList, comma-separated and ending in a slash. Headers come from getHeadersMap, and
 * sendRequestAsync and sendRequestSync both rebuild the request; unlike the JSON variants, they
 * are not final.
 */
package com.android.bc.URLRequest.base;

import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public abstract class DeleteRequest extends BaseRequest {

    public Request constructRequest() {
        String requestUrl = getUrl();
        Map<String, String> headers = getHeadersMap();
        Request.Builder builder = new Request.Builder();
        List<Long> valueList = getDeleteValueList();

        // IDs are appended directly, so getUrl must end where the list belongs. Example:
        // ".../videos/" with [3, 7] gives ".../videos/3,7/"; a null or empty list leaves the URL
        // unchanged.
        if (valueList != null) {
            for (int i = 0; i < valueList.size(); i++) {
                requestUrl = requestUrl + valueList.get(i);
                if (i != valueList.size() - 1) {
                    requestUrl = requestUrl + ",";
                }
            }
            if (valueList.size() > 0) {
                requestUrl = requestUrl + "/";
            }
        }

        if(headers != null) {
            Iterator<String> iterator = getHeadersMap().keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = headers.get(key);
                builder.header(key, value);
            }
        }

        Log.d(getClass().getName(), "test (constructRequest) ---checkString requestUrl = " + requestUrl);
        // delete() with no argument sends the DELETE without a request body.
        return builder.url(requestUrl).delete().build();
    }

    @Override
    public void sendRequestAsync() {
        Request request = constructRequest();
        enqueue(request, getDelegate());
    }

    @Override
    public Response sendRequestSync() throws IOException {
        Request request = constructRequest();
        return execute(request);
    }

    protected abstract Map<String, String> getHeadersMap();

    protected abstract List<Long> getDeleteValueList();

}
