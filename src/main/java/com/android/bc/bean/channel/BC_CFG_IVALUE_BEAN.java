package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CFG_IVALUE;
import com.bralerex.devices.bean.sdk.CmdDataCaster;
import com.bralerex.devices.bean.sdk.StructureBean;

public class BC_CFG_IVALUE_BEAN extends StructureBean<BC_CFG_IVALUE> {
    /**
     * Default form wraps a zeroed struct; callers reach its fields through origin.
     */
    public BC_CFG_IVALUE_BEAN() {
        this(CmdDataCaster.zero(new BC_CFG_IVALUE()));
    }

    public BC_CFG_IVALUE_BEAN(BC_CFG_IVALUE origin) {
        super(origin);
    }
}
