package com.android.bc.bean.channel;

import com.android.bc.jna.BC_PTZ_CRUISE;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

/**
 * ptz cruise bean
 */
public class BC_PTZ_CRUISE_BEAN extends StructureBean<BC_PTZ_CRUISE> implements IAlarmOutTask {

    public BC_PTZ_CRUISE_BEAN() {
        this(CmdDataCaster.zero(new BC_PTZ_CRUISE()));
    }

    public BC_PTZ_CRUISE_BEAN(BC_PTZ_CRUISE origin) {
        super(origin);
    }

    /**
     * Always wraps the first six entries, whatever iSize says. Each call builds fresh wrappers
     * over the same struct entries.
     */
    private ArrayList<BC_CRUISE_BEAN> cruises() {
        ArrayList<BC_CRUISE_BEAN> tasks = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            tasks.add(new BC_CRUISE_BEAN(origin.cruise[i]));
        }

        return  tasks;
    }

    /**
     * Check the cruise information is valid for implying whether the cruise function is support.
     * @return whether cruise info is valid.
     */
    public boolean available() {
        return origin.iSize > 0;
    }

    /**
     * Get the first cruise group.
     */
    public BC_CRUISE_BEAN getCruise() {
        return getCruise(0);
    }

    /**
     * Get one cruise group from the array.
     * @return cruise items list
     */
    public BC_CRUISE_BEAN getCruise(int index) {
        ArrayList<BC_CRUISE_BEAN> cruiseList = cruises();
        if (index >= 0 && index < cruiseList.size()) {
            return cruiseList.get(index);
        } else
            return null;

    }

    /**
     * Get main track of the ptz cruise.
     * @return whether the main track is enable
     */
    public boolean getMainTrackEnable() {
        // Only exactly 1 counts as enabled.
        return origin.iMainTrackEnable == 1;
    }

    /**
     * Set main track of the ptz cruise.
     * @param enable whether the main track is enable
     */
    public void setMainTrackEnable(boolean enable) {
        if (enable) {
            origin.iMainTrackEnable = 1;
        } else
            origin.iMainTrackEnable = 0;
    }

    // 定时任务接口 for alarm-out
    // for now support only one cruise
    @Override
    public boolean getIsEnable() {
        // For alarm-out scheduling only cruise[0] is used. Enable is always reported as true, and
        // setIsEnable does nothing.
        return true;
    }

    @Override
    public void setIsEnable(boolean bEnable) {

    }

    @Override
    public void setTimeTable(long iTimeTable, int index) {
        if (index >= 0 && index < origin.cruise[0].iTimeTable.length) {
            origin.cruise[0].iTimeTable[index] = iTimeTable;
        } else {
            BCLog.e("setTimeTable, out of index");
        }
    }

    @Override
    public long[] getTimeTable() {
        // Returns cruise[0]'s own array, so writes into it change the struct. Values are stored as
        // long without narrowing.
        return origin.cruise[0].iTimeTable;
    }

    @Override
    public long getSupportAlarmInTypes() {
        // Cruise reports support mask 1, while motion reports 0.
        return 1;
    }

    @Override
    public int getXmlVer() {
        return 0;
    }

}
