/*
 * Requests an OAuth2 access token from the account token endpoint as form fields. One constructor
 * sets up a username and password grant. The other sets up an authorization-code grant for Google
 * login. getParamsMap picks the grant from isGoogleLogin, and no headers are sent.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.PostFormRequest;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Get oauth2 token by user name(email) and password, or by an authorization code.
 */
public class PasswordTokenRequest extends PostFormRequest {
    private final static String REQUEST_URL = URL_ACCOUNT_API + "/v1.0/oauth2/token/";

    private String username;
    private String password;
    private String code;
    private String codeVerifier;
    private boolean isGoogleLogin;

    private final Delegate delegate;

    public PasswordTokenRequest(String username, String password, Delegate delegate) {
        // Only the username is trimmed; the password is kept exactly as typed, and a null username
        // throws NullPointerException here.
        this.username = username.trim();
        this.password = password;
        this.delegate = delegate;
    }

    /**
     * Passing false for isGoogleLogin here would send the password grant with null username and
     * password, since this constructor leaves them unset.
     */
    public PasswordTokenRequest(boolean isGoogleLogin, String codeVerifier, String code, Delegate delegate) {
        this.isGoogleLogin = isGoogleLogin;
        this.codeVerifier = codeVerifier;
        this.code = code;
        this.delegate = delegate;
    }

    @Override
    protected HashMap<String, String> getParamsMap() {
        final HashMap<String, String> formParams = new HashMap<>();
        formParams.put("client_id", Utility.getResString(R.string.bc_client_id));
        // isGoogleLogin defaults to false, so requests made with the first constructor always take
        // the password branch.
        if(isGoogleLogin){
            formParams.put("grant_type", "authorization_code");
            formParams.put("code", code);
            // code_verifier is the PKCE secret paired with the challenge that was sent when the
            // authorization code was obtained.
            formParams.put("code_verifier", codeVerifier);
        }else{
            formParams.put("grant_type", "password");
            formParams.put("username", username);
            formParams.put("password", password);
        }
        return formParams;
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        // null means no Authorization header, because this call is how a token is first obtained.
        return null;
    }

    @Override
    protected String getUrl() {
        return REQUEST_URL;
    }
}
