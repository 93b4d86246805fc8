/*
 * Describes the POST that reports an upgrade from sourceVersion to targetVersion for a uid at a
 * given date. It goes to the same endpoint as ReportSmartUpgradeSuccessRequest but sends fewer
 * fields.
 */
package com.android.bc.URLRequest.EmergencyUpdateBoard;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PostJsonRequest;
import com.google.gson.JsonObject;

import java.util.Map;

public class ReportUpdateSuccessRequest extends PostJsonRequest {

    private final String uid;
    private final String sourceVersion;
    private final String targetVersion;
    private final long date;
    private BaseRequest.Delegate delegate;

    public ReportUpdateSuccessRequest(String uid,
                                     String sourceVersion,
                                     String targetVersion,
                                     long date,
                                     BaseRequest.Delegate delegate) {
        this.uid = uid;
        this.sourceVersion = sourceVersion;
        this.targetVersion = targetVersion;
        this.date = date;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl() {
        return "https://api.camvendor.example/v1.0/roms/upgrades/reports";
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return null;
    }

    @Override
    protected String getJson() {
        // The body carries uid, the two versions and date, with date as a JSON number; unlike the
        // smart-upgrade report, no count or type keys are sent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        jsonObject.addProperty("sourceVersion", sourceVersion);
        jsonObject.addProperty("targetVersion", targetVersion);
        jsonObject.addProperty("date", date);
        return jsonObject.toString();
    }
}
