/*
 * Tracks whether something is online and since when. getOnlineMillis is zero while offline, and
 * getIsOnlineTooLongTime turns true once online time reaches 600000 ms, so something opened
 * exactly ten minutes ago qualifies.
 */
package com.android.bc.devicemanager;

public class DeviceOnlineInfo {

    public static final long LONG_TIME_TIP_DURATION = 1000 * 60 * 10;

    public boolean mIsOnline = false;
    public long mLastOpenMillis = 0;
    public long mLastRemindMillis = 0;
    public int delayCloseTimes = 0;

    DeviceOnlineInfo() {

    }

    public DeviceOnlineInfo(long lastOpenMillis) {
        this.mIsOnline = true;
        this.mLastOpenMillis = lastOpenMillis;
    }

    public long getOnlineMillis() {
        if (!mIsOnline) {
            return 0;
        }
        return System.currentTimeMillis() - mLastOpenMillis;
    }

    public boolean getIsOnlineTooLongTime() {
        return getOnlineMillis() >= LONG_TIME_TIP_DURATION;
    }
}
