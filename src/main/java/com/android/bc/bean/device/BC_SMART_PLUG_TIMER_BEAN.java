/*
 * Wraps a BC_SMART_PLUG_TIMER structure and exposes its channel, enable and validity flags, start
 * time, duration, mode and UID through typed accessors. Both constructors hand a structure to
 * StructureBean; the no-argument one first passes a new structure through CmdDataCaster.zero.
 * Flags are kept in the structure as integers, and the UID goes through the inherited getString
 * and setString.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SMART_PLUG_TIMER;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SMART_PLUG_TIMER_BEAN extends StructureBean<BC_SMART_PLUG_TIMER> {
    /**
     * Mode values passed to setMode, which stores them unchanged in eMode.
     */
    public static final int E_BC_SMART_PLUG_TIMER_MODE_NORMAL = 0;
    public static final int E_BC_SMART_PLUG_TIMER_MODE_LINK = 1;

    public BC_SMART_PLUG_TIMER_BEAN() {
        this(CmdDataCaster.zero(new BC_SMART_PLUG_TIMER()));
    }

    public BC_SMART_PLUG_TIMER_BEAN(BC_SMART_PLUG_TIMER origin) {
        super(origin);
    }

    public void setChannel(int iChannel) {
        origin.iChannel = iChannel;
    }

    /**
     * Any nonzero value reads as true, not only 1; iValid() reads its field the same way.
     */
    public boolean iEnable() {
        return origin.iEnable != 0;
    }

    /**
     * Only ever writes 1 or 0, so a value set here always reads back as what was passed;
     * iValid(boolean) does the same for iValid.
     */
    public void iEnable(boolean iEnable) {
        if (iEnable) {
            origin.iEnable = 1;
        } else {
            origin.iEnable = 0;
        }
    }

    public boolean iValid() {
        return origin.iValid != 0;
    }

    public void iValid(boolean iValid) {
        if (iValid) {
            origin.iValid = 1;
        } else {
            origin.iValid = 0;
        }
    }

    public long getUtc() {
        return origin.utc;
    }

    public void setUtc(long utc) {
        origin.utc = utc;
    }

    public long getDuration() {
        return origin.duration;
    }

    public void setDuration(long duration) {
        origin.duration = duration;
    }

    public void setMode(int eMode) {
        origin.eMode = eMode;
    }

    public String getUid() {
        return getString(origin.cUID);
    }

    public void setUid(String cUID) {
        setString(origin.cUID, cUID);
    }
}
