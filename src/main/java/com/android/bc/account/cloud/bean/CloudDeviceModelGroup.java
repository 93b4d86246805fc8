package com.android.bc.account.cloud.bean;

/**
 * One entry of the products' "deviceModelGroups" map: the model numbers of the group, read as
 * strings because they are looked up as keys of "deviceModels".
 */
public class CloudDeviceModelGroup {

    private String[] models;

    public String[] getModels() {
        return models;
    }
}
