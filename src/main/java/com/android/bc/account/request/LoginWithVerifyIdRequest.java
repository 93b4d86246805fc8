/*
 * Exchanges an account name and password for a token at the OAuth2 token endpoint as a form POST,
 * adding a verification id and code as headers. Both maps are rebuilt from the constructor fields
 * each time the base request asks for them, and the response goes to the caller's delegate.
 */
package com.android.bc.account.request;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PostFormRequest;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.util.HashMap;
import java.util.Map;

public class LoginWithVerifyIdRequest extends PostFormRequest {

    private final String emailName;
    private final String emailPassword;
    private final String verifyId;
    private final String code;
    private final BaseRequest.Delegate callback;

    public LoginWithVerifyIdRequest(String name,
                                    String password,
                                    String verifyId,
                                    String code,
                                    BaseRequest.Delegate callback) {
        this.emailName = name;
        this.emailPassword = password;
        this.verifyId = verifyId;
        this.code = code;
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v1.0/oauth2/token/";
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        String id = Utility.getResString(R.string.bc_client_id);
        params.put("client_id", id);
        // grant_type password is the OAuth2 resource-owner grant, so username and password travel
        // in the form body along with the resource client id.
        params.put("grant_type", "password");
        params.put("username", emailName);
        params.put("password", emailPassword);
        return params;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        Map<String, String> headers = new HashMap<>();
        // The second factor goes in headers rather than form fields, as X-Verify-ID and
        // X-Verify-Code.
        headers.put("X-Verify-ID", verifyId);
        headers.put("X-Verify-Code", code);
        return headers;
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return callback;
    }
}
