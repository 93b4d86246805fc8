/*
 * Fetches one cloud plan by id with a GET whose path ends in the plan id and whose query carries a
 * fixed "lang" of "en".
 */
package com.android.bc.account.cloud.cloudService.request;

import android.util.ArrayMap;

import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

public class GetPlanByIdRequest extends GetRequest
{
    private final Delegate callback;
    private final String planId;

    public GetPlanByIdRequest(Delegate callback, String planId)
    {
        this.callback = callback;
        this.planId = planId;
    }

    @Override
    protected String getUrl()
    {
        // planId is concatenated as given, so "p1" yields ".../v2/cloud/plans/p1" with no trailing
        // slash.
        return URL_ACCOUNT_API + "/v2/cloud/plans/" + planId;
    }

    @Override
    protected Map<String, String[]> getParamsMap()
    {
        Map<String, String[]> params = new ArrayMap<>();
        // The language is fixed here and not taken from the device locale.
        params.put("lang", new String[]{"en"});
        return params;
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
