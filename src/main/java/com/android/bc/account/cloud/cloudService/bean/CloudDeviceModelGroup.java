package com.android.bc.account.cloud.cloudService.bean;

/**
 * One entry of the products' "deviceModelGroups" map: the numbers of the models in the group,
 * which are keys of "deviceModels".
 */
public class CloudDeviceModelGroup {

    private int[] models;

    public int[] getModels() {
        return models;
    }
}
