/*
 * Fetches the account's cloud subscriptions with token headers, handing the caller's delegate
 * straight to the base GetRequest with no parameters and no local processing.
 */
package com.android.bc.account.cloud.request;

import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class GetSubscriptionRequest extends GetRequest {

    private final Delegate callback;

    public GetSubscriptionRequest(Delegate callback) {
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/cloud/subscriptions";
    }

    @Override
    protected Delegate getDelegate() {
        return callback;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }
}
