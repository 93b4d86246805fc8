/*
 * Wraps a single int enable flag as a boolean.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_SNAPTLPS_ENABLE_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SNAPTLPS_ENABLE_CFG_BEAN extends StructureBean<BC_SNAPTLPS_ENABLE_CFG> {
    public BC_SNAPTLPS_ENABLE_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_SNAPTLPS_ENABLE_CFG()));
    }

    public BC_SNAPTLPS_ENABLE_CFG_BEAN(BC_SNAPTLPS_ENABLE_CFG origin) {
        super(origin);
    }

    public boolean getEnable() {
        // Only exactly 1 reads as enabled, so other non-zero values read as false. The setter
        // writes only 1 or 0.
        return origin.iEnable == 1;
    }

    public void setEnable(boolean iEnable) {
        origin.iEnable = iEnable ? 1 : 0;
    }
}
