/*
 * Wraps a BC_BATTERY_MODE and exposes its eBatteryMode value unchanged as an int.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_BATTERY_MODE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_BATTERY_MODE_BEAN extends StructureBean<BC_BATTERY_MODE> {

    public BC_BATTERY_MODE_BEAN(BC_BATTERY_MODE origin) {
        super(origin);
    }

    public BC_BATTERY_MODE_BEAN() {
        super(CmdDataCaster.zero(new BC_BATTERY_MODE()));
    }

    public int eBatteryMode() {
        return origin.eBatteryMode;
    }

}
