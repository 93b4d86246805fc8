/*
 * Adapts a native sensitivity schedule record to the ISensitivity interface. The record holds a
 * start and end time of day, each stored as single bytes, plus an int sensitivity level. Setters
 * narrow int to byte and getters widen byte back to int. Enable and priority have no backing
 * field: enable always reads true, priority always reads 0, and their setters do nothing.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_SENSITIVITY_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SENSITIVITY_INFO_BEAN extends StructureBean<BC_SENSITIVITY_INFO> implements ISensitivity {
    public BC_SENSITIVITY_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_SENSITIVITY_INFO()));
    }

    public BC_SENSITIVITY_INFO_BEAN(BC_SENSITIVITY_INFO origin) {
        super(origin);
    }

    @Override
    public void setStartHour(int iStartHour) {
        // The cast keeps only the low 8 bits, so 23 is stored as 23 but 300 would be stored as 44.
        // The other time setters below narrow the same way.
        origin.byBeginHour = (byte) iStartHour;
    }

    @Override
    public int getStartHour() {
        // Java bytes are signed, so a stored value above 127 would read back negative. Hours 0 to
        // 23 and minutes 0 to 59 fit without change.
        return origin.byBeginHour;
    }

    @Override
    public int getStartMin() {
        return origin.byBeginMinute;
    }

    @Override
    public void setStartMin(int iStartMin) {
        origin.byBeginMinute = (byte) iStartMin;
    }

    @Override
    public void setEndHour(int iEndHour) {
        origin.byEndHour = (byte) iEndHour;
    }

    @Override
    public int getEndHour() {
        return origin.byEndHour;
    }

    @Override
    public void setEndMin(int iEndMin) {
        origin.byEndMinute = (byte) iEndMin;
    }

    @Override
    public int getEndMin() {
        return origin.byEndMinute;
    }

    @Override
    public void setSensitivity(int iSensitivity) {
        origin.iSensitivity = iSensitivity;
    }

    @Override
    public int getSensitivity() {
        return origin.iSensitivity;
    }

    @Override
    public ISensitivity getCloneObject() {
        // Relies on the base class clone and casts the result to the interface type.
        return (ISensitivity) this.clone();
    }

    @Override
    public void setIsEnable(boolean isEnable) {

    }

    @Override
    public boolean getIsEnable() {
        return true;
    }

    @Override
    public void setPriority(byte byPriority) {

    }

    @Override
    public byte getPriority() {
        return 0;
    }
}
