/*
 * Wraps a BC_RFSENSOR_ALARM_INFO structure and maps its iEnable integer to a boolean: any nonzero
 * value reads as enabled, and the setter stores only 1 or 0.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_RFSENSOR_ALARM_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_RFSENSOR_ALARM_INFO_BEAN extends StructureBean<BC_RFSENSOR_ALARM_INFO> {

    public BC_RFSENSOR_ALARM_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_RFSENSOR_ALARM_INFO()));
    }

    public BC_RFSENSOR_ALARM_INFO_BEAN(BC_RFSENSOR_ALARM_INFO origin) {
        super(origin);
    }

    public boolean iEnable() {
        return origin.iEnable != 0;
    }

    public void iEnable(boolean e) {
        if (e) origin.iEnable = 1;
        else   origin.iEnable = 0;
    }
}
