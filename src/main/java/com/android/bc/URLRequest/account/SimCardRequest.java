/*
 * Fetches the user's SIM-card list from the device service by POSTing a query with the access
 * token. The body asks for one item on page one, sorted by the sim card strategy, in the current
 * language without the country part. The caller's delegate receives the reply.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.util.Utility;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

/**
 * 获取 SimCard request
 *
 */
public class SimCardRequest extends PostJsonRequest {

    private final static String REQUEST_URL = URL_ACCOUNT_API + "/v2/devices/sim-cards/items/list-query";
    private final Delegate delegate;
    /**
     * @param delegate 回调
     */
    public SimCardRequest(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String getJson() {
        JsonObject object = new JsonObject();
        // Arrays.toString gives the plain string "[simCard]", so includes is sent as a JSON string
        // rather than a JSON array.
        object.addProperty("includes", Arrays.toString(new String[]{"simCard"}));
        // Only one entry is requested, so any later SIM cards would need another page or a larger
        // limit.
        object.addProperty("limit", 1);
        object.addProperty("page", 1);
        object.addProperty("lang", Utility.getCurrentLanguageNoCountry());
        object.addProperty("sortStrategy", "simCardList");

        return object.toString();
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected String getUrl() {
        return REQUEST_URL;
    }


}
