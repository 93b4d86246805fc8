/*
 * Fetches one cloud plan by its id, with English text requested through lang=en and the token
 * headers attached, by supplying the URL, parameters and headers that the base GetRequest reads.
 */
package com.android.bc.account.cloud.request;

import android.util.ArrayMap;

import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class GetPlanByIdRequest extends GetRequest {

    private final Delegate callback;
    private final String planId;

    public GetPlanByIdRequest(Delegate callback, String planId) {
        this.callback = callback;
        this.planId = planId;
    }

    @Override
    protected String getUrl() {
        // planId is appended directly after "plans/", so id "p1" gives ".../v2/cloud/plans/p1".
        return URL_ACCOUNT_API + "/v2/cloud/plans/"+ planId;
    }

    @Override
    protected Delegate getDelegate() {
        return callback;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        ArrayMap<String, String[]> paramsMap = new ArrayMap<>();
        paramsMap.put("lang",new String[]{"en"});
        return paramsMap;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }
}
