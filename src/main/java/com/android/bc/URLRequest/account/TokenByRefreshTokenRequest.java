/*
 * Renews the OAuth2 access token with the stored refresh token, posting form fields to the same
 * token endpoint used for login. The refresh token is read from AccountManager each time the
 * parameters are built. The delegate can be replaced after construction.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PostFormRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Get oauth token by refreshToken.
 */
public class TokenByRefreshTokenRequest extends PostFormRequest {
    private BaseRequest.Delegate delegate;
    public static final String REFRESH_TOKEN_URL = URL_ACCOUNT_API + "/v1.0/oauth2/token/";


    public TokenByRefreshTokenRequest(BaseRequest.Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Lets one request object be reused with a different receiver for its result.
     */
    public void setDelegate(BaseRequest.Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        final HashMap<String, String> formParams = new HashMap<>();
        formParams.put("grant_type", "refresh_token");
        // Read here rather than in the constructor, so a token refreshed after this object was
        // built is still picked up.
        formParams.put("refresh_token", AccountManager.getInstance().getRefreshToken());
        formParams.put("client_id", Utility.getResString(R.string.bc_client_id));
        // String.valueOf(true) sends the literal text "true".
        formParams.put("grant_session_code", String.valueOf(true));
        return formParams;
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        // No bearer header; the refresh token in the form body is what authenticates this call.
        return null;
    }

    @Override
    protected String getUrl() {
        return REFRESH_TOKEN_URL;
    }
}
