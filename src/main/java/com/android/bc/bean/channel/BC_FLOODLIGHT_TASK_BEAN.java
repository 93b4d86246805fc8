/*
 * Exposes the fields of a BC_FLOODLIGHT_TASK structure, held in the inherited origin, as typed
 * getters and setters that read and write that structure directly. Nested parts such as bright,
 * lightSensThreshold, multiBrightness and alarmLightState are reached through origin. Integer
 * flags become booleans, and the schedule list is handed out in its own bean.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_FLOODLIGHT_TASK;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_FLOODLIGHT_TASK_BEAN extends StructureBean<BC_FLOODLIGHT_TASK> {

    // 关闭
    public static final int CLOSE_MODE = 0;
    /*!< 自动控制 */
    public static final int AUTO_MODE = 1;
    /*!< 夜视时开启 */
    public static final int ALWAYS_ON_AT_NIGHT = 2;
    /*!< 使用时间表 */
    public static final int USE_SCHEDULE = 3;
    /*!< 排期列表 */
    public static final int SCHEDULE_LIST = 4;

    /**
     * A second set of mode values: MODE_OFF through MODE_SCHEDULE_LIST reuse the numbers 0 to 4 of
     * the constants above, and MODE_SMART and MODE_AUTO add 5 and 6.
     */
    public static final int MODE_OFF = 0;
    public static final int MODE_NIGHT_SMART = 1;
    public static final int MODE_NIGHT_ON = 2;
    public static final int MODE_TIMER = 3;
    public static final int MODE_SCHEDULE_LIST = 4;
    public static final int MODE_SMART = 5;
    public static final int MODE_AUTO = 6;

    /**
     * Starts from a new structure passed through CmdDataCaster.zero, then wraps it as the other
     * constructor does.
     */
    public BC_FLOODLIGHT_TASK_BEAN() {
        this(CmdDataCaster.zero(new BC_FLOODLIGHT_TASK()));
    }

    public BC_FLOODLIGHT_TASK_BEAN(BC_FLOODLIGHT_TASK origin) {
        super(origin);
    }

    /**
     * The mode is kept in the iBvalid field and returned as stored, with no check against either
     * set of constants.
     */
    public int getLightMode() {
        return origin.iBvalid;
    }

    public void setLightMode(int iBvalid) {
        this.origin.iBvalid = iBvalid;
    }

    public int getLastValid() {
        return origin.iLastValid;
    }

    public void setLastValid(int iLastValid) {
        this.origin.iLastValid = iLastValid;
    }

    /**
     * Writes iCur without clamping it to iMin..iMax; that range is only exposed through the
     * getters below.
     */
    public void setBrightCurrentValue(int iCur) {
        origin.bright.iCur = iCur;
    }

    public int getBrightCurrentValue() {
        return origin.bright.iCur;
    }

    public int getBrightMin() {
        return origin.bright.iMin;
    }

    public int getBrightMax() {
        return origin.bright.iMax;
    }

    public int getDuration() {
        return origin.iDuration;
    }

    public void setDuration(int iDuration) {
        origin.iDuration = iDuration;
    }

    public void setThresholdLightValue(int iLightCur) {
        origin.lightSensThreshold.iLightCur = iLightCur;
    }

    public int getThresholdLightValue() {
        return origin.lightSensThreshold.iLightCur;
    }

    public int getThresholdMin() {
        return origin.lightSensThreshold.iMin;
    }

    public int getThresholdMax() {
        return origin.lightSensThreshold.iMax;
    }

    /**
     * Only exactly 1 reads as enabled, so a stored 2 gives false; the setter below writes only 1
     * or 0.
     */
    public boolean getMultiBrightEnable() {
        return origin.multiBrightness.iEnable == 1;
    }

    public void setMultiBrightEnable(boolean multiBrightEnable) {
        if (multiBrightEnable) {
            origin.multiBrightness.iEnable = 1;
        } else {
            origin.multiBrightness.iEnable = 0;
        }
    }

    public void setAlarmBrightValue(int iCur) {
        origin.multiBrightness.alarmBrightness.iCur = iCur;
    }

    public int getAlarmBrightValue() {
        return origin.multiBrightness.alarmBrightness.iCur;
    }

    public int getAlarmBrightMin() {
        return origin.multiBrightness.alarmBrightness.iMin;
    }

    public int getAlarmBrightMax() {
        return origin.multiBrightness.alarmBrightness.iMax;
    }

    public void setAlarmDelayValue(int iCur) {
        origin.multiBrightness.alarmDelay.iCur = iCur;
    }

    public int getAlarmDelayValue() {
        return origin.multiBrightness.alarmDelay.iCur;
    }

    /**
     * Read-only here, and, like the multi-brightness flag, true only for the value 1.
     */
    public boolean getAlarmLightStateEnable() {
        return origin.alarmLightState.enabled == 1;
    }

    /**
     * Builds a new wrapper around the nested scheduleList on every call.
     */
    public BC_FLOODLIGHT_SCHEDULE_LIST_BEAN getScheduleList() {
        return new BC_FLOODLIGHT_SCHEDULE_LIST_BEAN(origin.scheduleList);
    }
}
