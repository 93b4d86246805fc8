/*
 * Maps the iEnable field of a BC_AUTO_UPDATE to a boolean.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_AUTO_UPDATE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AUTO_UPDATE_BEAN extends StructureBean<BC_AUTO_UPDATE> {

    public BC_AUTO_UPDATE_BEAN() {
        this(CmdDataCaster.zero(new BC_AUTO_UPDATE()));
    }

    public BC_AUTO_UPDATE_BEAN(BC_AUTO_UPDATE origin) {
        super(origin);
    }

    public boolean iEnable() {
        // Only positive values read as enabled, so a negative value reads as disabled.
        return origin.iEnable > 0;
    }

    public void iEnable(boolean iEnable) {
        if (iEnable) {
            origin.iEnable = 1;
        } else {
            origin.iEnable = 0;
        }
    }

}
