/*
 * Wraps the native pre-record config and reports only whether it is enabled.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_PRERECORD_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PRERECORD_CFG_BEAN extends StructureBean<BC_PRERECORD_CFG> {

    public BC_PRERECORD_CFG_BEAN(BC_PRERECORD_CFG origin) {
        super(origin);
    }

    public BC_PRERECORD_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_PRERECORD_CFG()));
    }

    /**
     * 是否启用
     * @return true in use，false not in use
     */
    public boolean isEnable() {
        // Only exactly 1 counts as enabled; any other value, including other nonzero values, reads
        // as disabled.
        return origin.iEnable == 1;
    }
}
