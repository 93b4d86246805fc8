/*
 * Mutable holder for one cloud device: owner id, uid, model, name, alarm type strings and a
 * speed-play flag, plus an int image resource value and a selection flag. Each member is a direct
 * getter or setter with no checks or copying. Until set, the strings and the array read as null,
 * the booleans as false and the int as zero.
 */
package com.android.bc.account.cloud.cloudService.bean;

public class CloudDeviceInfo {

    private String ownerId;
    private String deviceUid;
    private String deviceModel;
    private String deviceName;
    /**
     * Stored as the caller's array itself, so later edits to that array show through
     * getAlarmTypes.
     */
    private String[] alarmTypes;
    private boolean isSupportSpeedPlay;
    private int imageResource;
    private boolean isSelected;

    public String[] getAlarmTypes() {
        return alarmTypes;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSupportSpeedPlay() {
        return isSupportSpeedPlay;
    }

    public void setAlarmTypes(String[] alarmTypes) {
        this.alarmTypes = alarmTypes;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSupportSpeedPlay(boolean supportSpeedPlay) {
        isSupportSpeedPlay = supportSpeedPlay;
    }

}
