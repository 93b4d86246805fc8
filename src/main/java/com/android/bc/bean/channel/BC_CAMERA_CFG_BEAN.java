/*
 * Wraps a native camera config structure with no added accessors; the default constructor starts
 * from a zeroed instance.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CAMERA_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CAMERA_CFG_BEAN extends StructureBean<BC_CAMERA_CFG> {
    public BC_CAMERA_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_CAMERA_CFG()));
    }

    public BC_CAMERA_CFG_BEAN(BC_CAMERA_CFG origin) {
        super(origin);
    }
}
