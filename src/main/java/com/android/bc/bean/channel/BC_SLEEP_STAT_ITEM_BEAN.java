/*
 * Read-only wrapper over a sleep status item that exposes only whether sleep is on.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_SLEEP_STAT_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SLEEP_STAT_ITEM_BEAN extends StructureBean<BC_SLEEP_STAT_ITEM> {

    public BC_SLEEP_STAT_ITEM_BEAN() {
        this(CmdDataCaster.zero(new BC_SLEEP_STAT_ITEM()));
    }

    public BC_SLEEP_STAT_ITEM_BEAN(BC_SLEEP_STAT_ITEM origin) {
        super(origin);
    }

    public boolean getSleepModeEnable() {
        // Any non-zero sleep value reads as enabled.
        return origin.sleep != 0;
    }
}
