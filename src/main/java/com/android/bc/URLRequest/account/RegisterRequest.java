/*
 * Creates a new cloud account by POSTing the email address, the password and the app's client id
 * as JSON. The request carries no headers, since no token exists before registration. The base
 * class reports the outcome to the caller's delegate.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.util.Utility;
import com.google.gson.JsonObject;
import com.mcu.bralerex.R;

import java.util.Map;

/**
 * Register a bc cloud account request.
 */
public class RegisterRequest extends PostJsonRequest {
    private Delegate delegate;
    private final String email;
    private final String password;
    private final static String URL_REQUEST = URL_ACCOUNT_API + "/v1.0/users/";

    public RegisterRequest(String email, String password, Delegate delegate) {
        // The email is trimmed, so a null email throws NullPointerException; the password is sent
        // unchanged.
        this.email = email.trim();
        this.password = password;
        this.delegate = delegate;
    }

    @Override
    protected String getJson() {
        JsonObject json = new JsonObject();
        json.addProperty("email", email);
        json.addProperty("password", password);
        json.addProperty("clientId", Utility.getResString(R.string.bc_client_id));
        return json.toString();
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        // No token header is sent, because the user has no account yet.
        return null;
    }

    @Override
    protected String getUrl() {
        return URL_REQUEST;
    }
}
