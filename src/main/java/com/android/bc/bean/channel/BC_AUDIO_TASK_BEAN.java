/*
 * Exposes a native audio alarm task through IAlarmOutTask. It covers an enable byte, a
 * per-position time table, a protocol version and alarm input types, plus a validField string
 * handled by the base class string helpers. Every accessor reads or writes the wrapped structure
 * directly.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_AUDIO_TASK;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AUDIO_TASK_BEAN extends StructureBean<BC_AUDIO_TASK> implements IAlarmOutTask {
    public BC_AUDIO_TASK_BEAN() {
        this(CmdDataCaster.zero(new BC_AUDIO_TASK()));
    }

    public BC_AUDIO_TASK_BEAN(BC_AUDIO_TASK origin) {
        super(origin);
    }

    public String validField() {
        return getString(origin.validField);
    }

    public void validField(String str) {
        setString(origin.validField, str);
    }

    @Override
    public boolean getIsEnable() {
        return origin.bEnable != 0;
    }

    @Override
    public void setIsEnable(boolean enable) {
        // Stored as a byte, 1 for on and 0 for off; getIsEnable treats any nonzero value as on.
        origin.bEnable = (byte) (enable ? 1 : 0);
    }

    @Override
    public void setTimeTable(long tableLongValue, int position) {
        // An out-of-range position is logged and ignored instead of throwing.
        if (position >= 0 && position < origin.iTimeTable.length) {
            origin.iTimeTable[position] = tableLongValue;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    @Override
    public long[] getTimeTable() {
        // Returns the structure's own array, so writes into it change the task.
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
