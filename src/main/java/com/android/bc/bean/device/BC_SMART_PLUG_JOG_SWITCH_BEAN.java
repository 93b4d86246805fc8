/*
 * Wraps a BC_SMART_PLUG_JOG_SWITCH structure. iValid is shown as a boolean that reads true for any
 * nonzero value and is written back as 1 or 0. iDuration passes through as a raw int.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SMART_PLUG_JOG_SWITCH;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SMART_PLUG_JOG_SWITCH_BEAN extends StructureBean<BC_SMART_PLUG_JOG_SWITCH> {

    public BC_SMART_PLUG_JOG_SWITCH_BEAN() {
        this(CmdDataCaster.zero(new BC_SMART_PLUG_JOG_SWITCH()));
    }

    public BC_SMART_PLUG_JOG_SWITCH_BEAN(BC_SMART_PLUG_JOG_SWITCH origin) {
        super(origin);
    }

    public boolean iValid() {
        return origin.iValid != 0;
    }

    public void iValid(boolean valid) {
        if (valid)
            origin.iValid = 1;
        else
            origin.iValid = 0;
    }

    public int getDuration() {
        return origin.iDuration;
    }

    /**
     * No range check is made, so a zero or negative duration is stored as given.
     */
    public void setDuration(int iDuration) {
        origin.iDuration = iDuration;
    }
}
