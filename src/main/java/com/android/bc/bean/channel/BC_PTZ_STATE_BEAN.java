/*
 * Wraps the native PTZ state structure and reports whether the PTZ is running.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_PTZ_STATE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PTZ_STATE_BEAN extends StructureBean<BC_PTZ_STATE> {

    public final static String PTZ_STATE_REPORT = "PTZ_STATE_REPORT";
    public final static Integer PTZ_STATE_REPORT_IS_RUNNING = 1;

    public BC_PTZ_STATE_BEAN() {
        this(CmdDataCaster.zero(new BC_PTZ_STATE()));
    }

    public BC_PTZ_STATE_BEAN(BC_PTZ_STATE origin) {
        super(origin);
    }

    /**
     * Only a value of exactly 1 counts as running; any other value, including other nonzero ones,
     * reads as not running.
     */
    public boolean isRunning() {
        return origin.running == 1;
    }
}
