/*
 * Wraps a native channel battery analysis structure and returns its per-day remaining-battery
 * values as an array trimmed to the day count.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_BATTERY_ANALYSIS;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

/*
* @Description 通道电池分析BEAN
*/
public class BC_BATTERY_ANALYSIS_BEAN extends StructureBean<BC_BATTERY_ANALYSIS> {
    public BC_BATTERY_ANALYSIS_BEAN() {
        this(CmdDataCaster.zero(new BC_BATTERY_ANALYSIS()));
    }

    public BC_BATTERY_ANALYSIS_BEAN(BC_BATTERY_ANALYSIS origin) {
        super(origin);
    }

    public int[] getBatRemainTimetable(){
        // Copies only the first iDays entries, so an iDays of 7 yields a 7-element array. A
        // negative iDays, or one beyond iBatRemain's length, throws.
        int[] batArray = new int[origin.iDays];
        System.arraycopy(origin.iBatRemain, 0,batArray,0,origin.iDays);
        return batArray;
    }
}
