/*
 * Sends a PUT with a JSON body to change the signed-in user's password. The body holds only the
 * new password and the app's client ID from resources. The verification ID and code travel as
 * extra headers added to the token headers. The delegate given at construction receives the
 * result.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.PutJsonRequest;
import com.android.bc.util.Utility;
import com.google.gson.JsonObject;
import com.mcu.bralerex.R;

import java.util.Map;

public class ChangePasswordRequest extends PutJsonRequest {
    
    private String verifyID;
    private String verifyCode;
    private String password;
    private Delegate delegate;

    public ChangePasswordRequest(String verifyID, String verifyCode, String password, Delegate delegate) {
        this.verifyID = verifyID;
        this.verifyCode = verifyCode;
        this.password = password;
        this.delegate = delegate;
    }

    @Override
    protected String getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("password", password);
        // The client ID is read from string resources each time the body is built.
        jsonObject.addProperty("clientId", Utility.getResString(R.string.bc_client_id));
        return jsonObject.toString();
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v1.0/users/@me/password/";
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        // getHeaderWithToken must return a mutable map, because the two verification headers are
        // put into it.
        Map<String, String> headersMap = getHeaderWithToken();
        headersMap.put("X-Verify-Id", verifyID);
        headersMap.put("X-Verify-Code", verifyCode);
        return headersMap;
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }

}
