package com.android.bc.bean.device;

import com.android.bc.bean.channel.IAlarmOutTask;
import com.android.bc.jna.BC_PHOTO_RECORD_CFG;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

/**
 * A bean for {@link BC_PHOTO_RECORD_CFG}.
 */
public class BC_PHOTO_RECORD_CFG_BEAN extends StructureBean<BC_PHOTO_RECORD_CFG> implements IAlarmOutTask {

    public BC_PHOTO_RECORD_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_PHOTO_RECORD_CFG()));
    }

    public BC_PHOTO_RECORD_CFG_BEAN(BC_PHOTO_RECORD_CFG origin) {
        super(origin);
    }

    /**
     * Does timing snapshot enable.
     *
     * @return {@code true} for yes, {@code false} for no
     */
    public boolean enable() {
        // Only 1 counts as enabled.
        return origin.enable == 1;
    }

    /**
     * Set timing snapshot enable
     *
     * @param enable {@code true} for enable, {@code false} for disable
     */
    public void setEnable(boolean enable) {
        // Always writes 1 or 0.
        origin.enable = (enable ? 1 : 0);
    }

    /**
     * @return How many snapshots
     */
    public int getNumber() {
        return origin.number;
    }

    public void setNumber(int number) {
        origin.number = number;
    }

    public long getAlarmInTypes() {
        return origin.alarmInTypes;
    }

    /**
     * Time table.
     *
     * @see #setTimeTable(long, int)
     */
    @Override
    public long[] getTimeTable() {
        // Returns the structure's own array, so writes into it change the config.
        return origin.timeTable;
    }

    /**
     * @param period Time table value
     * @param index  The index of the time table item
     *
     * @see #getTimeTable()
     */
    @Override
    public void setTimeTable(long period, int index) {
        // An out-of-range index is logged and skipped, leaving the table unchanged and throwing
        // nothing.
        if (index >= 0 && index < origin.timeTable.length) {
            origin.timeTable[index] = period;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    @Override
    public int getXmlVer() {
        // Always reports version 0 for this config.
        return 0;
    }

    @Override
    public boolean getIsEnable() {
        return enable();
    }

    @Override
    public void setIsEnable(boolean isEnable) {
        setEnable(isEnable);
    }

    @Override
    public long getSupportAlarmInTypes() {
        // The supported types are the same value as the configured alarmInTypes.
        return getAlarmInTypes();
    }

}
