/*
 * Plain holder for one plan series: a key string, an array of country group names and one device
 * group name, with setters and getters that store and return values as given.
 */
package com.android.bc.account.cloud.bean;

public class CloudPlanSeries {

    private String key;
    private String[] countryGroups;
    private String deviceGroup;

    public String[] getCountryGroups() {
        return countryGroups;
    }

    public void setCountryGroups(String[] countryGroups) {
        this.countryGroups = countryGroups;
    }

    public String getDeviceGroup() {
        return deviceGroup;
    }

    public void setDeviceGroup(String deviceGroup) {
        this.deviceGroup = deviceGroup;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
