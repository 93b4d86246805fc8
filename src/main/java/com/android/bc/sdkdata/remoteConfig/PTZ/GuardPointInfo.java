/*
 * Plain holder for one guard point setting: an enable flag, a presence flag, a timeout and an
 * action code, each stored and returned as a raw int with no range check.
 */
package com.android.bc.sdkdata.remoteConfig.PTZ;

public class GuardPointInfo {
    /**
     * Codes meant for action; setAction accepts any int, so nothing ties the field to these three
     * values.
     */
    public static final int BC_GUARD_ACTION_SET = 0;
    public static final int BC_GUARD_ACTION_SET_TIME = 1;
    public static final int BC_GUARD_ACTION_GOTO = 2;

    public static final int HAS_GUARD_POINT = 1;

    private int enable;
    private int hasGuardPoint;
    private int timeout;

    private int action;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getHasGuardPoint() {
        return hasGuardPoint;
    }

    public void setHasGuardPoint(int hasGuardPoint) {
        this.hasGuardPoint = hasGuardPoint;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
