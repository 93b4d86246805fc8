/*
 * Requests the cloud product catalogue in English with token headers. A static helper reads a
 * catalogue JSON string and lists the device model keys that one product supports. The helper does
 * not use the request object; it works only on the text it is given.
 */
package com.android.bc.account.cloud.request;

import android.util.ArrayMap;

import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceModel;
import com.android.bc.account.cloud.bean.CloudDeviceModelGroup;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductsRequest extends GetRequest {
    private final Delegate callback;

    public GetProductsRequest(Delegate callback) {
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/cloud/products/";
    }

    @Override
    protected Delegate getDelegate() {
        return callback;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        ArrayMap<String, String[]> paramsMap = new ArrayMap<>();
        paramsMap.put("lang",new String[]{"en"});
        return paramsMap;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    //Get a model supported by plan
    public static ArrayList<String> getSupportDeviceModelList(String productsJson, String productId) {
        // productId selects an entry of deviceModelGroups. Each model name that entry lists is
        // looked up in deviceModels, and the key of the resulting CloudDeviceModel is collected in
        // listed order. With group "p1" listing ["m1","m2"], the result holds the keys of
        // deviceModels.m1 and deviceModels.m2.
        ArrayList<String> modelKeys = new ArrayList<>();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(productsJson);
            JSONObject modelGroups = jsonObject.getJSONObject("deviceModelGroups");
            JSONObject models = jsonObject.getJSONObject("deviceModels");
            JSONObject selectPlanModelGroup = modelGroups.getJSONObject(productId);
            String[] models1 = new Gson().fromJson(selectPlanModelGroup.toString(),CloudDeviceModelGroup.class).getModels();
            for (String model : models1) {
                JSONObject modelInfo = models.getJSONObject(model);
                CloudDeviceModel cloudDeviceModel = new Gson().fromJson(modelInfo.toString(), CloudDeviceModel.class);
                modelKeys.add(cloudDeviceModel.getKey());
            }

        } catch (JSONException e) {
            // A missing object or key stops the walk, but the keys gathered before it are still
            // returned, so the list may be empty or partial.
            e.printStackTrace();
        }
        return modelKeys;
    }
}
