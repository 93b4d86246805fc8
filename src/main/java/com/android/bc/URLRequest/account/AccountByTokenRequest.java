/*
 * Sends an authenticated GET for the signed-in user's profile and passes the reply straight to the
 * delegate given at construction. The headers come from getHeaderWithToken, and the URL is fixed.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class AccountByTokenRequest extends GetRequest {

    private BaseRequest.Delegate delegate;
    private static final String REQUEST_URL = URL_ACCOUNT_API + "/v1.0/users/@me/profile/";

    public AccountByTokenRequest(BaseRequest.Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected String getUrl() {
        return REQUEST_URL;
    }
}
