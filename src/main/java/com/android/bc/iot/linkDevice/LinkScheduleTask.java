/*
 * Holds a 24 × 7 time table for the schedule screens; its enable flag, alarm types and version
 * return fixed values, and setIsEnable does nothing.
 */
package com.android.bc.iot.linkDevice;

import com.android.bc.bean.channel.IAlarmOutTask;
import com.bc.library.BCLog;

public class LinkScheduleTask implements IAlarmOutTask {

    private long[] timeTable = new long[24 * 7];

    @Override
    public boolean getIsEnable() {
        return false;
    }

    @Override
    public void setIsEnable(boolean isEnable) {

    }

    @Override
    public long getSupportAlarmInTypes() {
        return 0;
    }

    @Override
    public long[] getTimeTable() {
        return timeTable;
    }

    @Override
    public int getXmlVer() {
        return 0;
    }

    @Override
    public void setTimeTable(long timeTableValue, int index) {
        // An out-of-range index is logged and ignored, so the table keeps its size.
        if (index < 0 || index >= timeTable.length) {
            BCLog.e("setTimeTable, out of index");
            return;
        }
        timeTable[index] = timeTableValue;
    }

}
