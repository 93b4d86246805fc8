/*
 * Trades a Google authorization code for an account token by posting a form to the OAuth2 token
 * endpoint without extra headers. The delegate receives the response.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.R;
import com.android.bc.URLRequest.base.PostFormRequest;
import com.android.bc.util.Utility;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class GoogleTokenRequest extends PostFormRequest {

    private final static String REQUEST_URL = URL_ACCOUNT_API+"/v1.0/oauth2/token/";
    private String authCode;
    private Delegate delegate;

    public GoogleTokenRequest(String authCode, Delegate delegate){
        this.authCode = authCode;
        this.delegate = delegate;
    }

    @Override
    protected HashMap<String, String> getParamsMap() {

        // Same field set as the Facebook exchange except third_auth_system is google and method is
        // code, so the credential is sent under the key code rather than token.
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", Utility.getResString(R.string.bc_client_id));
        params.put("grant_type", "third_auth");
        params.put("third_auth_system", "google");
        params.put("method", "code");

        JsonObject jsonObj = new JsonObject();
        // Credentials go as JSON text inside one form field; an auth code abc gives
        // {"code":"abc"}.
        jsonObj.addProperty("code", authCode);

        params.put("credentials", jsonObj.toString());

        return params;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return null;
    }

    @Override
    protected String getUrl() {
        return REQUEST_URL;
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }

}
