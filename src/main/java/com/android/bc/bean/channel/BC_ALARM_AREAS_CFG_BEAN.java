/*
 * Holds a BC_ALARM_AREAS_CFG structure with no accessors. The no-argument constructor starts from
 * CmdDataCaster.zero of a new instance, and the other constructor wraps the one it is given.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_ALARM_AREAS_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ALARM_AREAS_CFG_BEAN extends StructureBean<BC_ALARM_AREAS_CFG> {
    public BC_ALARM_AREAS_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_ALARM_AREAS_CFG()));
    }

    public BC_ALARM_AREAS_CFG_BEAN(BC_ALARM_AREAS_CFG bc) {
        super(bc);
    }
}
