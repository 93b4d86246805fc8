/*
 * Fetches the multi-factor methods on offer, optionally for one scenario, with a GET to the
 * account API. The base request reads the URL, headers and delegate from the overrides, and the
 * result goes to the caller's delegate.
 */
package com.android.bc.account.request;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class GetMFAMethodRequest extends GetRequest {

    private final String scenario;
    private final BaseRequest.Delegate callback;

    public GetMFAMethodRequest(String scenario, BaseRequest.Delegate callback) {
        this.scenario = scenario;
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        // A null or empty scenario drops the query string; for example "users.login_with_password"
        // gives .../methods?scenario=users.login_with_password.
        return URL_ACCOUNT_API
                + "/v2/auth/mfa/methods"
                + (scenario == null || scenario.isEmpty() ? "" : "?scenario=" + scenario);
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        // Unlike GetVerifyIdRequest, which returns no headers, this call carries the headers built
        // by getHeaderWithToken.
        return getHeaderWithToken();
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return callback;
    }
}
