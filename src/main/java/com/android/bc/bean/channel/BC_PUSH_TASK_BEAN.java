/*
 * Adapts the native push task structure to the IAlarmOutTask interface. It exposes the enable
 * flag, the schedule time table, the protocol version, the supported alarm input types and the
 * valid-field string.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_PUSH_TASK;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PUSH_TASK_BEAN extends StructureBean<BC_PUSH_TASK> implements IAlarmOutTask{
    public BC_PUSH_TASK_BEAN() {
        this(CmdDataCaster.zero(new BC_PUSH_TASK()));
    }

    public BC_PUSH_TASK_BEAN(BC_PUSH_TASK origin) {
        super(origin);
    }

    public String validField(){
        return getString(origin.validField);
    }

    public void validField(String newValue){
        setString(origin.validField, newValue);
    }

    @Override
    public boolean getIsEnable() {
        return origin.bEnable != 0;
    }

    @Override
    public void setIsEnable(boolean enable) {
        // Stored as byte 1 or 0; getIsEnable treats any nonzero byte as enabled.
        origin.bEnable = enable? (byte) 1 : 0;
    }

    @Override
    public void setTimeTable(long l,int position) {
        // An out-of-range position is logged, and the table is left unchanged.
        if (position >= 0 && position < origin.iTimeTable.length) {
            origin.iTimeTable[position] = l;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    @Override
    public long[] getTimeTable() {
        // Returns the structure's own array, so writes to it change the structure.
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
