/*
 * Wraps one BC_SMART_PLUG_SCHEDULE_ITEM. iValid and iEnable are shown as booleans, and dayMap
 * passes through as a raw int. The time field is reached through a BC_TIME_BEAN built once in the
 * constructor.
 */
package com.android.bc.bean.device;

import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.jna.BC_SMART_PLUG_SCHEDULE_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.Calendar;

public class BC_SMART_PLUG_SCHEDULE_ITEM_BEAN extends StructureBean<BC_SMART_PLUG_SCHEDULE_ITEM> {

    private BC_TIME_BEAN timeBean;

    public BC_SMART_PLUG_SCHEDULE_ITEM_BEAN() {
        this(CmdDataCaster.zero(new BC_SMART_PLUG_SCHEDULE_ITEM()));
    }

    public BC_SMART_PLUG_SCHEDULE_ITEM_BEAN(BC_SMART_PLUG_SCHEDULE_ITEM origin) {
        super(origin);
        // The wrapper is created once over origin.time and kept. getTimeBean returns this same
        // instance on every call, and setTimeBean passes its calendar to this instance's set.
        this.timeBean = new BC_TIME_BEAN(origin.time);
    }

    public boolean iValid() {
        return origin.iValid != 0;
    }

    public void iValid(boolean valid) {
        if (valid)
            origin.iValid = 1;
        else
            origin.iValid = 0;
    }

    public boolean iEnable() {
        return origin.iEnable != 0;
    }

    public void iEnable(boolean enable) {
        if (enable)
            origin.iEnable = 1;
        else
            origin.iEnable = 0;
    }

    /**
     * dayMap is returned exactly as stored; no bit of it is interpreted here.
     */
    public int getDayMap() {
        return origin.dayMap;
    }

    public void setDayMap(int dayMap) {
        origin.dayMap = dayMap;
    }

    public void setTimeBean(Calendar calendar) {
        timeBean.set(calendar);
    }

    public BC_TIME_BEAN getTimeBean() {
        return timeBean;
    }
}
