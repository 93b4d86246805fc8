/*
 * Adapts one native sensitivity schedule item to ISensitivity: a begin and an end time as hour and
 * minute, a sensitivity level, a priority and an enable flag. Each value is read and written
 * straight on the wrapped structure, with no range or ordering checks between begin and end.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_NEW_SENS_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

/**
 * Motion detect sensitivity.
 */
public class BC_NEW_SENS_ITEM_BEAN extends StructureBean<BC_NEW_SENS_ITEM> implements ISensitivity {
    /**
     * Wraps a zeroed native item, so all times and levels start at 0 and the item starts disabled.
     */
    public BC_NEW_SENS_ITEM_BEAN() {
        this(CmdDataCaster.zero(new BC_NEW_SENS_ITEM()));
    }

    public BC_NEW_SENS_ITEM_BEAN(BC_NEW_SENS_ITEM origin) {
        super(origin);
    }

    @Override
    public void setStartHour(int startHour) {
        origin.iBeginHour = (int) startHour;
    }
    @Override
    public int getStartHour() {
        return  origin.iBeginHour;
    }
    @Override
    public int getStartMin() {
        return origin.iBeginMinute;
    }

    @Override
    public void setStartMin(int startMin) {
        origin.iBeginMinute = (int) startMin;
    }

    @Override
    public void setEndHour(int endHour) {
            origin.iEndHour = (int) endHour;
    }

    @Override
    public int getEndHour() {
        return origin.iEndHour;
    }

    @Override
    public void setEndMin(int endMin) {
        origin.iEndMinute = (int) endMin;
    }

    @Override
    public int getEndMin() {
        return  origin.iEndMinute;
    }

    @Override
    public void setSensitivity(int sensitivity) {
        origin.iSensitivity = sensitivity;
    }

    @Override
    public int getSensitivity() {
        return  origin.iSensitivity;
    }

    @Override
    public void setPriority(byte iPriority) {
        // getPriority narrows the stored value back to byte when reading.
        origin.iPriority = iPriority;
    }

    @Override
    public byte getPriority() {
        return  (byte) origin.iPriority;
    }

    @Override
    public void setIsEnable(boolean isEnable) {
        // Stored as 1 or 0, but any nonzero native value reads as enabled.
        origin.iEnable = isEnable ? 1 : 0;
    }

    @Override
    public boolean getIsEnable() {
        return origin.iEnable != 0;
    }

    @Override
    public ISensitivity getCloneObject(){
        // Uses the base class clone and casts the result to ISensitivity.
        return (ISensitivity) clone();
    }
}
