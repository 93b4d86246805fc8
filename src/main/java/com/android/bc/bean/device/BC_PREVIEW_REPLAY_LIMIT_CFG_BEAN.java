/*
 * Wraps the native preview/replay limit config and reports whether the limit is in force.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PREVIEW_REPLAY_LIMIT_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN extends StructureBean<BC_PREVIEW_REPLAY_LIMIT_CFG> {
    public BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN() {
        super(CmdDataCaster.zero(new BC_PREVIEW_REPLAY_LIMIT_CFG()));
    }

    public BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN(BC_PREVIEW_REPLAY_LIMIT_CFG origin) {
        super(origin);
    }

    public boolean isLimit() {
        // The limit applies only when closeLimit is 0; any nonzero value means it is off.
        return origin.closeLimit == 0;
    }
}
