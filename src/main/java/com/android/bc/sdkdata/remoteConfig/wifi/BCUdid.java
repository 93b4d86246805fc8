/*
 * Describes one wireless network seen in a scan: its name (the udid string), signal strength,
 * encryption flags and frequency. getSignalMode sorts a strength value into five levels in steps
 * of 10. isUdidNoNeedPw combines the two encryption flags. Every field is a primitive or a String,
 * so the shallow clone is fully independent of the original.
 */
package com.android.bc.sdkdata.remoteConfig.wifi;

public class BCUdid implements Cloneable{
    private int mSignal = 0;
    private String mUdid = "";
    private boolean mIsEncrypt = false;
    private boolean mIsSupportEncrypt;
    private int frequency;

    @Override
    public String toString() {
        return "BCUdid{" +
                "mSignal=" + mSignal +
                ", mUdid='" + mUdid + '\'' +
                ", mIsEncrypt=" + mIsEncrypt +
                ", mIsSupportEncrypt=" + mIsSupportEncrypt +
                ", frequency=" + frequency +
                '}';
    }

    /**
     * Shallow copy; on CloneNotSupportedException the trace is printed and null is returned.
     */
    public Object clone() {
        BCUdid o = null;
        try {
            o = (BCUdid) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Levels returned by getSignalMode, from strongest (0) to weakest (4).
     */
    public final static int SIGNAL_REALLY_GOOD = 0;
    public final static int SIGNAL_GOOD = 1;
    public final static int SIGNAL_NORMAL = 2;
    public final static int SIGNAL_BAD = 3;
    public final static int SIGNAL_BADLY = 4;

    public final static int WIFI_TYPE_UNKNOWN = 0;
    public final static int WIFI_TYPE_2_4G = 1;
    public final static int WIFI_TYPE_5G = 2;
    public final static int WIFI_TYPE_BUTT = 3;

    public final static int TYPE_UNKNOWN = 0;
    public final static int TYPE_2_4G = 1;
    public final static int TYPE_5G = 2;

    public void setSignal(int signal) {
        this.mSignal = signal;
    }

    public int getSignal() {
        return mSignal;
    }

    public void setUdid(String udid) {
        this.mUdid = udid;
    }

    public String getUdid() {
        return mUdid;
    }

    private boolean isEncrypt() {
        return mIsEncrypt;
    }

    public void setIsEncrypt(boolean isEncrypt) {
        this.mIsEncrypt = isEncrypt;
    }

    public boolean isSupportEncrypt() {
        return mIsSupportEncrypt;
    }

    /**
     * True only when encryption is supported but not in use; for example, support true and encrypt
     * false gives true, and every other combination gives false.
     */
    public boolean isUdidNoNeedPw() {
        return this.isSupportEncrypt() && !this.isEncrypt();
    }

    public void setIsSupportEncrypt(boolean isSupportEncrypt) {
        this.mIsSupportEncrypt = isSupportEncrypt;
    }

    /**
     * Applies the static bucketing to this object's stored signal.
     */
    public int getSignalMode() {
        return getSignalMode(mSignal);
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    /**
     * Bands are checked from the top down: 0 to -39 is SIGNAL_REALLY_GOOD, -40 to -49 SIGNAL_GOOD,
     * -50 to -59 SIGNAL_NORMAL and -60 to -69 SIGNAL_BAD. Anything else, including positive values
     * and -70 or below, falls through to SIGNAL_BADLY. For example, -55 fails the first two tests
     * and returns SIGNAL_NORMAL.
     */
    public static int getSignalMode(int rssi) {
        if (rssi <= 0 && rssi > -40) {
            return SIGNAL_REALLY_GOOD;
        } else if (rssi <= -40 && rssi > -50) {
            return SIGNAL_GOOD;
        } else if (rssi <= -50 && rssi > -60) {
            return SIGNAL_NORMAL;
        } else if (rssi <= -60 && rssi > -70) {
            return SIGNAL_BAD;
        }
        return SIGNAL_BADLY;
    }
}
