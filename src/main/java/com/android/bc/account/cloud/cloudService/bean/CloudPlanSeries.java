/*
 * Holds the fields of one cloud plan series behind getters and setters. category can be read, but
 * no setter is shown, so it stays null unless written some other way. The countryGroups getter and
 * setter pass the array reference itself, so changing its elements changes this object.
 */
package com.android.bc.account.cloud.cloudService.bean;

public class CloudPlanSeries {
    private String[] countryGroups;
    private String deviceGroup;
    private String legacyTag;
    private String key;
    private String category;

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

    public String getCategory() {
        return category;
    }

    public String getLegacyTag() {
        return legacyTag;
    }

    public void setLegacyTag(String legacyTag) {
        this.legacyTag = legacyTag;
    }
}
