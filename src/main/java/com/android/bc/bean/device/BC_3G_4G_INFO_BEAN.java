/*
 * Wraps a BC_3G_4G_INFO structure in a StructureBean, with no accessors of its own, so callers
 * reach the fields through the inherited origin.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_3G_4G_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_3G_4G_INFO_BEAN extends StructureBean<BC_3G_4G_INFO> {

    public BC_3G_4G_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_3G_4G_INFO()));
    }

    public BC_3G_4G_INFO_BEAN(BC_3G_4G_INFO origin) {
        super(origin);
    }

}
