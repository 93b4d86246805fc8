/*
 * Builds the POST that asks the account service for an email verification code for one of three
 * actions: changing the bound address, verifying an address, or resetting a lost password. The
 * private constructor means a request can only come from one of the static factories. Each factory
 * sets the action and the fields that action needs. getJson and getHeadersMap branch on that
 * action string to decide the JSON body and whether the token headers are sent.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.util.Utility;
import com.google.gson.JsonObject;
import com.mcu.bralerex.R;

import java.util.Map;

/**
 * The request to get email verify code.
 */
public class IDCodeByEmailRequest extends PostJsonRequest {
    private final static String ACTION_MODIFY_EMAIL = "account_service.modify_email_address";
    private final static String ACTION_VERIFY_EMAIL = "account_service.verify_email_address";
    private final static String ACTION_MODIFY_PASSWORD = "account_service.modify_user_password";
    public final static String TYPE = "email";

    private Delegate delegate;
    private String destEmail; // Modify the email, it's new email which will be bound to the account.
    private String verifyID;
    private String verifyCode;

    private String action;
    private String email;

    /**
     * Private, so the action field is always set by a factory before the base class calls the
     * getters.
     */
    private IDCodeByEmailRequest() {

    }

    public static IDCodeByEmailRequest getInstanceOfModifyEmail(String destEmail, String verifyID, String verifyCode, Delegate delegate) {
        IDCodeByEmailRequest request = new IDCodeByEmailRequest();
        request.action = ACTION_MODIFY_EMAIL;
        // trim throws NullPointerException on a null destEmail; the current account address is
        // read from AccountManager when the request is built, not when it is sent.
        request.destEmail = destEmail.trim();
        request.email = AccountManager.getInstance().getEmail().getAddress().trim();
        request.delegate = delegate;
        // These two values are sent later as the X-Verify-Id and X-Verify-Code headers, so they
        // must come from an earlier identification step.
        request.verifyID = verifyID;
        request.verifyCode = verifyCode;
        return request;
    }

    public static IDCodeByEmailRequest getInstanceOfVerifyEmail(String destEmail, Delegate delegate) {
        IDCodeByEmailRequest request = new IDCodeByEmailRequest();
        request.action = ACTION_VERIFY_EMAIL;
        request.delegate = delegate;
        request.email = AccountManager.getInstance().getEmail().getAddress();
        request.destEmail = destEmail.trim();
        return request;
    }

    /**
     * No token is attached for this action, so it works for a user who is not logged in; the
     * trimmed address goes into the body as account.
     */
    public static IDCodeByEmailRequest getInstanceOfGetBackPassword(String emailAddress, Delegate delegate) {
        IDCodeByEmailRequest request = new IDCodeByEmailRequest();
        request.action = ACTION_MODIFY_PASSWORD;
        request.email = emailAddress.trim();
        request.delegate = delegate;
        return request;
    }

    @Override
    protected String getJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", TYPE);
        json.addProperty("action", action);
        // account is added only for the password action; for the other two actions the address
        // goes into email.args instead.
        if (ACTION_MODIFY_PASSWORD.equals(action)) {
            json.addProperty("account", email);
        }
        json.addProperty("clientId", Utility.getResString(R.string.bc_client_id));
        JsonObject object = new JsonObject();
        JsonObject valueObj = new JsonObject();
        if (ACTION_MODIFY_EMAIL.equals(action)) {
            valueObj.addProperty("newAddress", destEmail);
        } else if (ACTION_VERIFY_EMAIL.equals(action)) {
            valueObj.addProperty("address", destEmail);
        }
        object.add("args", valueObj);
        json.add("email", object);
        return json.toString();
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v1.0/users/identification/";
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        if (ACTION_MODIFY_PASSWORD.equals(action)) {
            // Returning null sends no headers at all, including no access token.
            return null;
        } else {
            // The two verify headers are added to the token header map only for the modify action.
            Map<String, String> headers = getHeaderWithToken();
            if (ACTION_MODIFY_EMAIL.equals(action)) {
                headers.put("X-Verify-Id", verifyID);
                headers.put("X-Verify-Code", verifyCode);
            }
            return headers;
        }
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }
}
