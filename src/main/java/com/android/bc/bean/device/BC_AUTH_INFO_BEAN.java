/*
 * Wraps a BC_AUTH_INFO structure with no accessors of its own.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_AUTH_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AUTH_INFO_BEAN extends StructureBean<BC_AUTH_INFO> {

    public BC_AUTH_INFO_BEAN(BC_AUTH_INFO origin) {
        super(origin);
    }

    public BC_AUTH_INFO_BEAN() {
        super(CmdDataCaster.zero(new BC_AUTH_INFO()));
    }
}
