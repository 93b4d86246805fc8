/*
 * Posts a JSON body to the account API that ties a list of devices, each with a retention period
 * in days, to one cloud subscription. sendRequestAsync hands the built request and the caller's
 * Delegate to the base class's enqueue, while sendRequestSync runs it through execute and returns
 * the raw Response. Both paths rebuild the request from the same bean on every call, so edits to
 * the bean between sends are picked up.
 */
package com.android.bc.account.cloud.request;

import com.android.bc.URLRequest.base.BaseRequest;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociatePlanRequest extends BaseRequest {

    private final AssociateBean bean;
    private final Delegate delegate;
    /**
     * Shared content type for the body, declaring JSON with UTF-8 encoding.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public AssociatePlanRequest(AssociateBean bean, Delegate delegate) {
        this.bean = bean;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/cloud/subscriptions/devices/associate/";
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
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
     * Builds the POST from the bean, or returns null when there is no bean. For subscription "s1"
     * with one device "u1" kept 30 days, the body is
     * {"subscription":"s1","devices":[{"uid":"u1","retentionDays":30}]}, and array order follows
     * list order.
     */
    private Request getRequest(AssociateBean bean) {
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
            // A JSONException is only printed, and the body is then built from whatever keys were
            // put before it.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request.Builder builder = new Request.Builder();
        // Every header from the token-bearing header map is copied onto the request before the URL
        // and body are set.
        for (String key : getHeaderWithToken().keySet()) {
            builder.header(key, getHeaderWithToken().get(key));
        }
        return builder.url(getUrl()).post(body).build();
    }



    /**
     * Plain holder for the request payload; UnAssociatePlanRequest builds its body from the same
     * class.
     */
    public static class AssociateBean {


        private String subscription;
        private ArrayList<Device> devices;

        public String getSubscription() {
            return subscription;
        }

        public void setSubscription(String subscription) {
            this.subscription = subscription;
        }

        public ArrayList<Device> getDevices() {
            return devices;
        }

        public void setDevices(ArrayList<Device> devices) {
            this.devices = devices;
        }

        public static class Device {
            private String uid;
            private int retentionDays;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public int getRetentionDays() {
                return retentionDays;
            }

            public void setRetentionDays(int retentionDays) {
                this.retentionDays = retentionDays;
            }
        }
    }
}
