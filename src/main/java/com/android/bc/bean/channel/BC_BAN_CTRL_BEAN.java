/*
 * Wraps a native ban control structure with no added accessors; the no-argument constructor starts
 * from a zeroed instance.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_BAN_CTRL;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_BAN_CTRL_BEAN extends StructureBean<BC_BAN_CTRL> {
    public BC_BAN_CTRL_BEAN() {
        this(CmdDataCaster.zero(new BC_BAN_CTRL()));
    }

    public BC_BAN_CTRL_BEAN(BC_BAN_CTRL origin) {
        super(origin);
    }
}
