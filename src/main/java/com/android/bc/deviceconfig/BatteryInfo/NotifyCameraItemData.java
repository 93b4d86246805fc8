/*
 * Pairs a camera name with a clicked flag; both are public fields that the constructor sets
 * together.
 */
package com.android.bc.deviceconfig.BatteryInfo;

public class NotifyCameraItemData {
    public String cameraName;
    public boolean isClicked;

    public NotifyCameraItemData(String deviceName, boolean isClicked) {
        this.cameraName = deviceName;
        this.isClicked = isClicked;
    }
}
