/*
 * Wraps a BC_SMART_PLUG_ENABLE structure and exposes iPlugEnable as a raw int through getEnable
 * and setEnable, with no boolean mapping, so any stored value passes through unchanged.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SMART_PLUG_ENABLE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SMART_PLUG_ENABLE_BEAN extends StructureBean<BC_SMART_PLUG_ENABLE> {

    public BC_SMART_PLUG_ENABLE_BEAN() {
        this(CmdDataCaster.zero(new BC_SMART_PLUG_ENABLE()));
    }

    public BC_SMART_PLUG_ENABLE_BEAN(BC_SMART_PLUG_ENABLE origin) {
        super(origin);
    }

    public int getEnable() {
        return origin.iPlugEnable;
    }

    public void setEnable(int iPlugEnable) {
        origin.iPlugEnable = iPlugEnable;
    }
}
