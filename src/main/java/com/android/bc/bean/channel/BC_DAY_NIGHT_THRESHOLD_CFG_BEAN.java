/*
 * Wraps a BC_DAY_NIGHT_THRESHOLD_CFG structure with no field accessors, offering only the two
 * constructors and a DEFAULT_VALUE of 50 that this class never applies itself.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DAY_NIGHT_THRESHOLD_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_DAY_NIGHT_THRESHOLD_CFG_BEAN extends StructureBean<BC_DAY_NIGHT_THRESHOLD_CFG> {
    public static final int DEFAULT_VALUE = 50;

    public BC_DAY_NIGHT_THRESHOLD_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_DAY_NIGHT_THRESHOLD_CFG()));
    }

    public BC_DAY_NIGHT_THRESHOLD_CFG_BEAN(BC_DAY_NIGHT_THRESHOLD_CFG origin) {
        super(origin);
    }
}
