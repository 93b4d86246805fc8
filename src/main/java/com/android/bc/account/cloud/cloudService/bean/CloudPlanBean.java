/*
 * Mutable holder for one cloud storage plan and its subscription: price and title strings,
 * interval unit, status strings, plan and subscription ids, long time and space values, integer
 * limits and counts, plus lists of supported device model strings and DeviceInfo entries. Every
 * accessor stores or returns the field directly, with no validation or copying. Only planStatus
 * and cloudPlanCategory start as empty strings; the other reference fields start null and the
 * numeric fields start at zero. DeviceInfo pairs a device uid and name with a boxed update flag.
 */
package com.android.bc.account.cloud.cloudService.bean;

import java.util.ArrayList;

public class CloudPlanBean {

    private String salePrice;
    private int videoLifeTime;
    private int userMaxSubscribeTimes;
    private int deviceCount;
    private String planTitle;
    private String intervalUnit;
    private String subscriptionStatus;
    private long nextSwitchableTime;
    private String subscriptionId;
    private long spaceCapacity;
    private long endingTime;
    private String planId;
    /**
     * Starts as an empty string, so getPlanStatus returns "" rather than null before any set;
     * setPlanStatus(null) would still store null.
     */
    private String planStatus = "";
    private long startTime;
    private long usedSpace;

    private int deviceUsage;
    /**
     * Both lists are kept by reference: the setters store the caller's ArrayList and the getters
     * hand back that same object, so edits on either side change this plan.
     */
    private ArrayList<String> deviceModelList;
    private ArrayList<DeviceInfo> deviceInfoList;
    /**
     * Has the same empty-string default as planStatus, so getCloudPlanCategory can be compared
     * without a null check unless null is later set explicitly.
     */
    private String cloudPlanCategory = "";

    public String getCloudPlanCategory() {
        return cloudPlanCategory;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public ArrayList<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    public ArrayList<String> getDeviceModelList() {
        return deviceModelList;
    }

    public int getDeviceUsage() {
        return deviceUsage;
    }

    public long getEndingTime() {
        return endingTime;
    }

    public String getIntervalUnit() {
        return intervalUnit;
    }

    public long getNextSwitchableTime() {
        return nextSwitchableTime;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public long getSpaceCapacity() {
        return spaceCapacity;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public int getUserMaxSubscribeTimes() {
        return userMaxSubscribeTimes;
    }

    public int getVideoLifeTime() {
        return videoLifeTime;
    }

    public void setCloudPlanCategory(String cloudPlanCategory) {
        this.cloudPlanCategory = cloudPlanCategory;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setDeviceInfoList(
            ArrayList<DeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }

    public void setDeviceModelList(ArrayList<String> deviceModelList) {
        this.deviceModelList = deviceModelList;
    }

    public void setDeviceUsage(int deviceUsage) {
        this.deviceUsage = deviceUsage;
    }

    public void setEndingTime(long endingTime) {
        this.endingTime = endingTime;
    }

    public void setIntervalUnit(String intervalUnit) {
        this.intervalUnit = intervalUnit;
    }

    public void setNextSwitchableTime(long nextSwitchableTime) {
        this.nextSwitchableTime = nextSwitchableTime;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public void setSalePrice(String orderPrice) {
        this.salePrice = orderPrice;
    }

    public void setSpaceCapacity(long spaceCapacity) {
        this.spaceCapacity = spaceCapacity;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public void setUserMaxSubscribeTimes(int userMaxSubscribeTimes) {
        this.userMaxSubscribeTimes = userMaxSubscribeTimes;
    }

    public void setVideoLifeTime(int videoLifeTime) {
        this.videoLifeTime = videoLifeTime;
    }



    /**
     * Static nested, so it can be built without a CloudPlanBean instance; it holds a uid, a name
     * and an update flag.
     */
    public static class DeviceInfo {

        private String deviceUid;
        private String deviceName;
        /**
         * Boxed flag starting at Boolean.FALSE. setDevicNeedUpdate accepts null, after which
         * getDevicNeedUpdate returns null and unboxing that value into a boolean throws
         * NullPointerException.
         */
        private Boolean needUpdate = Boolean.FALSE;

        public Boolean getDevicNeedUpdate() {
            return needUpdate;
        }
        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceUid() {
            return deviceUid;
        }

        public void setDevicNeedUpdate(Boolean aNeedUpdate) { needUpdate = aNeedUpdate; }
        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceUid(String deviceUid) {
            this.deviceUid = deviceUid;
        }
    }
}
