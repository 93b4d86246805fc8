package com.android.bc.URLRequest.base;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import android.net.Uri;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends GET with a query from getParamsMap; headers with null values are skipped.
 */
public abstract class GetRequest extends BaseRequest {

    // Left as they are, so a plain key or value reads as before; "#", "%", "&", "+" and "=" are
    // escaped, as are the characters OkHttp would escape anyway.
    private static final String QUERY_ALLOWED = "$,/:;?@[]\\^`{|}";

    protected Request constructRequest() {
        String requestUrl = getUrl();
        Map<String, String[]> paramsMap = getParamsMap();
        Map<String, String> headersMap = getHeadersMap();
        Request.Builder builder = new Request.Builder();

        if (paramsMap != null) {
            StringBuilder paramsBuilder = new StringBuilder();

            // Every value becomes its own pair, in map iteration order, with each key and value
            // URL-encoded. For example, {"id": ["1","2"]} gives "?id=1&id=2" and {"q": ["a&b"]}
            // gives "?q=a%26b". Null arrays are skipped.
            for (String key : paramsMap.keySet()) {
                String[] values = paramsMap.get(key);

                if (values != null) {
                    int length = values.length;

                    for (int i = 0; i < length; ++i) {
                        String value = values[i];
                        paramsBuilder.append(String.format("&%s=%s", new Object[]{Uri.encode(key, QUERY_ALLOWED), Uri.encode(value, QUERY_ALLOWED)}));
                    }
                }
            }

            if (paramsBuilder.length() > 0) {
                // substring(1) drops the leading "&"; "?" is added only when at least one pair
                // exists.
                requestUrl = String.format("%s?%s", requestUrl, paramsBuilder.substring(1));
            }
        }

        if (headersMap != null) {
            Iterator<String> iterator = getHeadersMap().keySet().iterator();

            // Skips null header values. The return above is the only way out once the iterator is
            // exhausted.
            while(true) {
                String key;
                String value;
                do {
                    if (!iterator.hasNext()) {
                        return builder.url(requestUrl).build();
                    }

                    key = iterator.next();
                    value = headersMap.get(key);
                } while (value == null);

                builder.header(key, value);
            }
        } else {
            return builder.url(requestUrl).build();
        }
    }

    public void sendRequestAsync() {
        Request request = constructRequest();
        enqueue(request, getDelegate());
    }

    public Response sendRequestSync() throws IOException {
        Request request = constructRequest();
        return execute(request);
    }

    /**
     * Default: no query string.
     */
    protected Map<String, String[]> getParamsMap() {
        return null;
    }

    protected abstract Map<String, String> getHeadersMap();

}
