/*
 * Exposes a native sleep config: a sleep-mode flag held in its state member, and the position
 * settings.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_SLEEP_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SLEEP_CFG_BEAN extends StructureBean<BC_SLEEP_CFG> {

    public BC_SLEEP_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_SLEEP_CFG()));
    }

    public BC_SLEEP_CFG_BEAN(BC_SLEEP_CFG origin) {
        super(origin);
    }

    public boolean getSleepModeEnable() {
        // Any non-zero value counts as enabled, while the setter writes only 1 or 0.
        return origin.state.sleep != 0;
    }

    public void setSleepModeEnable(boolean iSleep) {
        if (iSleep) {
            origin.state.sleep = 1;
        } else {
            origin.state.sleep = 0;
        }
    }

    public BC_SLEEP_CFG_POSITION_BEAN getPosition() {
        // A new wrapper is made around the nested position field on each call.
        return new BC_SLEEP_CFG_POSITION_BEAN(origin.position);
    }
}
