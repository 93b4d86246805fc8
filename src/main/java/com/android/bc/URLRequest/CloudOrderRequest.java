/*
 * Describes a JSON POST to the shop-orders endpoint under the account API base, sent with the
 * token headers. It hands the base class null for both the delegate and the JSON body.
 */
package com.android.bc.URLRequest;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PostJsonRequest;

import java.util.Map;

public class CloudOrderRequest extends PostJsonRequest {

    /**
     * Built once from URL_ACCOUNT_API and ends in a trailing slash.
     */
    private final static String ORDER_URL = BaseRequest.URL_ACCOUNT_API+"/v1.0/users/@me/shop-orders/";

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected String getUrl() {
        return ORDER_URL;
    }

    @Override
    protected Delegate getDelegate() {
        return null;
    }

    @Override
    protected String getJson() {
        return null;
    }

}
