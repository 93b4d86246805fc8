/*
 * Wraps a native stitch config structure with no added accessors.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_BINO_STITCH_CFG;
import com.android.bc.jna.BC_CFG_FVALUE;
import com.android.bc.jna.BC_CFG_IVALUE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_BINO_STITCH_CFG_BEAN extends StructureBean<BC_BINO_STITCH_CFG> {
    public BC_BINO_STITCH_CFG_BEAN() {
        // The default builds the structure from one fresh float-value part and two fresh int-value
        // parts, then passes it through CmdDataCaster.zero before wrapping.
        this(CmdDataCaster.zero(new BC_BINO_STITCH_CFG(new BC_CFG_FVALUE(), new BC_CFG_IVALUE(),
                new BC_CFG_IVALUE())));
    }

    public BC_BINO_STITCH_CFG_BEAN(BC_BINO_STITCH_CFG origin) {
        super(origin);
    }
}
