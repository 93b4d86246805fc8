/*
 * Mutable holder that pairs a network kind (wired, Wi-Fi, SIM or unknown) with two plain int
 * values, simMode and signLevel. The constructor sets all three fields, and each field has its own
 * getter and setter with no range or null checks.
 */
package com.android.bc.remoteConfig.setting;

public class NetInfo {

    public enum NetType {
        WIRED,
        WIFI,
        SIM,
        UNKNOWN;
    }

    private NetInfo.NetType currentType;
    private int simMode;
    private int signLevel;

    public NetInfo(NetType currentType, int simMode, int signLevel) {
        this.currentType = currentType;
        this.simMode = simMode;
        this.signLevel = signLevel;
    }

    public NetType getCurrentType() {
        return currentType;
    }

    public int getSignLevel() {
        return signLevel;
    }

    public int getSimMode() {
        return simMode;
    }

    public void setCurrentType(NetType currentType) {
        this.currentType = currentType;
    }

    public void setSignLevel(int signLevel) {
        this.signLevel = signLevel;
    }

    public void setSimMode(int simMode) {
        this.simMode = simMode;
    }
}
