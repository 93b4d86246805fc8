/*
 * Wraps one floodlight schedule entry: a valid flag, an on or off action, a day map, a timestamp
 * and a time. The constructor wraps the time structure once, so setTimeBean and getTimeBean both
 * work on the structure held in origin.
 */
package com.android.bc.bean.channel;

import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.jna.BC_FLOODLIGHT_SCHEDULE_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.Calendar;

public class BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN extends StructureBean<BC_FLOODLIGHT_SCHEDULE_ITEM> {
    public static final int ACTION_LIGHT_OFF = 0; // Turn off the light
    public static final int ACTION_LIGHT_ON = 1; // Turn on the light

    private BC_TIME_BEAN timeBean;

    public BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN() {
        this(CmdDataCaster.zero(new BC_FLOODLIGHT_SCHEDULE_ITEM()));
    }

    public BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN(BC_FLOODLIGHT_SCHEDULE_ITEM origin) {
        super(origin);
        timeBean = new BC_TIME_BEAN(origin.time);
    }

    public boolean iValid() {
        return origin.iValid != 0;
    }

    /**
     * Stores 1 or 0, while the getter treats any nonzero value as valid.
     */
    public void iValid(boolean valid) {
        if (valid) {
            origin.iValid = 1;
        } else {
            origin.iValid = 0;
        }
    }

    public int getAction() {
        return origin.iAction;
    }

    /**
     * Expects ACTION_LIGHT_OFF or ACTION_LIGHT_ON but stores any int as given.
     */
    public void setAction(int light) {
        origin.iAction = light;
    }

    public int getDayMap() {
        return origin.dayMap;
    }

    public void setDayMap(int dayMap) {
        origin.dayMap = dayMap;
    }

    /**
     * Writes into the wrapped time structure through BC_TIME_BEAN.set, whose hour and minute
     * BC_FLOODLIGHT_SCHEDULE_LIST_BEAN later sorts by; iTimeStamp is left unchanged.
     */
    public void setTimeBean(Calendar calendar) {
        timeBean.set(calendar);
    }

    public void setTimeStamp(int time) {
        origin.iTimeStamp = time;
    }

    public BC_TIME_BEAN getTimeBean() {
        return timeBean;
    }
}
