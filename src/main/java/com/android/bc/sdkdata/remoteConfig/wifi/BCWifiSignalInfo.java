package com.android.bc.sdkdata.remoteConfig.wifi;

/**
 * Wi-Fi signal strength of a device
 */
public class BCWifiSignalInfo implements Cloneable{
    private int mSignal = 0;

    public int getSignal() {
        return mSignal;
    }

    /**
     * A shallow copy is enough because the field is a primitive.
     */
    public Object clone() {
        BCWifiSignalInfo o = null;
        try {
            o = (BCWifiSignalInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
