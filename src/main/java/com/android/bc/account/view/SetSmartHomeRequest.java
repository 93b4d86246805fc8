/*
 * Sends a PATCH that sets a device's enabled flag and two per-service feature values. The values
 * are read from a two-element array into two nested JSON objects. The delegate from the
 * constructor is passed through unchanged, and the headers come from getHeaderWithToken.
 */
package com.android.bc.account.view;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.google.gson.JsonObject;

import java.util.Map;

public class SetSmartHomeRequest extends PatchJsonRequest {
    private String deviceUid;
    private BaseRequest.Delegate mDelegate;
    private boolean enable;
    private int[] smartHomeFeatures;

    public SetSmartHomeRequest(Delegate delegate, String deviceUid, boolean enable, int[] smartHomeFeatures) {
        this.enable = enable;
        this.smartHomeFeatures = smartHomeFeatures;
        this.deviceUid = deviceUid;
        this.mDelegate = delegate;
    }

    @Override
    protected String getJson() {
        try {
            JsonObject googleHomeJson = new JsonObject();
            // smartHomeFeatures needs at least two elements: index 0 fills the first nested object
            // and index 1 the second. A shorter or null array throws inside the try, and getJson
            // then returns an empty string.
            googleHomeJson.addProperty("features", smartHomeFeatures[0]);

            JsonObject amazonAlexaJson = new JsonObject();
            amazonAlexaJson.addProperty("features", smartHomeFeatures[1]);

            JsonObject json = new JsonObject();
            json.addProperty("enabled", enable);
            json.add("googleHome", googleHomeJson);
            json.add("amazonAlexa", amazonAlexaJson);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected String getUrl() {
        // deviceUid is placed into the path as-is, for example "/v1.0/devices/abc/features/".
        return URL_ACCOUNT_API + "/v1.0/devices/" + deviceUid + "/features/";
    }

    @Override
    protected Delegate getDelegate() {
        return mDelegate;
    }
}
