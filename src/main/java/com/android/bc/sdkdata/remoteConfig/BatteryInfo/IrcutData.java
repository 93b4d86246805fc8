/*
 * Pairs an ircut value with a duration; BatteryAnalysisInfo keeps these in per-camera lists, and
 * no units or ranges are enforced here.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo;

public class IrcutData {
       private int duration;
       private int ircut;

    public int getDuration() {
        return duration;
    }

    public int getIrcut() {
        return ircut;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIrcut(int ircut) {
        this.ircut = ircut;
    }

}
