/*
 * Wraps a native integer-value config structure with no added accessors; the default constructor
 * starts from a zeroed instance.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CFG_IVALUE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CFG_IVALUE_BEAN extends StructureBean<BC_CFG_IVALUE> {
    public BC_CFG_IVALUE_BEAN() {
        this(CmdDataCaster.zero(new BC_CFG_IVALUE()));
    }

    public BC_CFG_IVALUE_BEAN(BC_CFG_IVALUE origin) {
        super(origin);
    }
}
