/*
 * Deletes one geo label by id with the token headers, passing the caller's Delegate straight
 * through so it receives the server's raw reply.
 */
package com.android.bc.maps.request;

import com.android.bc.URLRequest.base.DeleteRequest;

import java.util.List;
import java.util.Map;

public class DeleteGeoLabelRequest extends DeleteRequest {
    private String id;
    private Delegate delegate;

    public DeleteGeoLabelRequest(String id, Delegate delegate) {
        this.id = id;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/devices/geo/labels/" + id;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected List<Long> getDeleteValueList() {
        // There is no value list, because the label to delete is named only by the id in the URL.
        return null;
    }
}
