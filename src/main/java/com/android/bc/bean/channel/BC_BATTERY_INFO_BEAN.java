/*
 * Wraps a native battery info structure with no added accessors; the no-argument constructor
 * supplies a zeroed instance.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_BATTERY_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_BATTERY_INFO_BEAN extends StructureBean<BC_BATTERY_INFO> {

    public BC_BATTERY_INFO_BEAN(){
        this(CmdDataCaster.zero(new BC_BATTERY_INFO()));
    }

    public BC_BATTERY_INFO_BEAN(BC_BATTERY_INFO origin) {
        super(origin);
    }
}
