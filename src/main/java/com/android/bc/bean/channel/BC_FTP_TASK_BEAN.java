/*
 * Adapts a BC_FTP_TASK structure to the IAlarmOutTask interface. It turns the byte enable flag
 * into a boolean and gives indexed access to the time table.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_FTP_TASK;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_FTP_TASK_BEAN extends StructureBean<BC_FTP_TASK> implements IAlarmOutTask {

    public BC_FTP_TASK_BEAN() {
        this(CmdDataCaster.zero(new BC_FTP_TASK()));
    }

    public BC_FTP_TASK_BEAN(BC_FTP_TASK origin) {
        super(origin);
    }

    /**
     * Any nonzero byte reads as enabled; the setter stores only 1 or 0.
     */
    @Override
    public boolean getIsEnable() {
        return this.origin.bEnable != 0;
    }

    @Override
    public void setIsEnable(boolean isEnable) {
        this.origin.bEnable = (byte) (isEnable ? 1 : 0);
    }

    /**
     * An index outside 0..length-1 is logged and ignored, so index 7 on a 7-slot table changes
     * nothing.
     */
    @Override
    public void setTimeTable(long timeTable, int index) {
        if (index >= 0 && index < this.origin.iTimeTable.length) {
            this.origin.iTimeTable[index] = timeTable;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    /**
     * Returns the structure's own array, so writes to it skip the bounds check above.
     */
    @Override
    public long[] getTimeTable() {
        return this.origin.iTimeTable;
    }

    @Override
    public int getXmlVer() {
        return this.origin.iProtocolVer;
    }

    @Override
    public long getSupportAlarmInTypes() {
        return this.origin.iAlarmInTypes;
    }
}
