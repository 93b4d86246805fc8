/*
 * Wraps a BC_SMB_CFG structure and exposes only its enable flag, kept in the structure as an
 * integer.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SMB_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SMB_CFG_BEAN extends StructureBean<BC_SMB_CFG> {
    public BC_SMB_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_SMB_CFG()));
    }

    public BC_SMB_CFG_BEAN(BC_SMB_CFG origin) {
        super(origin);
    }

    public boolean iEnable() {
        return origin.iEnable != 0;
    }

    public void iEnable(boolean iEnable) {
        // Writes 1 for true and 0 for false; the getter treats any nonzero value as enabled.
        origin.iEnable = iEnable ? 1 : 0;
    }
}
