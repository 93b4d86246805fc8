/*
 * Requests the current editions of the user policy and privacy policy from the contracts endpoint.
 * It attaches the token header, so it needs a signed-in session, and results go to the callback
 * passed in.
 */
package com.android.bc.component.privacy;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.HashMap;
import java.util.Map;

public class GetContractRequest extends GetRequest {

    private final BaseRequest.Delegate callback;

    public GetContractRequest(BaseRequest.Delegate callback) {
        this.callback = callback;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        Map<String, String[]> map = new HashMap<>();
        // The key pair is fixed here, while the not-logged-in request takes its keys from the
        // caller.
        map.put("contract", new String[] {"user_policy", "privacy_policy"});
        return map;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/user/contracts/editions";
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
