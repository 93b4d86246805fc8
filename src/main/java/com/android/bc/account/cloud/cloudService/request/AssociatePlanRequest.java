/*
 * Builds and sends a POST that links a subscription to a set of devices, each with its own
 * retention value. The caller fills an AssociateBean with the subscription string and a list of
 * Device entries. getRequest turns that bean into a JSON body, adds the headers from
 * getHeaderWithToken, and posts it to the associate endpoint. The async and sync paths both
 * rebuild the request from the same bean, so any change made to the bean before a send shows up in
 * that send.
 */
package com.android.bc.account.cloud.cloudService.request;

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

public class AssociatePlanRequest extends BaseRequest
{
    //<editor-fold desc="Embedded classes">
    public static class AssociateBean
    {
        //<editor-fold desc="Embedded classes">
        public static class Device
        {
            /**
             * Sent unchanged as the per-device "retentionDays" JSON field; no range is checked
             * here.
             */
            private int retentionDays;
            private String uid;

            public int getRetentionDays()
            {
                return retentionDays;
            }

            public String getUid()
            {
                return uid;
            }

            public void setRetentionDays(int retentionDays)
            {
                this.retentionDays = retentionDays;
            }

            public void setUid(String uid)
            {
                this.uid = uid;
            }
        }
        //</editor-fold>

        private ArrayList<Device> devices;
        private String subscription;

        public ArrayList<Device> getDevices()
        {
            return devices;
        }

        public String getSubscription()
        {
            return subscription;
        }

        public void setDevices(ArrayList<Device> devices)
        {
            this.devices = devices;
        }

        public void setSubscription(String subscription)
        {
            this.subscription = subscription;
        }
    }
    //</editor-fold>

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final AssociateBean bean;
    private final Delegate delegate;

    public AssociatePlanRequest(AssociateBean bean, Delegate callback)
    {
        this.bean = bean;
        delegate = callback;
    }

    @Override
    protected String getUrl()
    {
        return URL_ACCOUNT_API + "/v2/cloud/subscriptions/devices/associate/";
    }

    @Override
    public void sendRequestAsync()
    {
        enqueue(getRequest(bean), getDelegate());
    }

    @Override
    public Response sendRequestSync()
            throws IOException
    {
        return execute(getRequest(bean));
    }

    /**
     * Serialises the bean into a body such as
     * {"subscription":"s1","devices":[{"uid":"A","retentionDays":30}]}, with devices kept in list
     * order.
     */
    private Request getRequest(AssociateBean bean)
    {
        if (bean == null)
        {
            // A null bean produces no request at all rather than an empty body.
            return null;
        }

        JSONObject jsonParam = new JSONObject();
        try
        {
            // With org.json, putting a null subscription removes the key, so the field is left out
            // instead of being sent as null.
            jsonParam.put("subscription", bean.getSubscription());

            JSONArray deviceArray = new JSONArray();
            for (int i = 0; i < bean.getDevices().size(); i++)
            {
                JSONObject deviceParam = new JSONObject();
                deviceParam.put("uid", bean.getDevices().get(i).getUid());
                deviceParam.put("retentionDays", bean.getDevices().get(i).getRetentionDays());
                deviceArray.put(deviceParam);
            }
            jsonParam.put("devices", deviceArray);

        } catch (JSONException e)
        {
            // A JSON error is only printed; the body is still built from whatever fields were
            // added before it.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, jsonParam.toString());
        Request.Builder builder = new Request.Builder();
        // Each header from getHeaderWithToken is copied onto the builder; header() replaces any
        // earlier value with the same name.
        for (String key : getHeaderWithToken().keySet())
        {
            builder.header(key, getHeaderWithToken().get(key));
        }

        return builder.url(getUrl())
                .post(body)
                .build();
    }

    @Override
    protected Delegate getDelegate()
    {
        return delegate;
    }
}
