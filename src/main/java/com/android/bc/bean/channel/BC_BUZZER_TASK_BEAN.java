/*
 * Exposes a native buzzer alarm task through IAlarmOutTask. It reads and writes the enable byte,
 * the per-position time table and the alarm input types directly on the wrapped structure, but
 * reports a fixed version.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_BUZZER_TASK;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_BUZZER_TASK_BEAN extends StructureBean<BC_BUZZER_TASK> implements IAlarmOutTask {
    public BC_BUZZER_TASK_BEAN() {
        this(CmdDataCaster.zero(new BC_BUZZER_TASK()));
    }

    public BC_BUZZER_TASK_BEAN(BC_BUZZER_TASK origin) {
        super(origin);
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
        // A position outside the array is logged and skipped.
        if (position >= 0 && position < origin.iTimeTable.length) {
            origin.iTimeTable[position] = tableLongValue;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    @Override
    public long[] getTimeTable() {
        return origin.iTimeTable;
    }

    @Override
    public int getXmlVer() {
        // Fixed at 1 rather than read from the structure.
        return 1;
    }

    @Override
    public long getSupportAlarmInTypes() {
        return origin.iAlarmInTypes;
    }

}
