/*
 * Wraps a BC_SMART_PLUG_POWER_ON_STATE structure. The iEnable accessors read and write the iState
 * field, mapping nonzero to true and storing 1 or 0.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SMART_PLUG_POWER_ON_STATE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SMART_PLUG_POWER_ON_STATE_BEAN extends StructureBean<BC_SMART_PLUG_POWER_ON_STATE> {

    public BC_SMART_PLUG_POWER_ON_STATE_BEAN() {
        this(CmdDataCaster.zero(new BC_SMART_PLUG_POWER_ON_STATE()));
    }

    public BC_SMART_PLUG_POWER_ON_STATE_BEAN(BC_SMART_PLUG_POWER_ON_STATE origin) {
        super(origin);
    }

    /**
     * Any iState other than 0 reports true, not only 1.
     */
    public boolean iEnable() {
        return origin.iState != 0;
    }

    public void iEnable(boolean enable) {
        if (enable)
            origin.iState = 1;
        else
            origin.iState = 0;
    }
}
