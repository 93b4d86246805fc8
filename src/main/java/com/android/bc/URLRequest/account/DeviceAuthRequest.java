/*
 * Posts an OAuth2 authorization request for a device, using its UID and boot secret zero-padded to
 * fixed widths, with response type "device_code" and cloud storage switched off in the options.
 * The caller's token headers are sent, and the delegate given at construction receives the reply.
 */
package com.android.bc.URLRequest.account;

import android.text.TextUtils;

import com.android.bc.URLRequest.base.PostJsonRequest;
import com.google.gson.JsonObject;

import java.util.Map;

public class DeviceAuthRequest extends PostJsonRequest {

    public static final int DEVICE_BIND_BY_OTHER_USER_IN_CLOUD = 12306;

    private Delegate delegate;
    private String deviceUid;
    private String secretCode;

    public DeviceAuthRequest(String deviceUid, String secretCode, Delegate delegate) {
        this.deviceUid = deviceUid;
        this.secretCode = secretCode;
        this.delegate = delegate;
    }

    @Override
    protected String getJson() {
        JsonObject object = new JsonObject();
        if(!TextUtils.isEmpty(deviceUid)) {
            StringBuilder uidBuilder = new StringBuilder(deviceUid);
            // Pads to 24 characters; for example, a 20-character UID gets four '0' characters
            // appended.
            while(uidBuilder.length() < 24) {
                uidBuilder.append('0');
            }
            object.addProperty("clientId", uidBuilder.toString());
        }
        if (!TextUtils.isEmpty(secretCode)) {
            StringBuilder secretBuilder = new StringBuilder(secretCode);
            // Pads to 32 characters; a 32-character or longer secret is left as is.
            while(secretBuilder.length() < 32) {
                secretBuilder.append('0');
            }
            object.addProperty("bootSecret", secretBuilder.toString());
        }
        object.addProperty("responseType", "device_code");

        JsonObject optionsObj = new JsonObject();
        optionsObj.addProperty("enable_cloud_storage", false);
        object.add("options", optionsObj);
        return object.toString();
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v1.0/oauth2/authorization/";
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
