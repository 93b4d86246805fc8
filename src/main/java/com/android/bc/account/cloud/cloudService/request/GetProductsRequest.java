package com.android.bc.account.cloud.cloudService.request;

import android.util.ArrayMap;

import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceModel;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceModelGroup;
import com.bc.library.BCLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the product catalogue. getSupportDeviceModelList reads the response body of this
 * request.
 */
public class GetProductsRequest extends GetRequest
{
    private final Delegate callback;

    public GetProductsRequest(Delegate callback)
    {
        this.callback = callback;
    }

    @Override
    protected String getUrl()
    {
        return URL_ACCOUNT_API + "/v2/cloud/products/";
    }

    @Override
    protected Map<String, String[]> getParamsMap()
    {
        Map<String, String[]> params = new ArrayMap<>();
        params.put("lang", new String[]{"en"});
        return params;
    }

    @Override
    protected Map<String, String> getHeadersMap()
    {
        return getHeaderWithToken();
    }

    @Override
    protected Delegate getDelegate()
    {
        return callback;
    }

    /**
     * @param productsJson : information about all products
     * @param deviceGroup : device's product group
     * @return list of device models
     */
    public static ArrayList<String> getSupportDeviceModelList(String productsJson, String deviceGroup)
    {
        // Returns model keys in the order the group lists its model numbers. Never returns null.
        // An empty list means no group was given, the group was not found, or parsing failed
        // before the first model.
        ArrayList<String> deviceModels = new ArrayList<>();

        if (deviceGroup == null || deviceGroup.isEmpty())
        {
            BCLog.i("getSupportDeviceModelList, device group is empty");
            return deviceModels;
        }

        try
        {
            // The group's model numbers are looked up in deviceModels by their decimal text.
            // Models [3, 7] read deviceModels["3"] and deviceModels["7"], and each one's key is
            // collected.
            JSONObject jsonObject = new JSONObject(productsJson);
            //get the device model groups
            JSONObject jsonDeviceModelGroups = jsonObject.getJSONObject("deviceModelGroups");
            //get the device models
            JSONObject jsonDeviceModels = jsonObject.getJSONObject("deviceModels");
            //get the device model group by device group name
            JSONObject jsonDeviceModelGroup = jsonDeviceModelGroups.getJSONObject(deviceGroup);
            //parse the device model group
            CloudDeviceModelGroup cloudDeviceModelGroup =
                    new Gson().fromJson(jsonDeviceModelGroup.toString(), CloudDeviceModelGroup.class);
            //get the device models supported by current group name
            int[] deviceModel = cloudDeviceModelGroup.getModels();
            //get a list of devices supported by current group name
            for (int j : deviceModel)
            {
                //get the device model key
                JSONObject jsonDeviceModel = jsonDeviceModels.getJSONObject(String.valueOf(j));
                CloudDeviceModel cloudDeviceModel = new Gson().fromJson(jsonDeviceModel.toString(), CloudDeviceModel.class);
                String key = cloudDeviceModel.getKey();
                deviceModels.add(key);
            }
        } catch (JSONException e)
        {
            // A missing group, a missing model or bad JSON ends parsing here. Keys gathered before
            // the failure are still returned.
            BCLog.e("getSupportDeviceModelList, error " + e.getMessage());
            e.printStackTrace();
        }

        return deviceModels;
    }
}
