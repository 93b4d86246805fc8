/*
 * Sends a token-authenticated GET to the account API's review-status endpoint. It fills in the
 * URL, header and delegate hooks of a GetRequest subclass, and the delegate is the one the caller
 * passed to the constructor.
 */
package com.android.bc.me.navigation;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class GetInvitedStatusRequest extends GetRequest {

    public static final String CLICKED_STATUS = "clicked";
    public static final String UNINVITED_STATUS = "uninvited";
    public static final String NOT_CLICKED_STATUS = "not_clicked";

    /**
     * Returned unchanged from getDelegate, so a null passed in is handed to the base class as-is.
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
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return callback;
    }
}
