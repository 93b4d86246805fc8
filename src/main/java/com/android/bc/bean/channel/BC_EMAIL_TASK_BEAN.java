/*
 * Adapts a BC_EMAIL_TASK structure to the IAlarmOutTask interface by mapping its enable byte,
 * per-slot time table, protocol version and supported alarm-in types. A validField string gets its
 * own getter and setter.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_EMAIL_TASK;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_EMAIL_TASK_BEAN extends StructureBean<BC_EMAIL_TASK> implements IAlarmOutTask {

    public BC_EMAIL_TASK_BEAN() {
        this(CmdDataCaster.zero(new BC_EMAIL_TASK()));
    }

    public BC_EMAIL_TASK_BEAN(BC_EMAIL_TASK origin) {
        super(origin);
    }

    public String validField() {
        return getString(origin.validField);
    }

    public void validField(String validField) {
        setString(origin.validField, validField);
    }

    @Override
    public boolean getIsEnable() {
        // Any non-zero byte reads as enabled, while setIsEnable stores only 1 or 0.
        return origin.bEnable != 0;
    }

    @Override
    public void setIsEnable(boolean isEnable) {
        origin.bEnable = isEnable ? (byte) 1 : (byte) 0;
    }

    @Override
    public void setTimeTable(long bitMask, int time) {
        // The time argument is the slot index. An index below 0, or at or past the table length,
        // is logged and ignored, so with a 7-slot table only indexes 0 through 6 are written.
        if (time < 0 || time >= origin.iTimeTable.length) {
            BCLog.e("setTimeTable, out of index");
            return;
        }

        origin.iTimeTable[time] = bitMask;
    }

    @Override
    public long[] getTimeTable() {
        // Returns the structure's own array rather than a copy, so writes into the returned array
        // change the task directly.
        return origin.iTimeTable;
    }

    @Override
    public int getXmlVer() {
        return origin.iProtocolVer;
    }

    @Override
    public long getSupportAlarmInTypes() {
        return origin.iAlarmInTypes;
    }
}
