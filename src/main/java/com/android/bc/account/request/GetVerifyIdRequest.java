/*
 * Asks the account API to issue a multi-factor code by posting a JSON body to the codes endpoint,
 * with no request-specific headers. The body names the method, the scenario, the client id and a
 * data object that identifies the account. The public constants are method and scenario values
 * that callers can pass in.
 */
package com.android.bc.account.request;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVerifyIdRequest extends PostJsonRequest {

    public static final String BACKUP_CODE_METHOD = "backup_code";

    public static final String SCENARIO_DATA_PROTECT = "users.update_data_protection";
    public static final String SCENARIO_LOGIN_WITH_PASSWORD = "users.login_with_password";

    public static final String EMAIL_METHOD = "email";
    public static final String TOTP_METHOD = "totp";

    private final String loginMethod;
    private final String emailName;
    private final String scenario;
    private final BaseRequest.Delegate callback;

    public GetVerifyIdRequest(String loginMethod, String emailName, String scenario, BaseRequest.Delegate callback) {
        this.loginMethod = loginMethod;
        this.emailName = emailName;
        this.scenario = scenario;
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/auth/mfa/codes/";
    }

    @Override
    protected String getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("method", loginMethod);
            json.put("scenario", scenario);
            // The client id comes from a string resource, the same one LoginWithVerifyIdRequest
            // sends.
            String id = Utility.getResString(R.string.bc_client_id);
            json.put("clientId", id);
            JSONObject data = new JSONObject();
            // loginMethod must be non-null. The email method sends the name as emailAddress; any
            // other method, such as totp, sends account as "email:" plus the name, so name N
            // becomes email:N.
            if (loginMethod.equals(EMAIL_METHOD)) {
                data.put("emailAddress", emailName);
            } else {
                data.put("account", "email:" + emailName);
            }
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return callback;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return null;
    }
}
