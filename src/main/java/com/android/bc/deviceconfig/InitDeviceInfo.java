package com.android.bc.deviceconfig;

import java.io.Serializable;

/**
 * What the plug and light setup steps collect: the device name, its new password and the Wi-Fi the
 * device joins. It travels between the steps as a Serializable argument.
 */
public class InitDeviceInfo implements Serializable {

    private String deviceName;
    private String devicePassword;
    private String wifiSsid;
    private String wifiPassword;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }
}
