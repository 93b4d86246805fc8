/*
 * Exposes a native cloud alarm task through IAlarmOutTask. It covers an enable byte, a
 * per-position time table, alarm input types and a validField string handled by the base class
 * helpers, and it reports version 0.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CLOUD_TASK;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CLOUD_TASK_BEAN extends StructureBean<BC_CLOUD_TASK> implements IAlarmOutTask {
    public BC_CLOUD_TASK_BEAN() {
        this(CmdDataCaster.zero(new BC_CLOUD_TASK()));
    }

    public BC_CLOUD_TASK_BEAN(BC_CLOUD_TASK origin) {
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
        // 1 for on and 0 for off; reading treats any nonzero byte as on.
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
        // Fixed at 0, unlike the audio task, which reads its protocol version field.
        return 0;
    }

    @Override
    public long getSupportAlarmInTypes() {
        return origin.iAlarmInTypes;
    }

}
