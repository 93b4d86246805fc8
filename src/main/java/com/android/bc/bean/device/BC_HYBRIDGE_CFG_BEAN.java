/*
 * Wraps a BC_HYBRIDGE_CFG struct and reports whether its enable flag is on.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_HYBRIDGE_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_HYBRIDGE_CFG_BEAN extends StructureBean<BC_HYBRIDGE_CFG> {

    public BC_HYBRIDGE_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_HYBRIDGE_CFG()));
    }

    public BC_HYBRIDGE_CFG_BEAN(BC_HYBRIDGE_CFG t) {
        super(t);
    }

    public boolean getHyBridgeEnable() {
        // Only an exact 1 counts as enabled, so 0, 2 or any other value gives false.
        return this.origin.iEnable == 1;
    }
}
