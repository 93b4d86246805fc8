/*
 * Wraps a native crop config structure with no added accessors; the default constructor starts
 * from a zeroed instance.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CROP_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CROP_CFG_BEAN extends StructureBean<BC_CROP_CFG> {
    public BC_CROP_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_CROP_CFG()));
    }

    public BC_CROP_CFG_BEAN(BC_CROP_CFG origin) {
        super(origin);
    }
}
