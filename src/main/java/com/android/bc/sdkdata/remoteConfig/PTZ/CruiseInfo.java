/*
 * Holds one pan-tilt cruise record: a name, two int flags read as booleans, and three parallel int
 * arrays of preset ids, times and speeds, plus limit constants that nothing in this class checks.
 */
package com.android.bc.sdkdata.remoteConfig.PTZ;

public class CruiseInfo {
    public static final int MAX_CRUISE_NUM = 16;

    public static final int MIN_TIME = 1;
    public static final int MAX_TIME = 300;

    public static final int MIN_SPEED = 1;
    public static final int MAX_SPEED = 64;
    public static final int DEFAULT_SPEED_TO_SET = 6;

    public String name;
    public int iValidSize;
    public int iStarting;
    public int iValid;
    private int[] iPresetId;
    private int[] iTime;
    private int[] iSpeed;

    public boolean isValid() {
        return iValid == 1;
    }

    public boolean isStarting() {
        return iStarting == 1;
    }

    /**
     * Returns the stored array itself, so writes through it change this object; when unset, a new
     * empty array is returned on each call, and writes to it are lost.
     */
    public int[] getPresetIdArray() {

        return iPresetId != null ? iPresetId : new int[0];
    }

    public void setPresetId(int[] iPresetId) {
        this.iPresetId = iPresetId;
    }

    public int[] getTimeArray() {
        return iTime != null ? iTime : new int[0];
    }

    public void setTime(int[] iTime) {
        this.iTime = iTime;
    }

    public int[] getSpeed() {
        return iSpeed != null ? iSpeed : new int[0];
    }

    public void setSpeed(int[] iSpeed) {
        this.iSpeed = iSpeed;
    }

    public void setIsStart(boolean isStart) {
        iStarting = (isStart ? 1 : 0);
    }

    public void setValid(boolean isValid) {
        iValid = (isValid ? 1 : 0);
    }
}
