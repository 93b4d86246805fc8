/*
 * Presents a smart tracking task as an IAlarmOutTask whose only real state is a weekly time table
 * of ints. Enable always reads true and its setter does nothing. The supported alarm-in mask is
 * fixed at 1 and the XML version at 0.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_SMART_TRACK_TASK;
import com.android.bc.util.ByteUtil;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SMART_TRACK_TASK_BEAN extends StructureBean<BC_SMART_TRACK_TASK> implements IAlarmOutTask {

    public BC_SMART_TRACK_TASK_BEAN() {
        this(CmdDataCaster.zero(new BC_SMART_TRACK_TASK()));
    }

    public BC_SMART_TRACK_TASK_BEAN(BC_SMART_TRACK_TASK origin) {
        super(origin);
    }

    @Override
    public void setIsEnable(boolean isEnable) {
    }

    @Override
    public boolean getIsEnable() {
        return true;
    }

    @Override
    public long getSupportAlarmInTypes() {
        return 1L;
    }

    @Override
    public void setTimeTable(long weekAlarm, int index) {
        // An index outside the table is logged and ignored. Inside it, the long is narrowed to
        // int, keeping only its low 32 bits.
        if (index >= 0 && index < origin.iTimeTable.length) {
            origin.iTimeTable[index] = (int)weekAlarm;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    @Override
    public long[] getTimeTable() {
        // Builds the long array from the int slots through ByteUtil on each call.
        return ByteUtil.INSTANCE.convertIntArrayToLongArray(origin.iTimeTable);
    }

    @Override
    public int getXmlVer() {
        return 0;
    }
}
