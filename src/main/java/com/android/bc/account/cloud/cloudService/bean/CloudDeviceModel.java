package com.android.bc.account.cloud.cloudService.bean;

/**
 * One entry of the products' "deviceModels" map; key is the model name.
 */
public class CloudDeviceModel {

    private String key;

    public String getKey() {
        return key;
    }
}
