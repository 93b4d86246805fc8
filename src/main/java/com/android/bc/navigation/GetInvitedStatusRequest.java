/*
 * Describes a GET request for the app review status on the account API; its overrides give the
 * base request the URL, the delegate passed to the constructor and headers from
 * getHeaderWithToken.
 */
package com.android.bc.navigation;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class GetInvitedStatusRequest extends GetRequest {
    /**
     * Status values kept as public constants; nothing in this class compares against them.
     */
    public static final String CLICKED_STATUS     = "clicked";
    public static final String NOT_CLICKED_STATUS = "not_clicked";
    public static final String UNINVITED_STATUS   = "uninvited";
    /**
     * Set once in the constructor and returned unchanged by getDelegate.
     */
    private final BaseRequest.Delegate callback;

    public GetInvitedStatusRequest(BaseRequest.Delegate callback) {
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/app/review/status/";
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return callback;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }
}
