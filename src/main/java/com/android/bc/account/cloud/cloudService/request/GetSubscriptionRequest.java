/*
 * Fetches the account's cloud subscriptions with a plain GET to the subscriptions path, using the
 * headers from getHeaderWithToken and passing the caller's delegate through unchanged.
 */
package com.android.bc.account.cloud.cloudService.request;

import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class GetSubscriptionRequest extends GetRequest
{
    private final Delegate callback;

    public GetSubscriptionRequest(Delegate callback)
    {
        this.callback = callback;
    }

    @Override
    protected String getUrl()
    {
        return URL_ACCOUNT_API + "/v2/cloud/subscriptions";
    }

    @Override
    protected Map<String, String> getHeadersMap()
    {
        return getHeaderWithToken();
    }

    @Override
    protected Delegate getDelegate()
    {
        return callback;
    }
}
