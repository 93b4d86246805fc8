/*
 * Mutable holder for one device's display data: an image resource id, uid, owner id, name, model,
 * alarm type names, a speed-play flag and a selection flag, each with a plain getter and setter
 * and no checks or logic.
 */
package com.android.bc.account.cloud.bean;

public class CloudDeviceInfo {
    private int imageResource;
    private String deviceUid;
    private String ownerId;
    private boolean isSupportSpeedPlay;
    private String deviceName;
    private String[] alarmTypes;
    private String deviceModel;
    private boolean isSelected;

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show through this
     * object too.
     */
    public String[] getAlarmTypes() {
        return alarmTypes;
    }

    public void setAlarmTypes(String[] alarmTypes) {
        this.alarmTypes = alarmTypes;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Starts false until setSelected is called. The setter assigns the field by its bare name
     * because the parameter is named selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSupportSpeedPlay() {
        return isSupportSpeedPlay;
    }

    public void setSupportSpeedPlay(boolean supportSpeedPlay) {
        isSupportSpeedPlay = supportSpeedPlay;
    }
}
