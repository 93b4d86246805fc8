/*
 * Builds the POST that proves identity with the account password before a change to the email
 * address or the password. The request is sent with the current token headers. The action constant
 * picks which account action name goes into the JSON body.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.util.Utility;
import com.google.gson.JsonObject;
import com.mcu.bralerex.R;

import java.util.Map;

/**
 * The request to get identification code by password.
 */
public class IDCodeByPasswordRequest extends PostJsonRequest {
    private final String password;

    private Delegate delegate;

    /**
     * Any value other than ACTION_EMAIL (0) is sent as the password-change action, so an unknown
     * value such as 5 behaves like ACTION_PASSWORD.
     */
    private int action = 0;

    public static final int ACTION_EMAIL = 0;

    public static final int ACTION_PASSWORD = 1;

    public IDCodeByPasswordRequest(int action, String password, Delegate delegate) {
        this.password = password;
        this.delegate = delegate;
        this.action = action;
    }

    @Override
    protected String getJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "password");
        // With ACTION_EMAIL the server gets the preflight action name for changing the email
        // address.
        json.addProperty("action", action == ACTION_EMAIL ? "account_service.modify_email_address_preflight" : "account_service.modify_user_password");
        json.addProperty("clientId", Utility.getResString(R.string.bc_client_id));
        json.addProperty("password", password);
        return json.toString();
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v1.0/users/identification/";
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }
}
