/*
 * Posts a JSON body naming a subscription and the devices to detach from it, building its own
 * okhttp request in place of the inherited one. The async and sync paths both build the Request
 * from the same bean, so the body and headers match whichever path is used.
 */
package com.android.bc.account.cloud.cloudService.request;

import com.android.bc.URLRequest.base.BaseRequest;

import java.io.IOException;
import java.util.Iterator;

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

    public UnAssociatePlanRequest(AssociatePlanRequest.AssociateBean bean ,BaseRequest.Delegate callback) {

        this.bean = bean;
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/cloud/subscriptions/devices/unassociate";
    }

    @Override
    protected Delegate getDelegate() {
        return callback;
    }

    /**
     * Gives the body the application/json type with UTF-8 charset.
     */
    private static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");


    @Override
    public void sendRequestAsync() {
        enqueue(getRequest(bean), getDelegate());
    }

    @Override
    public Response sendRequestSync() throws IOException {
        return execute(getRequest(bean));
    }


    /**
     * The body holds the subscription plus a devices array of objects with uid and retentionDays,
     * in the bean's device order; a null bean yields no Request at all.
     */
    private Request getRequest(AssociatePlanRequest.AssociateBean bean){
        if(bean == null){
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("subscription", bean.getSubscription());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < bean.getDevices().size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", bean.getDevices().get(i).getUid());
                jsonObject.put("retentionDays", bean.getDevices().get(i).getRetentionDays());
                jsonArray.put(jsonObject);
            }
            json.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON , json.toString());

        Request.Builder builder = new Request.Builder();
        // Each token header is copied onto the builder; header replaces any earlier value with the
        // same name.
        Iterator<String> iterator = getHeaderWithToken().keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            builder.header(key ,getHeaderWithToken().get(key));
        }

        return builder.url(getUrl()).post(body).build();
    }
}
