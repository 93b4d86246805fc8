/*
 * Posts the same JSON shape as AssociatePlanRequest, built from its AssociateBean, to the
 * unassociate path of the subscription devices API. Async sends hand the request and the caller's
 * delegate to enqueue, and sync sends return the raw Response from execute. The request is rebuilt
 * from the bean on every send.
 */
package com.android.bc.account.cloud.request;

import com.android.bc.URLRequest.base.BaseRequest;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnAssociatePlanRequest extends BaseRequest {

    private final AssociatePlanRequest.AssociateBean bean;
    private final Delegate callback;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public UnAssociatePlanRequest(AssociatePlanRequest.AssociateBean bean, Delegate callback) {
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        // Unlike the associate path, this path has no trailing slash.
        return URL_ACCOUNT_API + "/v2/cloud/subscriptions/devices/unassociate";
    }

    @Override
    protected Delegate getDelegate() {
        return callback;
    }

    @Override
    public void sendRequestAsync() {
        enqueue(getRequest(bean), getDelegate());
    }

    @Override
    public Response sendRequestSync() throws IOException {
        return execute(getRequest(bean));
    }

    /**
     * Returns null for a null bean. Otherwise each device becomes one {uid, retentionDays} object,
     * so retentionDays is sent here as well. A JSONException is only printed, and the body is then
     * built from the keys already put.
     */
    private Request getRequest(AssociatePlanRequest.AssociateBean bean) {
        if (bean == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("subscription",bean.getSubscription());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < bean.getDevices().size(); i++) {
                JSONObject device = new JSONObject();
                device.put("uid", bean.getDevices().get(i).getUid());
                device.put("retentionDays", bean.getDevices().get(i).getRetentionDays());
                jsonArray.put(device);
            }
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request.Builder builder = new Request.Builder();
        for (String key : getHeaderWithToken().keySet()) {
            // Token headers are copied first, and then the URL and POST body are set.
            builder.header(key, getHeaderWithToken().get(key));
        }
        return builder.url(getUrl()).post(body).build();
    }
}
