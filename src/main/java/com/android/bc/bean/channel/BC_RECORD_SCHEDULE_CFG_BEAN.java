/*
 * Adapts the native record schedule configuration to IAlarmOutTask. It exposes the enable flag,
 * the schedule time table, the protocol version, the supported alarm input types and the
 * valid-field string, matching the push task wrapper field for field.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_RECORD_SCHEDULE_CFG_BEAN extends StructureBean<BC_RECORD_SCHEDULE_CFG> implements IAlarmOutTask{
    public BC_RECORD_SCHEDULE_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_RECORD_SCHEDULE_CFG()));
    }

    public BC_RECORD_SCHEDULE_CFG_BEAN(BC_RECORD_SCHEDULE_CFG origin) {
        super(origin);
    }

    public String validField(){
       return getString(origin.validField);
    }

    public void validField(String newValue){
        setString(origin.validField,newValue);
    }

    @Override
    public boolean getIsEnable() {
        return origin.bEnable != 0;
    }

    @Override
    public void setIsEnable(boolean enable) {
        // Writes byte 1 or 0; reading treats any nonzero value as enabled.
        origin.bEnable = enable? (byte) 1 : 0;
    }

    @Override
    public void setTimeTable(long l,int position) {
        // Out-of-range positions are logged and dropped.
        if (position >= 0 && position < origin.iTimeTable.length) {
            origin.iTimeTable[position] = l;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    @Override
    public long[] getTimeTable() {
        // The returned array is the structure's own, not a copy.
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
