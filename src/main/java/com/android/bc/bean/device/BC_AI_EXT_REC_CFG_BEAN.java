/*
 * Maps the iEnable field of a BC_AI_EXT_REC_CFG to a boolean auto-extend switch.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_AI_EXT_REC_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AI_EXT_REC_CFG_BEAN extends StructureBean<BC_AI_EXT_REC_CFG> {

    public BC_AI_EXT_REC_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_AI_EXT_REC_CFG()));
    }

    public BC_AI_EXT_REC_CFG_BEAN(BC_AI_EXT_REC_CFG origin) {
        super(origin);
    }

    public boolean getAutoExtendEnable() {
        // Only the value 1 reads as enabled, so any other non-zero value reads as disabled.
        return origin.iEnable == 1;
    }

    public void setAutoExtendEnable(boolean enable) {
        if (enable) {
            origin.iEnable = 1;
        } else {
            origin.iEnable = 0;
        }
    }

}
